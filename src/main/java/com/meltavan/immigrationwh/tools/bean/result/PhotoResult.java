/*
 * Extends MyResult with one string, tx, null until set.
 */
package com.meltavan.immigrationwh.tools.bean.result;

/**
 * code：1：成功；0：错误 msg:错误代码 仅限于此图片上传的时候使用
 */
public class PhotoResult extends MyResult {

	private String tx;

	public String getTx() {
		return tx;
	}

	public void setTx(String tx) {
		this.tx = tx;
	}

}
