/*
 * Base screen that gives subclasses a title bar, a swipe-back layout and a slide-out exit
 * animation. In onCreate it inflates R.layout.base as a SwipeBackLayout and attaches it to the
 * activity. The title bar's left button and the hardware back key both lead to
 * finishWithAnimation. Subclasses call initTitleBar after their own setContentView, and may
 * override the empty loadData and onResponse hooks from BaseActivity.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.ui.widget.ConfirmDialog;
import com.meltavan.immigrationwh.ui.widget.SwipeBackLayout;
import com.meltavan.immigrationwh.ui.widget.TitleBarListener;
import com.meltavan.immigrationwh.ui.widget.TitleBarView;

public class BaseTitleActivity extends BaseActivity implements TitleBarListener{

	protected TitleBarView titleBarView = null;//标题
	protected SwipeBackLayout swipeBackLayout;//滑动返回


	@Override
	protected void loadData() {
	}

	@Override
	protected void onResponse(int actionMode, Object result) {

	}

	protected void showMessageDialog(String content) {
		ConfirmDialog cd=new ConfirmDialog(this, content, 1,getResources().getString(R.string.confirm),null,null, null, true, true);
		cd.show();
	}

	protected void showMessageDialogWithListener(String content) {
		ConfirmDialog cd=new ConfirmDialog(this, content, 1,getResources().getString(R.string.confirm),null,null, new MessageDialogListener(this), true, true);
		cd.show();
	}
	/**
	 * Call this only after setContentView, because it looks up R.id.title_view in the current
	 * layout. The second configure argument is always true, and this activity is passed as the
	 * TitleBarListener, so title bar clicks arrive in the callbacks below.
	 */
	protected void initTitleBar(String title, boolean hasLeftButton,boolean hasRightButton,String rightButtonMessage ) {
		titleBarView = (TitleBarView) findViewById(R.id.title_view);
		titleBarView.configure(title, true, hasLeftButton, hasRightButton, rightButtonMessage, BaseTitleActivity.this);
	}

	@Override
	public void onBaseLeftBtnClick() {
		finishWithAnimation();
	}

	@Override
	public void onBaseRightTextBtnClick() {
		Log.i("baseTitleActivity", "onBaseRightTextBtnClick");
	}

	@Override
	public void onBaseMessageBtnClick(){
		Log.i("baseTitleActivity", "onBaseMessageBtnClick");
	}
	/**
	 * overridePendingTransition runs after finish() so that the slide_right_out exit animation
	 * replaces the default close transition.
	 */
	protected void finishWithAnimation() {
		finish();
		overridePendingTransition(com.meltavan.immigrationwh.R.anim.hold, com.meltavan.immigrationwh.R.anim.slide_right_out);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(
				R.layout.base, null);
		swipeBackLayout.attachToActivity(this);

	}

	/**
	 * swipeBackLayout is assigned in onCreate, so call this only after super.onCreate has run.
	 */
	protected void setSwipeEnabled(boolean flag){
		swipeBackLayout.setEnableSlide(flag);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true marks the back key as handled, so the superclass never closes the screen
		// without the slide animation.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithAnimation();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


}
