package com.meltavan.immigrationwh.tools.bean.result;

import com.meltavan.immigrationwh.tools.bean.WorkDayInfo;

import java.util.ArrayList;

/**
 * 入境，与暂住核对和注销身份的时候获取的日期
 */
public class IdentityVerifyResult extends MyResult {

	/**
	 * Starts null, not empty. Check for null before iterating the dates.
	 */
	private ArrayList<WorkDayInfo> rows = null;

	public ArrayList<WorkDayInfo> getRows() {
		return rows;
	}

	public void setRows(ArrayList<WorkDayInfo> rows) {
		this.rows = rows;
	}

}
