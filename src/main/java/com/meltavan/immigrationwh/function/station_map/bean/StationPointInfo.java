/*
 * Describes one service outlet for the station map and booking: contact person, phone, address,
 * navigation coordinates, office hours, picture and distance, with the ids a booking needs. Every
 * value is text, coordinates and distance included, so these need parsing before any numeric use;
 * being Serializable, an outlet can be passed in an Intent.
 */
package com.meltavan.immigrationwh.function.station_map.bean;

import java.io.Serializable;

/**
 * One row of SubStationInfoResult and of StationPointListResult (办证网点). All fields are strings
 * and start null.
 */
public class StationPointInfo implements Serializable{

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
	 * 网点id（提交预约时作为fjid）
	 */
	private String id;
	/**
	 * 分局id
	 */
	private String fjid;
	/**
	 * 网点类型，"1"为可预约网点
	 */
	private String fjlx;
	/**
	 * 办公时间
	 */
	private String bgxx;
	/**
	 * 网点图片地址
	 */
	private String img_url;
	/**
	 * 与当前位置的距离（米），数字字符串，"0.0"表示不显示
	 */
	private String my_distance;
	
	/**
	 * Coordinates are strings, and Double.parseDouble throws on a null or non-numeric value.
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
	/**
	 * id and fjid are different keys: id is what a booking submits as fjid, while fjid names the
	 * branch itself.
	 */
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getFjid() {
		return fjid;
	}
	public void setFjid(String fjid) {
		this.fjid = fjid;
	}
	public String getFjlx() {
		return fjlx;
	}
	public void setFjlx(String fjlx) {
		this.fjlx = fjlx;
	}
	public String getBgxx() {
		return bgxx;
	}
	public void setBgxx(String bgxx) {
		this.bgxx = bgxx;
	}
	public String getImg_url() {
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	/**
	 * Returned exactly as set, with no conversion from metres and no rounding.
	 */
	public String getMy_distance() {
		return my_distance;
	}
	public void setMy_distance(String my_distance) {
		this.my_distance = my_distance;
	}
	
	
}
