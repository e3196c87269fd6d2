/*
 * Pairs the shared CommonResult fields with the home payload, which is held as data.
 */
package com.meltavan.immigrationwh.function.home.bean.result;

import com.meltavan.immigrationwh.function.home.bean.HomeDataInfo;
import com.fad.androidlib.entity.CommonResult;

public class HomeInfosResult extends CommonResult{
	
	private HomeDataInfo data;

	public HomeDataInfo getData() {
		return data;
	}

	public void setData(HomeDataInfo data) {
		this.data = data;
	}
}
