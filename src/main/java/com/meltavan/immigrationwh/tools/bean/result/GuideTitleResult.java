/*
 * Adds a list of GuideTitleInfo rows to MyResult.
 */
package com.meltavan.immigrationwh.tools.bean.result;

import com.meltavan.immigrationwh.tools.bean.GuideTitleInfo;

import java.util.ArrayList;

public class GuideTitleResult extends MyResult{
	/**
	 * 如果code=0将会提示错误信息；
	 * 如果code=1将会提示正常的提示信息，包含在rows中,json,id（序号）,
	 * spzz（审批主责）,bjjs（办结规定及时限）,dzpz（附件需迪子化的资料）,fjlx（附件类型）
	 */
	private ArrayList<GuideTitleInfo> rows ;

	/**
	 * Returns the stored list itself, so edits to it change this result; null if never set.
	 */
	public ArrayList<GuideTitleInfo> getRows() {
		return rows;
	}

	public void setRows(ArrayList<GuideTitleInfo> rows) {
		this.rows = rows;
	}
}
