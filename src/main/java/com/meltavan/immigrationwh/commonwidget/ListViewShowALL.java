package com.meltavan.immigrationwh.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that measures itself tall enough for every row, for use inside a ScrollView.
 */
public class ListViewShowALL extends ListView {

	public ListViewShowALL(Context context) {
		super(context);
	}

	public ListViewShowALL(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewShowALL(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with the largest size a spec can carry makes ListView measure all rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
