package com.meltavan.immigrationwh.tools.bean;

import java.io.Serializable;

/**
 * One row of SubStationBookSegmentResult. Every field except updateyyh starts null.
 */
public class SubStationBookSegment implements Serializable{


	private String name           ;    /// 分局时间段信息名称（上午/下午）
	private String timestr;           /// 时间段名称(固定4个时间段，根据此名称划分上午和下午时间段)
	private String id  ;              /// 分局时间段信息id
	private String fjid;              /// 分局id
	private String jrtime;         ///是否节假日
	/**
	 * The booked count is held as text and reads "0" until set. It is null only if set to null.
	 */
	private String updateyyh ="0";         ///已预约人数
	
	public String getFjid() {
		return fjid;
	}
	public String getId() {
		return id;
	}
	public String getJrtime() {
		return jrtime;
	}
	public String getName() {
		return name;
	}
	public String getTimestr() {
		return timestr;
	}
	public String getUpdateyyh() {
		return updateyyh;
	}
	public void setFjid(String fjid) {
		this.fjid = fjid;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setJrtime(String jrtime) {
		this.jrtime = jrtime;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setTimestr(String timestr) {
		this.timestr = timestr;
	}
	public void setUpdateyyh(String updateyyh) {
		this.updateyyh = updateyyh;
	}
	

}
