/*
 * One booking time slot of a branch: the other fields describe the slot and its place counts,
 * while ischeck changes only through setIscheck, to mark the slot the user picked. Being
 * Serializable, a slot can be passed between screens.
 */
package com.meltavan.immigrationwh.function.person_order.bean;

import java.io.Serializable;

/**
 * One row of SubStationBookSegmentResult and of TransactTimesResult (办证时间段). Every String
 * field except updateyyh starts null.
 */
public class TransactTimesInfo implements Serializable{


	private String name           ;    /// 分局时间段信息名称（上午/下午）
	private String timestr;           /// 时间段名称(固定4个时间段，根据此名称划分上午和下午时间段)
	private String id  ;              /// 分局时间段信息id
	private String fjid;              /// 分局id
	private String jrtime;         ///是否节假日
	/**
	 * updateyyh is text while yyh is an int; a setter call with null replaces the "0" default.
	 */
	private String updateyyh ="0";         ///已预约人数
	/**
	 * 剩余可预约人数，大于0时该时间段可预约；未下发时为0（不可预约）
	 */
	private int yyh;
	/**
	 * 是否被选中，仅本地使用（服务器不下发），初始为未选中
	 */
	private boolean ischeck;
	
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
	public int getYyh() {
		return yyh;
	}
	public void setYyh(int yyh) {
		this.yyh = yyh;
	}
	/**
	 * setIscheck does not look at yyh, so selection and remaining places are set separately.
	 */
	public boolean ischeck() {
		return ischeck;
	}
	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}


}
