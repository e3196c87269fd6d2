/*
 * Response wrapper that carries one GuideDetailsInfo as its data, alongside the fields it inherits
 * from CommonResult.
 */
package com.meltavan.immigrationwh.function.guide.bean;

import com.fad.androidlib.entity.CommonResult;

public class GuideDetailsResult extends CommonResult{
	private GuideDetailsInfo data;

	public GuideDetailsInfo getData() {
		return data;
	}

	public void setData(GuideDetailsInfo data) {
		this.data = data;
	}
}
