/*
 * Extends MyResult with one OrderSuccessInfo payload held in data, null until set.
 */
package com.meltavan.immigrationwh.tools.bean.result;

import com.meltavan.immigrationwh.tools.bean.OrderSuccessInfo;

public class PersonalOrderSubmitResult extends MyResult{
	/**
	 * 自己填写content,status:7(置单位),,14(现场预约审批通过),np:序号,yysj:预约时间,oldAppTime:原预约时间;
	 */
	private OrderSuccessInfo data;

	/**
	 * Getter and setter pass the same reference through without copying.
	 */
	public OrderSuccessInfo getData() {
		return data;
	}

	public void setData(OrderSuccessInfo data) {
		this.data = data;
	}
}
