/*
 * Response type that extends MyResult with one GuideDetailsInfo payload, stored and returned by
 * reference.
 */
package com.meltavan.immigrationwh.tools.bean.result;

import com.meltavan.immigrationwh.function.guide.bean.GuideDetailsInfo;

public class GuideDetailsResult extends MyResult {
	
	/**
	 * 如果code=0将会提示错误信息msg
	 * 如果code=1将会提示正常的信息，包含在data里，json格式如下：content：内容，time发布的时间，title主题
	 */
	private GuideDetailsInfo data;

	/**
	 * Returns null when no payload has been set.
	 */
	public GuideDetailsInfo getData() {
		return data;
	}

	public void setData(GuideDetailsInfo data) {
		this.data = data;
	}
}
