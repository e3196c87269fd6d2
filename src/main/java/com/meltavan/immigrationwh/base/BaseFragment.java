/*
 * Base for this app's fragments. onCreate pulls preferences, a network helper, a protocol parser
 * and the current network state from the host activity, and onDestroy cancels the helper's task
 * before the base teardown. Messages the activity routes to fragments arrive in
 * onActivityBaseMessageSolved and are passed on to the subclass's fragmentMessageSolved.
 * Subclasses also get a single progress dialog, a slide-in way to start activities and a login
 * check.
 */
package com.meltavan.immigrationwh.base;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.commonwidget.CommonDialog;
import com.meltavan.immigrationwh.network.CommonNetImp;
import com.meltavan.immigrationwh.network.CommonNetInterface;
import com.fad.androidlib.activity.ActivityToFragmentListener;
import com.fad.androidlib.coreservice.CoreService;
import com.fad.androidlib.network.CommonNetParser;
import com.fad.androidlib.sharepreference.CommonPreferences;
import com.fad.androidlib.utils.CommonUtils;

public abstract class BaseFragment extends Fragment implements ActivityToFragmentListener{
	
	/**
	 * Stays null until the host calls setCoreService; nothing in this class assigns it otherwise.
	 */
	protected CoreService coreService = null;
	protected CommonPreferences commonPreferences;
	protected CommonNetInterface network;
	protected CommonNetParser netParser; // 协议解析器
	protected CommonDialog progressDialog;
	protected int netType;
	
	public void setCommonPreferences(CommonPreferences commonPreferences){
		this.commonPreferences = commonPreferences;
	}
	
	public void setCoreService(CoreService coreService){
		this.coreService = coreService;
	}
	
	public void onActivityBaseMessageSolved(int messageType, Object ret) {
		fragmentMessageSolved(messageType, ret);
	}

	protected abstract void fragmentMessageSolved(int messageType, Object ret);
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		commonPreferences = CommonPreferences
				.getInstance(getActivity().getApplicationContext());
		// Each fragment builds its own helper, so onDestroy cancels only this fragment's task.
		network = new CommonNetImp(getActivity());
		netParser = CommonNetParser.getInstance(getActivity()
				.getApplicationContext());	// 协议解析器
		netType = CommonUtils.getCurrentNetState(getActivity());
	}
	
	public void onPause() {
		super.onPause();
	}
	
	public void onDestroy(){
		network.cancelTask();
		super.onDestroy();
	}
	
	public void refresh(){
		
	}
	public void notifyDataChange(){
		
	}
	
    protected void showProgress(int resID , boolean touchCancel,boolean backCancel) {
		// Only one progress dialog is kept: an open one is cancelled before the new one replaces
		// the field.
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		progressDialog = new CommonDialog(getActivity(),
				getResources()
						.getString(
								resID),0,null,null,null,null,touchCancel,backCancel);
		progressDialog.show();
	}

	protected void hideProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}
	
	protected void startActivityForResultRightIn(Intent it,int requestCode,boolean isFinish){
		startActivityForResult(it, requestCode);
		// The transition is applied right after starting, and isFinish then closes the whole host
		// activity, not just this fragment.
		getActivity().overridePendingTransition(R.anim.slide_right_in,R.anim.hold);
		if(isFinish){
			getActivity().finish();
		}
	}
	protected void newDialog(String string){
		new CommonDialog(getActivity(), string, 1, getResources().getString(R.string.common_confirm),
				null, null, null,true,true).show();
	}
	
	protected boolean isLogin(){
		// True only while user info is saved in preferences; commonPreferences is set in onCreate
		// or by setCommonPreferences, and calling this before either throws a
		// NullPointerException.
		return commonPreferences.check(CommonPreferences.USER_INFO);
	}
}
