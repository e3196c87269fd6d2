/*
 * Result wrapper that adds a single AgreementInfo payload to what it inherits from MyResult.
 */
package com.meltavan.immigrationwh.tools.bean.result;

import com.meltavan.immigrationwh.tools.bean.AgreementInfo;

/**
 * data:填写内容，与打码相关;H6-->guanxichenghu;H1-->name;IDCAR-->sfzh母 tag1:打码后的
 * result：code = 0
 */
public class AgreementResult extends MyResult {
	/**
	 * Null until setData is called.
	 */
	private AgreementInfo data;

	public AgreementInfo getData() {
		return data;
	}

	public void setData(AgreementInfo data) {
		this.data = data;
	}

}
