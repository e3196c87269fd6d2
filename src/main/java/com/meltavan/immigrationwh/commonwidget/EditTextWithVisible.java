package com.meltavan.immigrationwh.commonwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Password EditText with an eye icon at the right. The password starts hidden, and tapping the
 * icon shows or hides it.
 */
public class EditTextWithVisible extends EditText {

	private EyeDrawable imgEye;
	private boolean isVisible = false;

	public EditTextWithVisible(Context context) {
		super(context);
		init();
	}

	public EditTextWithVisible(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public EditTextWithVisible(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		int size = (int) Math.max(getTextSize(), 18 * getResources().getDisplayMetrics().density);
		imgEye = new EyeDrawable();
		imgEye.setBounds(0, 0, size, size);
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawables(drawables[0], drawables[1], imgEye, drawables[3]);
		setPasswordVisible(false);
	}

	private void setPasswordVisible(boolean visible) {
		isVisible = visible;
		imgEye.open = visible;
		imgEye.invalidateSelf();
		if (visible) {
			setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		// Changing the transformation moves the cursor to the start; keep it at the end.
		setSelection(length());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A tap released on the icon toggles whether the password is shown.
		if (imgEye != null && event.getAction() == MotionEvent.ACTION_UP) {
			int right = getWidth() - getPaddingRight();
			int left = right - imgEye.getBounds().width() - getCompoundDrawablePadding();
			if (event.getX() >= left && event.getX() <= right) {
				setPasswordVisible(!isVisible);
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 眼睛图标：显示密码时眼睛睁开（实心瞳孔），隐藏时加一条斜线
	 */
	private static class EyeDrawable extends Drawable {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private boolean open = false;

		@Override
		public void draw(Canvas canvas) {
			Rect b = getBounds();
			float w = b.width();
			float h = b.height();
			float cx = b.exactCenterX();
			float cy = b.exactCenterY();
			paint.setColor(open ? Color.rgb(0x33, 0x99, 0xEE) : Color.rgb(0xAA, 0xAA, 0xAA));
			paint.setStrokeWidth(w / 12f);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawOval(new RectF(b.left + w * 0.05f, cy - h * 0.28f, b.right - w * 0.05f, cy + h * 0.28f), paint);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(cx, cy, h * 0.14f, paint);
			if (!open) {
				canvas.drawLine(b.left + w * 0.15f, b.bottom - h * 0.15f, b.right - w * 0.15f, b.top + h * 0.15f, paint);
			}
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
