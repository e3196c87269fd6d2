package com.meltavan.immigrationwh.tools.bean;

import java.io.Serializable;

/**
 * One row of SubStationInfoResult. All six fields are strings and start null.
 */
public class SubStationInfo implements Serializable{

	/**
	 * 分局维护负责人姓名
	 */
	private String fjname;
	/**
	 * 负责人手机号码
	 */
	private String fjphone;
	/**
	 * 分局维护人员地址
	 */
	private String fjdz;
	/**
	 * 备注
	 */
	private String remark;
	/**
	 * 导航经度
	 */
	private String dzjd;
	/**
	 * 导航纬度
	 */
	private String dzwd;
	
	/**
	 * Coordinates are held as text and may be null, so they must be checked and parsed before use
	 * as numbers.
	 */
	public String getDzjd() {
		return dzjd;
	}
	public String getDzwd() {
		return dzwd;
	}
	public String getFjdz() {
		return fjdz;
	}
	public String getFjname() {
		return fjname;
	}
	public String getFjphone() {
		return fjphone;
	}
	public String getRemark() {
		return remark;
	}
	public void setDzjd(String dzjd) {
		this.dzjd = dzjd;
	}
	public void setDzwd(String dzwd) {
		this.dzwd = dzwd;
	}
	public void setFjdz(String fjdz) {
		this.fjdz = fjdz;
	}
	public void setFjname(String fjname) {
		this.fjname = fjname;
	}
	public void setFjphone(String fjphone) {
		this.fjphone = fjphone;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	
}
