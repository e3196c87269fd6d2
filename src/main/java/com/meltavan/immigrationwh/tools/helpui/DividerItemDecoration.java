/*
 * getItemOffsets leaves space after each item, below it for VERTICAL or to its right for
 * HORIZONTAL, sized by the divider's thickness. onDraw fills that space through drawVertical or
 * drawHorizontal for every attached child. Unlike the grid version, every item, including the
 * last, gets both the offset and the line. The orientation is fixed at construction and must match
 * the list's LinearLayoutManager, because the layout manager's own orientation is never read.
 */
package com.meltavan.immigrationwh.tools.helpui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider between the rows (VERTICAL) or columns (HORIZONTAL) of a linear list. It uses the
 * theme's listDivider, or a 1px grey line when the theme has none.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;
    /**
     * Either LinearLayoutManager.HORIZONTAL or VERTICAL, as enforced by setOrientation.
     */
    private int mOrientation;

    /**
     * @param orientation LinearLayoutManager.VERTICAL (1) or LinearLayoutManager.HORIZONTAL (0)
     */
    public DividerItemDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        // The orientation must be set before the thickness is measured, because it decides whether
        // height or width counts.
        setOrientation(orientation);
        // Only the thickness along the list axis is checked, so for VERTICAL a theme divider with
        // height 2 and no width is kept.
        int thickness = mDivider == null ? 0 : (mOrientation == LinearLayoutManager.VERTICAL
                ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth());
        if (thickness <= 0) {
            // With no theme divider or a zero thickness, the fallback ensures getItemOffsets never
            // reserves zero space.
            mDivider = new SizedColorDrawable(Color.rgb(0xE5, 0xE5, 0xE5));
        }
    }

    private void setOrientation(int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            // Thrown from the constructor, so an invalid orientation means no decoration is
            // created.
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * A line under each row, across the list's width inside its padding.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        // Lines span the list's content width, not each child's, so they stay full width even when
        // a child is narrower.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the child's translation keeps the line attached to the item while it
            // animates.
            final int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            // With the fallback divider this is top + 1.
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * A line right of each column, over the list's height inside its padding.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // As in drawVertical, the translation keeps the line moving with an animating item.
            final int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Only a bottom or right offset is set, so the first item has no line before it.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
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
            // Drawable reports -1 by default, which the constructor's thickness check treats as
            // missing.
            return 1;
        }

        @Override
        public int getIntrinsicWidth() {
            return 1;
        }
    }
}
