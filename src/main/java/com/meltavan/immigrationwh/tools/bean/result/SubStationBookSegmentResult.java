/*
 * Extends MyResult with a list of TransactTimesInfo rows, null until setRows is called.
 */
package com.meltavan.immigrationwh.tools.bean.result;

import com.meltavan.immigrationwh.function.person_order.bean.TransactTimesInfo;

import java.util.ArrayList;

public class SubStationBookSegmentResult extends MyResult {

	private ArrayList<TransactTimesInfo> rows ;

	/**
	 * Hands back the stored list, not a copy.
	 */
	public ArrayList<TransactTimesInfo> getRows() {
		return rows;
	}

	public void setRows(ArrayList<TransactTimesInfo> rows) {
		this.rows = rows;
	}
	
	
}
