/*
 * Shared base for the app's fragments. onCreate fetches the cache keys, the configuration manager,
 * a new cache store and the device id, and onDestroy closes that cache store. Results from the
 * core service arrive through dispatchResult and are passed on to each subclass's handleResult,
 * keyed by an integer message type. A host must call setCoreService before a subclass enqueues a
 * message, because coreService starts null. Helper methods start activities with a slide-in
 * transition and keep a single loading dialog.
 */
package com.meltavan.immigrationwh.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.coreservice.storage.ConfigManager;
import com.meltavan.immigrationwh.coreservice.storage.CacheStore;
import com.meltavan.immigrationwh.coreservice.storage.DefaultCacheStore;
import com.meltavan.immigrationwh.coreservice.core.CoreService;
import com.meltavan.immigrationwh.coreservice.data.CacheKeys;
import com.meltavan.immigrationwh.tools.utils.CommonUtils;
import com.meltavan.immigrationwh.ui.widget.ConfirmDialog;
import com.meltavan.immigrationwh.ui.widget.LoadingDialog;

public abstract class BaseFragment extends Fragment implements ResultListener {

	protected CoreService coreService = null;
	protected LoadingDialog progressDialog = null;
	protected ConfigManager configManager;
	protected CacheStore cacheService;
	protected CacheKeys dataManager;

	protected String deviceId;

	/**
	 * Receives every result passed to dispatchResult. type is the code the request was enqueued
	 * with, and the subclass casts object to the result class for that code.
	 */
	protected abstract void handleResult(int type, Object object);

	@Override
	public void dispatchResult(int type, Object object) {
		handleResult(type, object);
	}

	protected void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}

	protected void startActivityForResultWithAnim(Intent intent, int requestCode, boolean finish) {
		startActivityForResult(intent, requestCode);
		getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.hold);
		if (finish) {
			getActivity().finish();
		}
	}

	protected void startActivityWithAnim(Intent intent, boolean finish) {
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.hold);
		if (finish) {
			getActivity().finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取数据管理管理
		dataManager = CacheKeys.getInstance(getActivity().getApplicationContext());
		// 获取缓存服务
		cacheService = new DefaultCacheStore(getActivity());
		// 获取配置管理器
		configManager = ConfigManager.getInstance(getActivity().getApplicationContext());

		deviceId = CommonUtils.getDeviceId(getActivity());
	}

	@Override
	public void onDestroy() {
		cacheService.close();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public void setCoreService(CoreService coreService) {
		this.coreService = coreService;
	}

	/**
	 * Replaces the instance set in onCreate; a call made before onCreate is overwritten there.
	 */
	public void setDataManager(CacheKeys dataManager) {
		this.dataManager = dataManager;
	}

	protected void showAlert(String alert) {
		new ConfirmDialog(getActivity(), alert, 1, getResources().getString(R.string.confirm),
				null, null, null, true, true).show();
	}

	/**
	 * Cancels any dialog still showing before replacing it, so progressDialog always refers to the
	 * one on screen and dismissProgress can close it.
	 */
	protected void showProgress(String message, boolean cancel, boolean cancelable) {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		progressDialog = new LoadingDialog(getActivity(), message, cancel, cancelable);
		progressDialog.show();
	}
}
