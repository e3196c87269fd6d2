/*
 * Extends MyResult with one string, cxjg, which is null until set.
 */
package com.meltavan.immigrationwh.tools.bean.result;

/**
 * 进度查询,i0d（卷宗编号）；hkid（身份证号）; 返回结果把 cxjg放进进度条里面
 */
public class ProcessHkMacaoAgainResult extends MyResult {

	private String cxjg;

	public String getCxjg() {
		return cxjg;
	}

	public void setCxjg(String cxjg) {
		this.cxjg = cxjg;
	}

}
