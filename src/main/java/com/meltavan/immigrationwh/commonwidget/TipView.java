package com.meltavan.immigrationwh.commonwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Red dot shown beside an icon as a new-message tip. The dot fills the smaller side of the view;
 * show or hide it through the view's visibility.
 */
public class TipView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TipView(Context context) {
		super(context);
		init();
	}

	public TipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TipView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint.setColor(Color.rgb(0xF4, 0x43, 0x36));
		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With wrap_content the dot is 8dp across.
		int size = (int) (8 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float r = Math.min(getWidth(), getHeight()) / 2f;
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
	}
}
