package com.meltavan.immigrationwh.commonwidget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;

/**
 * Common dialog. Type 0 is a progress dialog showing only the content text, type 1 has one button
 * (click id 3), type 2 has two buttons (click ids 4 left, 5 right).
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

	/** 进度条对话框 */
	private static final int TYPE_PROGRESS = 0;
	/** 单按钮对话框 */
	private static final int TYPE_SINGLE_BTN = 1;
	/** 双按钮对话框 */
	private static final int TYPE_TWO_BTN = 2;

	/** 单按钮点击 */
	private static final int CLICK_SINGLE = 3;
	/** 双按钮左侧点击 */
	private static final int CLICK_LEFT = 4;
	/** 双按钮右侧点击 */
	private static final int CLICK_RIGHT = 5;

	private Context mContext;
	private TextView tvContent;
	private View progress;
	private TextView btnSingle;
	private View llTwoBtn;
	private TextView btnLeft;
	private TextView btnRight;
	private boolean mTouchCancel, mBackCancel;
	/**
	 * Whether a button click also dismisses the dialog. On by default; the re-login dialog turns it
	 * off so that only a finished login closes it.
	 */
	private boolean mCancelByClick = true;

	private OnDialogBtnClickListener mListener;

	private CommonDialog(Context context, int theme, String content, int type, String singleBtnText,
			String leftBtnText, String rightBtnText, OnDialogBtnClickListener listener,
			boolean touchCancel, boolean backCancel) {
		super(context, theme);
		this.mContext = context;
		mTouchCancel = touchCancel;
		mBackCancel = backCancel;
		mListener = listener;
		Window window = this.getWindow();

		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.CENTER;
		// Content is set inside the constructor, so the views exist before show().
		this.setContentView(R.layout.dialog_common);
		tvContent = (TextView) this.findViewById(R.id.tvContent);
		progress = this.findViewById(R.id.progress);
		btnSingle = (TextView) this.findViewById(R.id.btnSingle);
		llTwoBtn = this.findViewById(R.id.llTwoBtn);
		btnLeft = (TextView) this.findViewById(R.id.btnLeft);
		btnRight = (TextView) this.findViewById(R.id.btnRight);

		tvContent.setText(content);
		btnSingle.setOnClickListener(this);
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);

		switch (type) {
			case TYPE_PROGRESS:
				progress.setVisibility(View.VISIBLE);
				btnSingle.setVisibility(View.GONE);
				llTwoBtn.setVisibility(View.GONE);
				break;
			case TYPE_SINGLE_BTN:
				progress.setVisibility(View.GONE);
				btnSingle.setVisibility(View.VISIBLE);
				llTwoBtn.setVisibility(View.GONE);
				btnSingle.setText(singleBtnText);
				break;
			case TYPE_TWO_BTN:
				progress.setVisibility(View.GONE);
				btnSingle.setVisibility(View.GONE);
				llTwoBtn.setVisibility(View.VISIBLE);
				btnLeft.setText(leftBtnText);
				btnRight.setText(rightBtnText);
				break;
			default:
				break;
		}
	}

	/**
	 * @param context 上下文
	 * @param content 显示的文字
	 * @param type 0 进度条，1 单按钮，2 双按钮
	 * @param singleBtnText 单按钮文字（type 1）
	 * @param leftBtnText 左侧按钮文字（type 2）
	 * @param rightBtnText 右侧按钮文字（type 2）
	 * @param listener 按钮点击监听，可为空
	 * @param touchCancel 点击对话框外部是否取消
	 * @param backCancel 返回键是否取消
	 */
	public CommonDialog(Context context, String content, int type, String singleBtnText, String leftBtnText,
			String rightBtnText, OnDialogBtnClickListener listener, boolean touchCancel, boolean backCancel) {
		this(context, R.style.CommonDialogTheme, content, type, singleBtnText, leftBtnText, rightBtnText,
				listener, touchCancel, backCancel);
	}

	/**
	 * 设置点击按钮后是否关闭对话框
	 */
	public void setCancelByClick(boolean cancelByClick) {
		mCancelByClick = cancelByClick;
	}

	@Override
	public void onClick(View v) {
		int clickId;
		switch (v.getId()) {
			case R.id.btnSingle:
				clickId = CLICK_SINGLE;
				break;
			case R.id.btnLeft:
				clickId = CLICK_LEFT;
				break;
			case R.id.btnRight:
				clickId = CLICK_RIGHT;
				break;
			default:
				return;
		}
		// Dismissed before the listener runs, so a listener that finishes the activity does not
		// leave the dialog window behind.
		if (mCancelByClick) {
			dismiss();
		}
		if (mListener != null) {
			mListener.onDialogBtnClick(clickId);
		}
	}

	public interface OnDialogBtnClickListener {
		void onDialogBtnClick(int clickId);
	}

	public boolean onTouchEvent(MotionEvent ev) {
		// Cancels only on ACTION_DOWN outside the window and only when touch-cancel is on.
		if (mTouchCancel && ev.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(ev)) {
			cancel();
			return true;
		}
		return false;
	}

	private boolean isOutOfBounds(MotionEvent motionEvent) {
		// Coordinates are relative to the dialog window, with touch slop as tolerance.
		int screenX = (int) motionEvent.getX();
		int screenY = (int) motionEvent.getY();
		int slop = ViewConfiguration.get(mContext).getScaledWindowTouchSlop();
		final View decor = getWindow().getDecorView();
		return (screenX < -slop) || (screenY < -slop)
				|| (screenX > (decor.getWidth() + slop))
				|| (screenY > (decor.getHeight() + slop));
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = true;
		// Back ACTION_DOWN is always consumed, so with back-cancel off the key does nothing.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (mBackCancel) {
				cancel();
			}
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}
}
