package com.meltavan.immigrationwh.tools.bean;

/**
 * 预约协议 实体类
 */
public class AgreementInfo {

	/**
	 * 协议内容（HTML），由 WebView 加载。Null until set.
	 */
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
