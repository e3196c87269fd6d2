/*
 * Holds version data: an int version number, a version name, the text field isUpdate and a
 * download address, with the number at 0 and the strings at null until set.
 */
package com.meltavan.immigrationwh.tools.bean.result;

import java.io.Serializable;

public class VersionInfo implements Serializable{
	private int version;
	private String versionname;
	/**
	 * Kept as a String rather than a boolean, so checks on it compare text; it is null until set.
	 */
	private String isUpdate;
	private String downloadUrl;
	
	public String getDownloadUrl() {
		return downloadUrl;
	}
	public String getIsUpdate() {
		return isUpdate;
	}
	public int getVersion() {
		return version;
	}
	public String getVersionname() {
		return versionname;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	public void setIsUpdate(String isUpdate) {
		this.isUpdate = isUpdate;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public void setVersionname(String versionname) {
		this.versionname = versionname;
	}
	
	
	
}
