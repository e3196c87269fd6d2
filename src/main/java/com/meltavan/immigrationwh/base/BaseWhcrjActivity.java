/*
 * Shared activity base that adds a configurable title bar, one progress dialog, keyboard hiding
 * and a login check, and reacts to two app-wide messages. Once the core service binds it starts
 * push statistics. A lost-login message clears the stored user info and shows a non-cancellable
 * prompt that opens LoginActivity, and when that screen returns Constants.NEED_REFRESH,
 * onActivityResult closes the prompt. A version-check message compares the server's app code with
 * the installed one and, if the server's is newer, offers an optional or forced update whose
 * button with id 5 sends a download request to the core service.
 */
package com.meltavan.immigrationwh.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.commonwidget.CommonDialog;
import com.meltavan.immigrationwh.commonwidget.TitleBarView;
import com.meltavan.immigrationwh.function.login_register.ui.LoginActivity;
import com.meltavan.immigrationwh.function.update.CheckVersionResult;
import com.meltavan.immigrationwh.network.scene.DownloadNewVersionApkScene;
import com.meltavan.immigrationwh.tools.constants.Constants;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.bigkoo.alertview.AlertView;
import com.fad.androidlib.activity.BaseActivity;
import com.fad.androidlib.entity.LocalMessage;
import com.fad.androidlib.sharepreference.CommonPreferences;
import com.fad.androidlib.utils.CommonUtils;
import com.google.gson.Gson;
import com.umeng.message.PushAgent;
import com.zhy.m.permission.MPermissions;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class BaseWhcrjActivity extends BaseActivity implements TitleBarView.OnTitleBtnClickListener {
	
	/**
	 * Null until setTitleBarStyle looks up R.id.title_view, so the title bar handlers only work in
	 * layouts that contain that view.
	 */
	protected TitleBarView titleBarView=null;//编辑标题栏 ，初始化先声明为空
	protected CommonDialog dialog;
	protected CommonDialog progressDialog;
	protected AlertView alertView;
	
	
	@Override
	protected void initParam() {
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
	}
	
	/**
	 * 设置标题栏风格
	 * @param style 标题栏风格
	 * @param titleStr 标题栏title
	 * @param textBtnStr 标题栏文字button
	 * @param twoBtnLeftStr 标题栏双按钮左侧文字
	 * @param twoBtnRightStr 标题栏双按钮右侧文字
	 */
	protected void setTitleBarStyle(int style,String titleStr, String textBtnStr, String twoBtnLeftStr, String twoBtnRightStr) {
		// Must run after setContentView, because the title bar is looked up in the current layout.
		titleBarView = (TitleBarView) findViewById(R.id.title_view);
		titleBarView.initTitleBarStyle(style, titleStr, textBtnStr, twoBtnLeftStr, twoBtnRightStr, this);
	}
	
	@Override
	public void onBackBtnClick() {
		super.backBtnClick();
	}
	
	@Override
	public void onRightTextClick() {
			
	}

	@Override
	public void onMessageBtnClick() {
	}

	@Override
	public void onTwoBtnLeftClick() {
	}

	@Override
	public void onTwoBtnRightClick() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed;
		// While the alert view is showing, any key only dismisses it and the event is reported as
		// not consumed; otherwise the base class decides.
		if (alertView!=null && alertView.isShowing()) {
			alertView.dismiss();
			consumed = false;
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results){
		// The result goes to MPermissions before the base class sees it.
		MPermissions.onRequestPermissionsResult(this, requestCode, permissions, results);
		super.onRequestPermissionsResult(requestCode, permissions, results);
	}


	/**
	 * 展示进度条
	 * @param resID  进度条显示字符串ID
	 * @param touchCancel   进度条对话框是否可以触摸其他地方取消
	 * @param backCancel    点击遥控器返回键是否可以取消进度条的显示
	 */
	public void showProgress(int resID , boolean touchCancel,boolean backCancel) {
		// Only one progress dialog is kept: an open one is cancelled before a new one is built
		// with the given message and cancel flags.
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		progressDialog = new CommonDialog(this,
				getResources()
						.getString(
								resID),0,null,null,null,null,touchCancel,backCancel);
		progressDialog.show();
	}
	
	/**
	 * 进度条对话框隐藏方法，与showProgress配合使用
	 */

	public void hideProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}
	
	/**
	 * 关闭键盘
	 */
	public void closeInput(Activity context){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
		// Without a focused view there is no window token to pass, so nothing is hidden.
		if (context.getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(),  
			        InputMethodManager.HIDE_NOT_ALWAYS);
			}
	}
	
	/**
	 * 判断用户是否已经登录，登录后本地保存了登录用户信息为已登录，反之未登录
	 */
	protected boolean isLogin(){
		return commonPreferences.check(CommonPreferences.USER_INFO);
	}

	/**
	 * 核心服务绑定成功后启动推送统计
	 */
	@Override
	protected void onCoreServiceBindSuccess() {
		PushAgent.getInstance(BaseWhcrjActivity.this).onAppStart();

	}

	@Override
	protected void onBaseMessageSolved(int messageType, Object ret) {
		// 230：登录失效，提示重新登录
		if(messageType == MessageType.ALREADY_LOGIN){
			// Removing the stored user info makes isLogin return false from here on.
			commonPreferences.remove(CommonPreferences.USER_INFO);
			// The prompt is built once and reused, so repeated lost-login messages show the same
			// dialog instead of stacking new ones.
			if(dialog == null){
				dialog = new CommonDialog(BaseWhcrjActivity.this, getString(R.string.already_login), 1, getString(R.string.login_again), null, null, new CommonDialog.OnDialogBtnClickListener() {
					@Override
					public void onDialogBtnClick(int clickId) {
						switch (clickId) {
							// Button id 3 opens LoginActivity with request code 1; its result
							// comes back through onActivityResult.
							case 3:
								Intent it = new Intent(BaseWhcrjActivity.this, LoginActivity.class);
								startActivityForResult(it, 1);
								break;

							default:
								break;
						}
					}
				}, false, false);
				// The two closing constructor flags are false, in the order showProgress names
				// touchCancel and backCancel, and click cancelling is turned off here too, so the
				// prompt stays until onActivityResult closes it.
				dialog.setCancelByClick(false);
			}
			// Showing is skipped when the reused prompt is already visible.
			if(!dialog.isShowing()){
				dialog.show();
			}
		}
	}

	@Override
	public void onMessageSolved(int messageType, Object ret) {
		// Base handling runs first; then only the version-check result is examined.
		super.onMessageSolved(messageType, ret);
		// 218：版本检查结果，有新版本时提示更新
		if(messageType==MessageType.CHECK_VERSION){
			final CheckVersionResult checkVersionResult=(CheckVersionResult)ret;
			// Code "0" marks a successful check; any other code, or null data, shows nothing.
			if(checkVersionResult.getCode().equals("0")){
				if (checkVersionResult.getData()!=null) {
					Log.e("aaa", new Gson().toJson(checkVersionResult.getData()));
					int versionCode = CommonUtils.getVersionCode(BaseWhcrjActivity.this);
					// Example: a server app_code of 33 against installed version code 32 leads on
					// to a dialog; 32 or lower shows none.
					if (checkVersionResult.getData().getApp_code()> versionCode) {
						// Force_update "0" gives an optional update dialog that touch and back can
						// dismiss.
						if (checkVersionResult.getData().getForce_update().equals("0")) {
							CommonDialog dialog = new CommonDialog(BaseWhcrjActivity.this, getString(R.string.hasNewVersion) +checkVersionResult.getData().getApp_version() + "\n" +
									getString(R.string.update_or_not)+"\n"+checkVersionResult.getData().getApp_remark(), 2, null, getResources().getString(R.string.cancel), getResources().getString(R.string.common_confirm),
									new CommonDialog.OnDialogBtnClickListener() {
										@Override
										public void onDialogBtnClick(int clickId) {
											switch (clickId) {
												case 5:
													// Raw map carrying the decoded download URL and the
													// version name for the download request.
													Map map = new HashMap<String, String>();

													try {
														// The update URL arrives URL-encoded; if decoding
														// fails, the "url" key is simply left out of the
														// map.
														String url = URLDecoder.decode(checkVersionResult.getData().getUpdate_url(), "UTF-8");
														map.put("url", url);
													} catch (UnsupportedEncodingException e) {
														e.printStackTrace();
													}
													map.put("version_name", checkVersionResult.getData().getApp_version());
													// The request reaches the core service as a
													// DOWNLOAD_NEW_VERSION message naming
													// DownloadNewVersionApkScene, so coreService must
													// already be bound when the button is pressed.
													coreService.receiveMessage(new LocalMessage(BaseWhcrjActivity.this, MessageType.DOWNLOAD_NEW_VERSION, DownloadNewVersionApkScene.class, map, null));
													break;

												default:
													break;
											}
										}
									}, true, true);
							dialog.show();
						}
						// Force_update "1" gives a dialog that touch and back cannot dismiss; any
						// value other than "0" or "1" shows no dialog at all.
						if (checkVersionResult.getData().getForce_update().equals("1")){
							CommonDialog forceUpdateDialog=new CommonDialog(BaseWhcrjActivity.this, getString(R.string.hasNewVersion) +checkVersionResult.getData().getApp_version() + "\n" +
									getString(R.string.update_or_not)+"\n"+checkVersionResult.getData().getApp_remark(), 2, null, getResources().getString(R.string.cancel), getResources().getString(R.string.common_confirm),
									new CommonDialog.OnDialogBtnClickListener() {
										@Override
										public void onDialogBtnClick(int clickId) {
											switch (clickId) {
												case 5:
													Map map = new HashMap<String, String>();

													try {
														String url = URLDecoder.decode(checkVersionResult.getData().getUpdate_url(), "UTF-8");
														map.put("url", url);
													} catch (UnsupportedEncodingException e) {
														e.printStackTrace();
													}
													map.put("version_name", checkVersionResult.getData().getApp_version());
													coreService.receiveMessage(new LocalMessage(BaseWhcrjActivity.this, MessageType.DOWNLOAD_NEW_VERSION, DownloadNewVersionApkScene.class, map, null));

													break;
												// Button id 4 on the forced dialog closes this
												// activity instead of continuing without the update.
												case 4:
													finish();
													break;
												default:
													break;
											}
										}
									}, false, false);

							forceUpdateDialog.show();
						}
					}
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a NEED_REFRESH result closes the lost-login prompt; the request code is not
		// checked.
		if(resultCode==Constants.NEED_REFRESH){
			// 重新登录完成后关闭提示对话框
			if(dialog!=null&&dialog.isShowing()){
				dialog.cancel();
			}
		}
	}
}
