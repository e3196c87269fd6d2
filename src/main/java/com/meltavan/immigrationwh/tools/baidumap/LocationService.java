/*
 * Wraps one Baidu LocationClient and fans its results out to any number of page listeners. The
 * constructor creates the client with the default options and registers a single internal
 * dispatcher with it. Registering and unregistering only edit the local list, while start and stop
 * toggle the client, with isStarted guarding against repeated calls. The listener list and
 * isStarted are only changed under objLock.
 */
package com.meltavan.immigrationwh.tools.baidumap;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;

/**
 * 定位服务：包装百度 LocationClient，由 Application 创建一个实例供各页面共用。
 * 页面在 onStart 注册监听并 start，在 onStop 注销监听并 stop。
 */
public class LocationService {

	private LocationClient client = null;
	private LocationClientOption mOption, DIYoption;
	private final Object objLock = new Object();
	private boolean isStarted = false;
	/**
	 * 已注册的页面监听。客户端只注册一个分发监听，由它把定位结果转给这里的每一个监听，
	 * 注销时从列表移除即可。
	 */
	private final ArrayList<BDLocationListener> listeners = new ArrayList<>();

	public LocationService(Context locationContext) {
		synchronized (objLock) {
			if (client == null) {
				client = new LocationClient(locationContext);
				client.setLocOption(getDefaultLocationClientOption());
				// dispatchListener is declared further down, but field initializers run before the
				// constructor body, so it is already non-null here. It is the only listener the
				// client ever gets.
				client.registerLocationListener(dispatchListener);
			}
		}
	}

	/**
	 * 注册定位监听，同一监听只注册一次
	 * @return 监听为空时返回 false
	 */
	public boolean registerListener(BDLocationListener listener) {
		boolean isSuccess = false;
		if (listener != null) {
			synchronized (objLock) {
				// A duplicate registration is ignored but still returns true, so a listener
				// receives each location once.
				if (!listeners.contains(listener)) {
					listeners.add(listener);
				}
			}
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * 注销定位监听
	 * @return 该监听原先已注册时返回 true
	 */
	public boolean unregisterListener(BDLocationListener listener) {
		boolean isSuccess = false;
		if (listener != null) {
			synchronized (objLock) {
				// ArrayList.remove(Object) matches with equals and reports whether an element was
				// removed.
				isSuccess = listeners.remove(listener);
			}
		}
		return isSuccess;
	}

	/**
	 * 设置定位参数。定位进行中时先停止，调用方随后再 start 使新参数生效
	 */
	public boolean setLocationOption(LocationClientOption option) {
		boolean isSuccess = false;
		if (option != null) {
			synchronized (objLock) {
				// Clearing isStarted here lets a later start() restart the client with the new
				// options; without it, start() would do nothing.
				if (isStarted) {
					client.stop();
					isStarted = false;
				}
				DIYoption = option;
				client.setLocOption(option);
			}
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * 当前使用的自定义参数，未设置过时为默认参数
	 */
	public LocationClientOption getOption() {
		// Until setLocationOption is called, this returns the same default object the constructor
		// applied.
		if (DIYoption == null) {
			return getDefaultLocationClientOption();
		}
		return DIYoption;
	}

	/**
	 * 默认定位参数：打开GPS，百度经纬度坐标（与地图一致），每3秒定位一次
	 */
	public LocationClientOption getDefaultLocationClientOption() {
		if (mOption == null) {
			mOption = new LocationClientOption();
			mOption.setOpenGps(true);
			mOption.setCoorType(Utils.CoorType_BD09LL);
			// Asks for a fix every 3000 ms.
			mOption.setScanSpan(3000);
		}
		return mOption;
	}

	public void start() {
		synchronized (objLock) {
			// The isStarted check lets several pages call start without restarting a running
			// client.
			if (client != null && !isStarted) {
				client.start();
				isStarted = true;
			}
		}
	}

	public void stop() {
		synchronized (objLock) {
			// Stopping is skipped when the client is not running, so an extra stop from a page's
			// onStop does nothing.
			if (client != null && isStarted) {
				client.stop();
				isStarted = false;
			}
		}
	}

	/**
	 * 分发定位结果。先复制监听列表，监听回调中调用 stop 或注销监听不影响本次分发
	 */
	private final BDLocationListener dispatchListener = new BDLocationListener() {
		@Override
		public void onReceiveLocation(BDLocation location) {
			ArrayList<BDLocationListener> current;
			synchronized (objLock) {
				current = new ArrayList<>(listeners);
			}
			for (BDLocationListener listener : current) {
				// Callbacks run outside objLock, so a listener may call register, unregister or
				// stop without blocking on the lock.
				listener.onReceiveLocation(location);
			}
		}
	};
}
