package com.meltavan.immigrationwh.function.person_order.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

/**
 * One row of IdentityVerifyResult and of TransactDateResult (办证日期). All three fields are
 * strings and start null.
 */
public class TransactDateInfo implements Serializable, IPickerViewData {

	private String rn; 
	private String xq; 
	private String yysj;
	public String getRn() {
		return rn;
	}
	public String getXq() {
		return xq;
	}
	public String getYysj() {
		return yysj;
	}
	public void setRn(String rn) {
		this.rn = rn;
	}
	public void setXq(String xq) {
		this.xq = xq;
	}
	public void setYysj(String yysj) {
		this.yysj = yysj;
	}

	/**
	 * 日期选择器显示的文本：yysj 的前10位（yyyy-MM-dd），与选中后显示的日期一致
	 */
	@Override
	public String getPickerViewText() {
		if (yysj != null && yysj.length() >= 10) {
			return yysj.substring(0, 10);
		}
		return yysj;
	}

}
