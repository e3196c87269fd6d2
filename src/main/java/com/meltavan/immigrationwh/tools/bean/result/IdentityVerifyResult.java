/*
 * Adds a list of TransactDateInfo rows to MyResult.
 */
package com.meltavan.immigrationwh.tools.bean.result;

import com.meltavan.immigrationwh.function.person_order.bean.TransactDateInfo;

import java.util.ArrayList;

/**
 * 入境，与暂住核对和注销身份的时候获取的日期
 */
public class IdentityVerifyResult extends MyResult {

	/**
	 * The explicit null is also Java's default, so an unset result returns null, not an empty
	 * list.
	 */
	private ArrayList<TransactDateInfo> rows = null;

	public ArrayList<TransactDateInfo> getRows() {
		return rows;
	}

	public void setRows(ArrayList<TransactDateInfo> rows) {
		this.rows = rows;
	}

}
