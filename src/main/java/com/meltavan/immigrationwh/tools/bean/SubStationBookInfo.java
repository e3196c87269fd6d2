/*
 * Carries one branch office's booking price data as string fields; the two prices start at "0" and
 * the ID and department name start at null.
 */
package com.meltavan.immigrationwh.tools.bean;

import java.io.Serializable;

public class SubStationBookInfo implements Serializable{
	

	private String fjid1 = null ;              //// 分局ID
	/**
	 * Both prices are held as text, so any arithmetic needs a parse first, and an unset entry
	 * parses to zero.
	 */
	private String jg1 = "0" ;                //// 分局特殊时间（周末/节假日）的预约优惠价格(元)
	private String jg2 = "0" ;                //// 分局特殊时间（工作日）的预约优惠价格(元)
	
	private String deptname ;
	
	public String getDeptname() {
		return deptname;
	}
	public String getFjid1() {
		return fjid1;
	}
	public String getJg1() {
		return jg1;
	}
	public String getJg2() {
		return jg2;
	}
	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}
	public void setFjid1(String fjid1) {
		this.fjid1 = fjid1;
	}
	public void setJg1(String jg1) {
		this.jg1 = jg1;
	}
	public void setJg2(String jg2) {
		this.jg2 = jg2;
	}
	
	
	
}
