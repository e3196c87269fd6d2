package com.meltavan.immigrationwh.tools.bean.result;

import com.meltavan.immigrationwh.tools.bean.SubStationBookSegment;

import java.util.ArrayList;

public class SubStationBookSegmentResult extends MyResult {

	/**
	 * The row list starts null. Each segment's booked count defaults to "0".
	 */
	private ArrayList<SubStationBookSegment> rows ;

	public ArrayList<SubStationBookSegment> getRows() {
		return rows;
	}

	public void setRows(ArrayList<SubStationBookSegment> rows) {
		this.rows = rows;
	}
	
	
}
