/*
 * Extends MyResult with a list of MyAppointmentInfo rows and an int total.
 */
package com.meltavan.immigrationwh.tools.bean.result;

import com.meltavan.immigrationwh.tools.bean.MyAppointmentInfo;

import java.util.ArrayList;

public class ListMyAppointmentResult extends MyResult {

	/**
	 * 如果code=1将会提示错误信息；
	 * 如果code=0将会提示正确的信息rows，
	 * total可以删除这一项
	 * yykzt：预约状态，yysj:预约时间，xwlx:行为类型
	 */
	private ArrayList<MyAppointmentInfo> rows;
	/**
	 * As a primitive it reads 0 when never set, so an unset total cannot be told apart from an
	 * explicit zero.
	 */
	private int total;
	public ArrayList<MyAppointmentInfo> getRows() {
		return rows;
	}
	public int getTotal() {
		return total;
	}
	public void setRows(ArrayList<MyAppointmentInfo> rows) {
		this.rows = rows;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	
	
	
}
