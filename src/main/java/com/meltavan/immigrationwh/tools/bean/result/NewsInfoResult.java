/*
 * Adds a list of NewsInfo rows to MyResult; the list is null until setRows is called and is
 * returned by reference.
 */
package com.meltavan.immigrationwh.tools.bean.result;

import com.meltavan.immigrationwh.tools.bean.NewsInfo;

import java.util.ArrayList;

public class NewsInfoResult extends MyResult {

	private ArrayList<NewsInfo> rows;

	public ArrayList<NewsInfo> getRows() {
		return rows;
	}

	public void setRows(ArrayList<NewsInfo> rows) {
		this.rows = rows;
	}

}
