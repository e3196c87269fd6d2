/*
 * A Serializable holder of an appointment record whose fields are all Strings, each read and
 * written through a plain getter and setter with no checks or conversion. Every field starts as
 * null and keeps whatever value is set, null and empty strings included. Java works out the
 * serialization version from the class's shape, so adding, removing or retyping a field stops
 * older serialized instances from being read back.
 */
package com.meltavan.immigrationwh.function.person_order.bean;

import java.io.Serializable;

/**
 * 预约信息
 */
public class OrderInfo implements Serializable{

	/**
	 * The fields without comments are used only through their accessors below, under the same
	 * names.
	 */
	private String row_id;
	private String yyfjid;

	private String sqztmsg;/*申请状态描述信息*/
	private String sqzt; /*申请状态*/
	private String sqid;/*申请id*/
	private String timestr;/*预约时间*/
	private String xm;/*姓名*/
	private String sfzhm;/*身份证号码*/
	private String yyrq;/*预约日期*/
	private String bzxz;
	private String qzdz;
	private String qzfs;

	private String wlamqzzl;
	private String wlamqzyxqdw;
	private String wlamqzyxq;
	private String wlamqzyxcs;

	private String twtxzqzzl;
	private String twtxzqzyxcs;

	private String wlxgqzzl;
	private String wlxgqzyxqdw;
	private String wlxgqzyxq;
	private String wlxgqzyxcs;

	private String yzm; /*验证码*/

	private String wlgatxzbzlb;

	private String pthzbzlb;

	private String twtxzbzlb;
	private String blyw;/*业务*/
	/**
	 * This one declaration creates two separate String fields, each with its own accessor pair.
	 */
	private String dzjd,dzwd;/*地址经纬度*/

	/**
	 * This accessor pair comes before the tjsj field it uses; Java finds fields by name, so the
	 * order of declarations makes no difference.
	 */
	public String getTjsj() {
		return tjsj;
	}

	public void setTjsj(String tjsj) {
		this.tjsj = tjsj;
	}

	/**
	 * The only field declared after code; it is serialized like the others.
	 */
	private String tjsj;/*提交时间*/



	public String getBlyw() {
		return blyw;
	}

	public void setBlyw(String blyw) {
		this.blyw = blyw;
	}

	public String getDzjd() {
		return dzjd;
	}

	public void setDzjd(String dzjd) {
		this.dzjd = dzjd;
	}

	public String getDzwd() {
		return dzwd;
	}

	public void setDzwd(String dzwd) {
		this.dzwd = dzwd;
	}

	/**
	 * From here on, each method is a direct get or set of the field with the same name, in no
	 * order that follows the field declarations.
	 */
	public String getWlamqzyxcs() {
		return wlamqzyxcs;
	}

	public void setWlamqzyxcs(String wlamqzyxcs) {
		this.wlamqzyxcs = wlamqzyxcs;
	}

	public String getTwtxzqzyxcs() {
		return twtxzqzyxcs;
	}

	public void setTwtxzqzyxcs(String twtxzqzyxcs) {
		this.twtxzqzyxcs = twtxzqzyxcs;
	}

	public String getWlxgqzyxqdw() {
		return wlxgqzyxqdw;
	}

	public void setWlxgqzyxqdw(String wlxgqzyxqdw) {
		this.wlxgqzyxqdw = wlxgqzyxqdw;
	}

	public String getWlamqzyxq() {
		return wlamqzyxq;
	}

	public void setWlamqzyxq(String wlamqzyxq) {
		this.wlamqzyxq = wlamqzyxq;
	}


	public String getWlxgqzyxq() {
		return wlxgqzyxq;
	}

	public void setWlxgqzyxq(String wlxgqzyxq) {
		this.wlxgqzyxq = wlxgqzyxq;
	}

	public String getTwtxzqzzl() {
		return twtxzqzzl;
	}

	public void setTwtxzqzzl(String twtxzqzzl) {
		this.twtxzqzzl = twtxzqzzl;
	}

	public String getPthzbzlb() {
		return pthzbzlb;
	}

	public void setPthzbzlb(String pthzbzlb) {
		this.pthzbzlb = pthzbzlb;
	}

	public String getWlxgqzyxcs() {
		return wlxgqzyxcs;
	}

	public void setWlxgqzyxcs(String wlxgqzyxcs) {
		this.wlxgqzyxcs = wlxgqzyxcs;
	}

	public String getTwtxzbzlb() {
		return twtxzbzlb;
	}

	public void setTwtxzbzlb(String twtxzbzlb) {
		this.twtxzbzlb = twtxzbzlb;
	}


	public String getWlamqzyxqdw() {
		return wlamqzyxqdw;
	}

	public void setWlamqzyxqdw(String wlamqzyxqdw) {
		this.wlamqzyxqdw = wlamqzyxqdw;
	}

	public String getWlgatxzbzlb() {
		return wlgatxzbzlb;
	}

	public void setWlgatxzbzlb(String wlgatxzbzlb) {
		this.wlgatxzbzlb = wlgatxzbzlb;
	}

	public String getWlamqzzl() {
		return wlamqzzl;
	}

	public void setWlamqzzl(String wlamqzzl) {
		this.wlamqzzl = wlamqzzl;
	}

	public String getQzfs() {
		return qzfs;
	}

	public void setQzfs(String qzfs) {
		this.qzfs = qzfs;
	}

	public String getYyfjid() {
		return yyfjid;
	}

	public void setYyfjid(String yyfjid) {
		this.yyfjid = yyfjid;
	}

	public String getWlxgqzzl() {
		return wlxgqzzl;
	}

	public void setWlxgqzzl(String wlxgqzzl) {
		this.wlxgqzzl = wlxgqzzl;
	}

	public String getSqztmsg() {
		return sqztmsg;
	}

	public void setSqztmsg(String sqztmsg) {
		this.sqztmsg = sqztmsg;
	}

	public String getBzxz() {
		return bzxz;
	}

	public void setBzxz(String bzxz) {
		this.bzxz = bzxz;
	}

	public String getSqzt() {
		return sqzt;
	}

	public void setSqzt(String sqzt) {
		this.sqzt = sqzt;
	}

	public String getQzdz() {
		return qzdz;
	}

	public void setQzdz(String qzdz) {
		this.qzdz = qzdz;
	}

	/**
	 * The accessor names keep the underscore of row_id, unlike the other camel-case style pairs.
	 */
	public String getRow_id() {
		return row_id;
	}

	public void setRow_id(String row_id) {
		this.row_id = row_id;
	}

	public String getSfzhm() {
		return sfzhm;
	}

	public void setSfzhm(String sfzhm) {
		this.sfzhm = sfzhm;
	}

	public String getSqid() {
		return sqid;
	}

	public void setSqid(String sqid) {
		this.sqid = sqid;
	}

	public String getTimestr() {
		return timestr;
	}

	public void setTimestr(String timestr) {
		this.timestr = timestr;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getYyrq() {
		return yyrq;
	}

	public void setYyrq(String yyrq) {
		this.yyrq = yyrq;
	}

	public String getYzm() {
		return yzm;
	}

	public void setYzm(String yzm) {
		this.yzm = yzm;
	}
}
