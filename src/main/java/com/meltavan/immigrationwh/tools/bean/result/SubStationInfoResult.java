/*
 * Adds a list of StationPointInfo rows to MyResult, null until set and returned by reference.
 */
package com.meltavan.immigrationwh.tools.bean.result;

import com.meltavan.immigrationwh.function.station_map.bean.StationPointInfo;

import java.util.ArrayList;

public class SubStationInfoResult extends MyResult{
	private ArrayList<StationPointInfo> rows;

	public ArrayList<StationPointInfo> getRows() {
		return rows;
	}

	public void setRows(ArrayList<StationPointInfo> rows) {
		this.rows = rows;
	}
	
	
}
