package com.meltavan.immigrationwh.tools.bean.result;

/**
 * 旧版接口返回结果的基类：code（结果代码），msg（提示信息）
 */
public class MyResult {

	/**
	 * Null until set. isSuccess treats only "0" as success.
	 */
	private String code;
	private String msg;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * code为"0"时表示请求成功
	 */
	public boolean isSuccess() {
		return "0".equals(code);
	}

}
