/*
 * getItemOffsets leaves room to the right of and below each cell, sized by the divider's intrinsic
 * width and height, and onDraw paints the divider into exactly that room. Both use the same
 * isLastColumn and isLastRow tests, so a line appears only where space was left. The span count
 * comes from a GridLayoutManager; any other layout manager counts as one column. The divider
 * drawable is fixed in the constructor and shared by every cell.
 */
package com.meltavan.immigrationwh.tools.helpui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Dividers of a vertical grid: a line right of every cell except the last column, and a line under
 * every cell except the last row. It uses the theme's listDivider, or a 1px grey line when the
 * theme has none.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A single theme attribute, so index 0 of the styled array refers to listDivider.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        // The TypedArray must be recycled after reading so the system can reuse it.
        a.recycle();
        // A drawable without a positive intrinsic size would give zero offsets and invisible
        // lines, so that case is replaced too.
        if (mDivider == null || mDivider.getIntrinsicHeight() <= 0 || mDivider.getIntrinsicWidth() <= 0) {
            mDivider = new SizedColorDrawable(Color.rgb(0xE5, 0xE5, 0xE5));
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        // With no adapter itemCount is 0, which makes isLastRow true for every position, so no
        // horizontal lines are drawn.
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Views without an adapter position are skipped because their row and column cannot be
            // computed.
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Line under the cell, also covering the crossing with the vertical line.
            if (!isLastRow(position, spanCount, itemCount)) {
                final int left = child.getLeft() - params.leftMargin;
                final int right = child.getRight() + params.rightMargin + mDivider.getIntrinsicWidth();
                // The line starts just below the bottom margin, inside the space getItemOffsets
                // reserved.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            // Line right of the cell.
            if (!isLastColumn(position, spanCount)) {
                final int top = child.getTop() - params.topMargin;
                final int bottom = child.getBottom() + params.bottomMargin;
                // The vertical line starts just past the right margin, inside the reserved right
                // offset.
                final int left = child.getRight() + params.rightMargin;
                final int right = left + mDivider.getIntrinsicWidth();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            // Views without a position get no offset, matching onDraw, which skips them.
            outRect.set(0, 0, 0, 0);
            return;
        }
        int right = isLastColumn(position, spanCount) ? 0 : mDivider.getIntrinsicWidth();
        // With 3 spans and 7 items, position 2 gets no right offset and position 6 gets no bottom
        // offset, while positions 3 to 5 get one.
        int bottom = isLastRow(position, spanCount, itemCount) ? 0 : mDivider.getIntrinsicHeight();
        outRect.set(0, 0, right, bottom);
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        // Treating every other layout manager as one column puts each cell in the last column, so
        // no vertical lines appear.
        return 1;
    }

    private boolean isLastColumn(int position, int spanCount) {
        // This assumes each item takes one span: position p ends a row when p+1 is a multiple of
        // spanCount, for example 2, 5 and 8 with 3 spans.
        return (position + 1) % spanCount == 0;
    }

    private boolean isLastRow(int position, int spanCount, int itemCount) {
        // The last row holds itemCount % spanCount items, or a full spanCount when that remainder
        // is 0. For example, 9 items in 3 spans gives 9 - 3 = 6, and 7 items gives 7 - 1 = 6, so
        // both start the last row at position 6.
        int lastRowStart = itemCount - (itemCount % spanCount == 0 ? spanCount : itemCount % spanCount);
        return position >= lastRowStart;
    }

    /**
     * A colour drawable that reports a 1px intrinsic size, so it can serve as a divider.
     */
    private static class SizedColorDrawable extends ColorDrawable {
        SizedColorDrawable(int color) {
            super(color);
        }

        @Override
        public int getIntrinsicHeight() {
            // Drawable reports -1 by default, which the constructor's size check would reject, so
            // a fixed 1 is returned.
            return 1;
        }

        @Override
        public int getIntrinsicWidth() {
            return 1;
        }
    }
}
