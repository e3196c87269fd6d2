/*
 * Clips the canvas to a rounded rectangle the size of the view before ImageView draws, and
 * restores it afterwards. Every constructor calls init, which converts the fixed dp radius to
 * pixels once.
 */
package com.meltavan.immigrationwh.commonwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its image with rounded corners. The image is clipped, so any drawable works,
 * including the ones Glide sets.
 */
public class RoundCornerImageView extends ImageView {

	/** 圆角半径，单位dp */
	private static final float RADIUS_DP = 8;

	private final Path clipPath = new Path();
	private final RectF rect = new RectF();
	private float radius;

	public RoundCornerImageView(Context context) {
		super(context);
		init();
	}

	public RoundCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// At density 2.0 this gives a radius of 16 pixels.
		radius = RADIUS_DP * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// addRoundRect appends to the path, so without the reset each frame would add another
		// shape.
		clipPath.reset();
		rect.set(0, 0, getWidth(), getHeight());
		clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
		// Restoring to this count keeps the clip from reaching drawing done after this view.
		int save = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
	}
}
