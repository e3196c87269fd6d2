/*
 * Mutable holder for a user's profile values, all stored as strings with no initializers, so each
 * field reads null until its setter is called.
 */
package com.meltavan.immigrationwh.tools.bean;

/**
 * It does not implement Serializable, so writing it with Java object serialization throws
 * NotSerializableException.
 */
public class UserInfo {

	private String id;
	private String sfzh;
	private String yhmc;
	private String sjh;
	private String qx;
	private String txurl;
	private String dlyhm;
	private String tsid;
	private String sbid;
	/**
	 * Accessors do no checking or copying: a setter stores the given reference, null included, and
	 * the getter returns it unchanged.
	 */
	public String getDlyhm() {
		return dlyhm;
	}
	public String getId() {
		return id;
	}
	public String getQx() {
		return qx;
	}
	public String getSbid() {
		return sbid;
	}
	public String getSfzh() {
		return sfzh;
	}
	public String getSjh() {
		return sjh;
	}
	public String getTsid() {
		return tsid;
	}
	public String getTxurl() {
		return txurl;
	}
	public String getYhmc() {
		return yhmc;
	}
	public void setDlyhm(String dlyhm) {
		this.dlyhm = dlyhm;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setQx(String qx) {
		this.qx = qx;
	}
	public void setSbid(String sbid) {
		this.sbid = sbid;
	}
	public void setSfzh(String sfzh) {
		this.sfzh = sfzh;
	}
	public void setSjh(String sjh) {
		this.sjh = sjh;
	}
	public void setTsid(String tsid) {
		this.tsid = tsid;
	}
	public void setTxurl(String txurl) {
		this.txurl = txurl;
	}
	public void setYhmc(String yhmc) {
		this.yhmc = yhmc;
	}
	
	
	
}
