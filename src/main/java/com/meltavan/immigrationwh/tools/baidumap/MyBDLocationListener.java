/*
 * Adapts Baidu's BDLocationListener to the page-level LocationBackListener, passing each location
 * through unchanged. If the callback is null, received locations are dropped.
 */
package com.meltavan.immigrationwh.tools.baidumap;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 定位监听：把百度定位结果转给页面的回调
 */
public class MyBDLocationListener implements BDLocationListener {

	private LocationBackListener mListener;

	public MyBDLocationListener(LocationBackListener listener) {
		this.mListener = listener;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (mListener != null) {
			mListener.getLocation(location);
		}
	}

	/**
	 * 定位结果回调，location 可能为空
	 */
	public interface LocationBackListener {
		void getLocation(BDLocation location);
	}
}
