/*
 * Frame layout that inflates a message icon and an unread-count badge into itself and draws the
 * icon with the app's icon font. setMessageCount alone controls whether the badge shows and what
 * it says.
 */
package com.meltavan.immigrationwh.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.utils.TtfUtils;

public class MessageButton extends FrameLayout{
	private Context context;
	private TextView tvMsgImg;
	private TextView tvUnreadDot;
	
	public MessageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init();
	}

	public MessageButton(Context context) {
		super(context);
		this.context=context;
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_message_button, this);
		tvMsgImg=(TextView)findViewById(R.id.tv_msg_img);
		tvUnreadDot=(TextView)findViewById(R.id.tv_unread_dot);
		tvMsgImg.setTypeface(TtfUtils.getTypeFaceInstance(context));
	}

	public void setMessageCount(int count){
		// Zero hides the badge; any count above 99 shows "99+", e.g. 150; anything else shows the
		// number itself, e.g. 7 as "7".
		if(count==0){
			tvUnreadDot.setVisibility(View.GONE);
		}else if(count>99){
			tvUnreadDot.setVisibility(View.VISIBLE);
			tvUnreadDot.setText("99+");
		}else{
			tvUnreadDot.setVisibility(View.VISIBLE);
			tvUnreadDot.setText(count+"");
		}
	}
}
