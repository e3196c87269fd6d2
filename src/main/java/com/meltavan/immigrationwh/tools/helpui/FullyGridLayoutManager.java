package com.meltavan.immigrationwh.tools.helpui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * GridLayoutManager that measures the RecyclerView large enough for all its items, so a grid inside
 * a ScrollView shows every row instead of scrolling on its own.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    private final Rect mDecorInsets = new Rect();
    private final int[] mMeasuredDimension = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // onMeasure below does the measuring.
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        final int spanCount = getSpanCount();
        final int itemCount = state.getItemCount();
        final boolean vertical = getOrientation() == VERTICAL;

        // In a vertical grid each cell gets an equal share of the width, in a horizontal one an
        // equal share of the height, when that size is known.
        int crossSize = vertical ? widthSize - getPaddingLeft() - getPaddingRight()
                : heightSize - getPaddingTop() - getPaddingBottom();
        boolean crossKnown = (vertical ? widthMode : heightMode) != View.MeasureSpec.UNSPECIFIED;
        int cellCrossSpec = crossKnown
                ? View.MeasureSpec.makeMeasureSpec(Math.max(0, crossSize / spanCount), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // Main-axis size is the sum of each line's largest cell; cross size is the widest line.
        int mainTotal = 0;
        int crossTotal = 0;
        int lineMain = 0;
        int lineCross = 0;
        for (int i = 0; i < itemCount; i++) {
            if (vertical) {
                measureScrapChild(recycler, i, cellCrossSpec, unspecified, mMeasuredDimension);
                lineMain = Math.max(lineMain, mMeasuredDimension[1]);
                lineCross += mMeasuredDimension[0];
            } else {
                measureScrapChild(recycler, i, unspecified, cellCrossSpec, mMeasuredDimension);
                lineMain = Math.max(lineMain, mMeasuredDimension[0]);
                lineCross += mMeasuredDimension[1];
            }
            if ((i + 1) % spanCount == 0 || i == itemCount - 1) {
                mainTotal += lineMain;
                crossTotal = Math.max(crossTotal, lineCross);
                lineMain = 0;
                lineCross = 0;
            }
        }

        int width;
        int height;
        if (vertical) {
            width = crossTotal + getPaddingLeft() + getPaddingRight();
            height = mainTotal + getPaddingTop() + getPaddingBottom();
        } else {
            width = mainTotal + getPaddingLeft() + getPaddingRight();
            height = crossTotal + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(resolve(width, widthSpec), resolve(height, heightSpec));
    }

    /**
     * EXACTLY keeps the given size, AT_MOST caps the content size, UNSPECIFIED takes the content.
     */
    private static int resolve(int contentSize, int spec) {
        switch (View.MeasureSpec.getMode(spec)) {
            case View.MeasureSpec.EXACTLY:
                return View.MeasureSpec.getSize(spec);
            case View.MeasureSpec.AT_MOST:
                return Math.min(contentSize, View.MeasureSpec.getSize(spec));
            default:
                return contentSize;
        }
    }

    /**
     * Measures the item at position with its margins and item decorations, then hands the view
     * back to the recycler. measuredDimension receives width and height.
     */
    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec,
                                   int[] measuredDimension) {
        View view = recycler.getViewForPosition(position);
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
        calculateItemDecorationsForChild(view, mDecorInsets);
        int horizontal = p.leftMargin + p.rightMargin + mDecorInsets.left + mDecorInsets.right;
        int vertical = p.topMargin + p.bottomMargin + mDecorInsets.top + mDecorInsets.bottom;
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, horizontal, p.width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, vertical, p.height);
        view.measure(childWidthSpec, childHeightSpec);
        measuredDimension[0] = view.getMeasuredWidth() + horizontal;
        measuredDimension[1] = view.getMeasuredHeight() + vertical;
        recycler.recycleView(view);
    }
}
