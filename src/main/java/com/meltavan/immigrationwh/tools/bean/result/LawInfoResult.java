/*
 * Extends MyResult with a list of LawInfo rows and a total value kept as text.
 */
package com.meltavan.immigrationwh.tools.bean.result;

import com.meltavan.immigrationwh.tools.bean.LawInfo;

import java.util.ArrayList;

public class LawInfoResult extends MyResult {

	/**
	 * 如果code=1将会提示错误信息； 如果code=0将会提示正确的信息rows，legalId：判例ID，title判例标题，
	 * qjyy起卷原因，cbclwed承办处理网格，cbjg：处罚结果，time：发布时间
	 * total返回预约成功的序列，code:为0是预约审核成功，返回1，2，3
	 */
	private ArrayList<LawInfo> rows;
	/**
	 * Stored as a String, unlike the int total in ListMyAppointmentResult, so it starts as null
	 * and any numeric use needs a parse.
	 */
	private String total;

	public ArrayList<LawInfo> getRows() {
		return rows;
	}

	public String getTotal() {
		return total;
	}

	public void setRows(ArrayList<LawInfo> rows) {
		this.rows = rows;
	}

	public void setTotal(String total) {
		this.total = total;
	}

}
