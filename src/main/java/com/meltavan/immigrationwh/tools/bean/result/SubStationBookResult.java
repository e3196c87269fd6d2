/*
 * Adds a list of SubStationBookInfo rows to MyResult, each with an ID, a department name and two
 * prices held as text.
 */
package com.meltavan.immigrationwh.tools.bean.result;

import com.meltavan.immigrationwh.tools.bean.SubStationBookInfo;

import java.util.ArrayList;

public class SubStationBookResult extends MyResult{

	private ArrayList<SubStationBookInfo> rows ;

	public ArrayList<SubStationBookInfo> getRows() {
		return rows;
	}

	public void setRows(ArrayList<SubStationBookInfo> rows) {
		this.rows = rows;
	}
	
	
}
