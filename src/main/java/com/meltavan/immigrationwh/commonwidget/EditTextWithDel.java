package com.meltavan.immigrationwh.commonwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon at the right. The icon shows while the field has focus and text, and
 * tapping it clears the text.
 */
public class EditTextWithDel extends EditText {

	private Drawable imgDel;

	public EditTextWithDel(Context context) {
		super(context);
		init();
	}

	public EditTextWithDel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public EditTextWithDel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// 图标大小取文字大小，最小18dp
		int size = (int) Math.max(getTextSize(), 18 * getResources().getDisplayMetrics().density);
		imgDel = new DelDrawable();
		imgDel.setBounds(0, 0, size, size);
		setDrawable();
	}

	/**
	 * Shows the icon only when the field has focus and text. The other compound drawables set in
	 * the layout are kept.
	 */
	private void setDrawable() {
		// TextView's constructor sets the text before init() has created the icon.
		if (imgDel == null) {
			return;
		}
		Drawable[] drawables = getCompoundDrawables();
		if (isFocused() && length() > 0) {
			setCompoundDrawables(drawables[0], drawables[1], imgDel, drawables[3]);
		} else {
			setCompoundDrawables(drawables[0], drawables[1], null, drawables[3]);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		setDrawable();
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		setDrawable();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A tap released on the icon, between the right padding and the icon's left edge, clears
		// the text.
		if (imgDel != null && event.getAction() == MotionEvent.ACTION_UP
				&& getCompoundDrawables()[2] == imgDel) {
			int right = getWidth() - getPaddingRight();
			int left = right - imgDel.getBounds().width() - getCompoundDrawablePadding();
			if (event.getX() >= left && event.getX() <= right) {
				setText("");
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 清除图标：灰色圆形上画白色叉号
	 */
	private static class DelDrawable extends Drawable {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		@Override
		public void draw(Canvas canvas) {
			Rect b = getBounds();
			float cx = b.exactCenterX();
			float cy = b.exactCenterY();
			float r = Math.min(b.width(), b.height()) / 2f;
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.rgb(0xBB, 0xBB, 0xBB));
			canvas.drawCircle(cx, cy, r, paint);
			paint.setColor(Color.WHITE);
			paint.setStrokeWidth(r / 5f);
			float d = r * 0.4f;
			canvas.drawLine(cx - d, cy - d, cx + d, cy + d, paint);
			canvas.drawLine(cx - d, cy + d, cx + d, cy - d, paint);
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
			paint.setColorFilter(colorFilter);
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}
	}
}
