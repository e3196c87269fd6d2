/*
 * Builds a reusable title bar by inflating a fixed layout into this LinearLayout and sending
 * clicks from five child views to one shared handler. Callers choose which controls show in one of
 * two ways: a style constant passed to initTitleBarStyle, or the boolean flags of initTitleAndBtn
 * and initTitleRightTtf. Each of these methods also stores the listener that onClick forwards to.
 * Until one of them runs, or while the stored listener is null, clicks are ignored. The setup
 * methods change only the views they name, so visibility set by an earlier call stays unless a
 * later call changes it.
 */
package com.meltavan.immigrationwh.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.utils.TtfUtils;

public class TitleBarView extends LinearLayout implements View.OnClickListener{

	private TextView tvTitle;
	//返回按钮
	private LinearLayout llLeftBtn;
	//返回按钮上的箭头
	private TextView tvLeftImg;
	//右边文字
	private TextView tvRight;
	//右边消息按钮
	private MessageButton btnMessage;
	//包含两个按钮的线性布局
	private LinearLayout llTwoBtn;
	//左边按钮
	private TextView twoBtnLeft;
	//右边按钮
	private TextView twoBtnRight;
	
	//按钮监听器
	private OnTitleBtnClickListener onTitleBtnClickListener = null;
	
	/**
	 * Kept for init and the style methods, which need it for the inflater service and the TtfUtils
	 * typeface lookup.
	 */
	private Context context;

	/**
	 * Constructor
	 * @param context
	 */
	public TitleBarView(Context context) {
		super(context);
		// Must be assigned before init(), because init reads it to get the LayoutInflater.
		this.context = context;
		init();
	}
	
	/**
	 * Constructor
	 * @param context
	 * @param attrs
	 */
	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	/**
	 * 初始化组建
	 */
	private void init(){

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children to this view, so the
        // findViewById calls below can find them; run before inflation they would find nothing.
        inflater.inflate(R.layout.widget_title_bar, this);
		
		tvTitle = (TextView) findViewById(R.id.tv_title_text);
		tvLeftImg = (TextView) findViewById(R.id.tv_left_img);
		// The back arrow is text shown in the TtfUtils font, so how it looks depends on that
		// typeface.
		tvLeftImg.setTypeface(TtfUtils.getTypeFaceInstance(context));
		//返回按钮处理
		llLeftBtn = (LinearLayout) findViewById(R.id.ll_left_btn);
		// The listener is on the whole back container rather than the arrow, so a tap anywhere in
		// it counts as back.
		llLeftBtn.setOnClickListener(this);
		//右上角文字
		tvRight = (TextView) findViewById(R.id.tv_right);
		tvRight.setOnClickListener(this);
		
		btnMessage = (MessageButton) findViewById(R.id.btn_msg);
		btnMessage.setOnClickListener(this);
		
		// The container itself gets no listener; only its two child buttons report clicks.
		llTwoBtn = (LinearLayout) findViewById(R.id.llTwoBtn);
		twoBtnLeft = (TextView) findViewById(R.id.twoBtnLeft);
		twoBtnLeft.setOnClickListener(this);
		twoBtnRight = (TextView) findViewById(R.id.twoBtnRight);
		twoBtnRight.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View view) {
		// Dispatches on view id, and each branch checks for a null listener, so a bar with no
		// listener does nothing on click.
		switch (view.getId()) {
		case R.id.ll_left_btn:
			if (onTitleBtnClickListener != null) {
				onTitleBtnClickListener.onBackBtnClick();
			}
			break;
		case R.id.btn_msg:
			if (onTitleBtnClickListener != null) {
				onTitleBtnClickListener.onMessageBtnClick();
			}
			break;
		case R.id.tv_right:
			if (onTitleBtnClickListener != null) {
				onTitleBtnClickListener.onRightTextClick();
			}
			break;
		case R.id.twoBtnLeft:
			if (onTitleBtnClickListener != null) {
				onTitleBtnClickListener.onTwoBtnLeftClick();
			}
			break;
		case R.id.twoBtnRight:
			if (onTitleBtnClickListener != null) {
				onTitleBtnClickListener.onTwoBtnRightClick();
			}
			break;
		// Only the five views registered in init can reach this handler, so this branch does
		// nothing.
		default:
			break;
		}
	}
	/**
	 * 标题样式ID
	 */
	public static final int TITLE_STYLE_ONLY_BACK = 101;
	/**
	 * These values only pick a branch in initTitleBarStyle; any other value matches no case, and
	 * the call then only sets the title text and the listener.
	 */
	public static final int TITLE_STYLE_RIGHT_TEXT = 102;
	public static final int TITLE_STYLE_RIGHT_MESSAGE = 103;
	public static final int TITLE_STYLE_RIGHT_TWO = 104;
	public static final int TITLE_STYLE_ONLY_TEXT = 105;
	public static final int TITLE_STYLE_RIGHT_ICON = 106;
	/***
	 * 设置标题样式
	 * @param titleStyle
	 * @param titleStr
	 * @param textBtnStr
	 * @param twoBtnLeftStr
	 * @param twoBtnRightStr
	 * @param titleBtnClickListener
	 */
	public void initTitleBarStyle(int titleStyle,String titleStr,String textBtnStr,String twoBtnLeftStr,String twoBtnRightStr,
			OnTitleBtnClickListener titleBtnClickListener){
		// The title is set before the switch, whatever the style.
		this.tvTitle.setText(titleStr);
		switch (titleStyle) {
			case TITLE_STYLE_ONLY_BACK:
				llLeftBtn.setVisibility(View.VISIBLE);
				tvRight.setVisibility(View.GONE);
				btnMessage.setVisibility(View.GONE);
				llTwoBtn.setVisibility(View.GONE);
				break;
			// This style does not hide the message button or the two-button group, so they keep
			// whatever visibility they had before.
			case TITLE_STYLE_RIGHT_TEXT:
				llLeftBtn.setVisibility(View.VISIBLE);
				tvRight.setVisibility(View.VISIBLE);
				tvRight.setText(textBtnStr);
				break;
			case TITLE_STYLE_RIGHT_MESSAGE:
				llLeftBtn.setVisibility(View.VISIBLE);
				btnMessage.setVisibility(View.VISIBLE);
				break;
			// Both buttons switch to the TTF typeface and the common_ttf_size, so their strings
			// are drawn in that font.
			case TITLE_STYLE_RIGHT_TWO:
				llLeftBtn.setVisibility(View.VISIBLE);
				llTwoBtn.setVisibility(View.VISIBLE);
				twoBtnLeft.setText(twoBtnLeftStr);
				twoBtnRight.setText(twoBtnRightStr);
				twoBtnLeft.setTypeface(TtfUtils.getTypeFaceInstance(context));
				twoBtnRight.setTypeface(TtfUtils.getTypeFaceInstance(context));
				// getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX stops the size
				// from being scaled a second time as sp.
				twoBtnRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.common_ttf_size));
				twoBtnLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.common_ttf_size));
				break;
			case TITLE_STYLE_ONLY_TEXT:
				// Hides every control except the title.
				llLeftBtn.setVisibility(View.GONE);
				llTwoBtn.setVisibility(View.GONE);
				tvRight.setVisibility(View.GONE);
				btnMessage.setVisibility(View.GONE);
				llTwoBtn.setVisibility(View.GONE);
				break;

			// Same visibility as TITLE_STYLE_RIGHT_TEXT, but the right text also gets the TTF
			// typeface and size.
			case TITLE_STYLE_RIGHT_ICON:
				llLeftBtn.setVisibility(View.VISIBLE);
				tvRight.setVisibility(View.VISIBLE);
				tvRight.setText(textBtnStr);
				tvRight.setTypeface(TtfUtils.getTypeFaceInstance(context));
				tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.common_ttf_size));
				break;
		}
		
		// Stored after the switch and replaces any earlier listener; passing null turns off every
		// click callback.
		this.onTitleBtnClickListener = titleBtnClickListener;
	}
	/**
	 * 设置标题和按钮位置
	 * @param title 标题文本
	 * @param isShowBack 是否显示返回按钮
	 * @param isShowMessage 是否显示消息按钮
	 * @param isShowRightText 是否显示右侧的文字
	 * @param strRightText 按钮文本
	 * @param titleBtnClickListener 点击监听事件
	 */
	public void initTitleAndBtn(String title, boolean isShowBack, boolean isShowMessage, boolean isShowRightText, String strRightText, OnTitleBtnClickListener titleBtnClickListener) {
		
		setTitleText(title);
		
		// A false flag does not hide the back button; it keeps its current visibility.
		if (isShowBack) {
			llLeftBtn.setVisibility(View.VISIBLE);
		}
		
		// The message flag takes precedence: with isShowMessage=true and isShowRightText=true,
		// only the message button is changed and tvRight is left as it was.
		if (isShowMessage) {
			btnMessage.setVisibility(View.VISIBLE);
		} else if (isShowRightText) {
			tvRight.setVisibility(View.VISIBLE);
			tvRight.setText(strRightText);
		} else {
			// The right text is hidden only when both flags are false; this method never hides the
			// message button.
			tvRight.setVisibility(View.GONE);
		}
		
		this.onTitleBtnClickListener = titleBtnClickListener;
	}
	
	/**
	 * 设置标题和按钮位置 ,并处理字体样式
	 * @param title 标题文本
	 * @param isShowBack 是否显示返回按钮
	 * @param isShowMessage 是否显示消息按钮
	 * @param isShowRightText 是否显示右侧的文字
	 * @param strRightText 按钮文本
	 * @param titleBtnClickListener 点击监听事件
	 */
	public void initTitleRightTtf(String title, boolean isShowBack, boolean isShowMessage, boolean isShowRightText, String strRightText, OnTitleBtnClickListener titleBtnClickListener) {
		
		setTitleText(title);
		
		if (isShowBack) {
			llLeftBtn.setVisibility(View.VISIBLE);
		}
		
		// Unlike initTitleAndBtn, there is no else branch here, so tvRight is left unchanged when
		// both flags are false.
		if (isShowMessage) {
			btnMessage.setVisibility(View.VISIBLE);
		} else if (isShowRightText) {
			tvRight.setVisibility(View.VISIBLE);
			tvRight.setTypeface(TtfUtils.getTypeFaceInstance(context));
			tvRight.setText(strRightText);
			tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.common_ttf_size));
		}
		
		this.onTitleBtnClickListener = titleBtnClickListener;
	}

	/**
	 * 设置标题
	 */
	public void setTitleText(String title) {
		tvTitle.setText(title);
	}
	/***
	 * 设置右边文字颜色
	 */
	public void setRightTextColor(int colorId){
		// colorId is a resource id resolved to a ColorStateList, so state-dependent colours apply;
		// a raw colour int passed here fails the resource lookup.
		tvRight.setTextColor(getResources().getColorStateList(colorId));
	}
	
	/**
	 * 设置消息按钮上的消息计数
	 */
	public void setMessageCount(int count) {
		// The count is applied only while the button is visible; calls made while it is hidden are
		// dropped, not saved for later.
		if (btnMessage.getVisibility() == View.VISIBLE) {
			btnMessage.setMessageCount(count);
		}
	}
	
	/**
	 * 设置右边按钮的文字
	 */
	public void setRightText(String text) {
		tvRight.setText(text);
	}
	
	/**
	 * 设置右边按钮显示或隐藏
	 */
	public void setRightTextVisible(boolean visible) {
		// Changes only visibility; the current text is kept.
		if (visible) {
			tvRight.setVisibility(View.VISIBLE);
		} else {
			tvRight.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 获取右侧文本控件
	 * @return 右侧文本控件 
	 */
	public View getRightTextView() {
		// Returns the live view, so changes the caller makes show up directly in the bar.
		return tvRight;
	}

	/**
	 * 按钮点击监听器
	 */
	public interface OnTitleBtnClickListener {

		//返回按钮
		void onBackBtnClick();
		/**
		 * 消息按钮
		 */
		void onMessageBtnClick();
		
		/**
		 * 右边文字按钮
		 */
		void onRightTextClick();

		/***
		 * 两个按钮中左边的按钮
		 */
		void onTwoBtnLeftClick();
		/***
		 * 两个按钮中右边的按钮
		 */
		void onTwoBtnRightClick();
	}
	
}
