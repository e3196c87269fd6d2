package com.meltavan.immigrationwh.tools.bean.result;

import com.meltavan.immigrationwh.tools.bean.SubStationInfo;

import java.util.ArrayList;

public class SubStationInfoResult extends MyResult{
	/**
	 * Null until set. Callers must check it before iterating.
	 */
	private ArrayList<SubStationInfo> rows;

	public ArrayList<SubStationInfo> getRows() {
		return rows;
	}

	public void setRows(ArrayList<SubStationInfo> rows) {
		this.rows = rows;
	}
	
	
}
