/*
 * Extends MyResult with one text field, tsnr, which is null until set.
 */
package com.meltavan.immigrationwh.tools.bean.result;

public class HintResult extends MyResult {

	/**
	 * 如果code=0将会提示错误信息msg 如果code=1将会提示正常的提示信息，包含在tsnr里
	 */
	private String tsnr;

	public String getTsnr() {
		return tsnr;
	}

	public void setTsnr(String tsnr) {
		this.tsnr = tsnr;
	}

}
