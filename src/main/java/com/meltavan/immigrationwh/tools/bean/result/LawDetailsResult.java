/*
 * Adds a list of LawDetailsInfo rows to MyResult.
 */
package com.meltavan.immigrationwh.tools.bean.result;

import com.meltavan.immigrationwh.tools.bean.LawDetailsInfo;

import java.util.ArrayList;

public class LawDetailsResult extends MyResult{
	/**
	 * 如果code=1将会提示错误信息；
	 * 如果code=0将会提示正确的信息rows，
	 * legalId：判例ID，title判例标题，qjyy起卷原因，cbclwed承办处理网格，cbjg：处罚结果，time：发布时间
	 */
	private ArrayList<LawDetailsInfo> rows;

	/**
	 * The list is returned by reference and is null rather than empty when nothing was set.
	 */
	public ArrayList<LawDetailsInfo> getRows() {
		return rows;
	}

	public void setRows(ArrayList<LawDetailsInfo> rows) {
		this.rows = rows;
	}
}
