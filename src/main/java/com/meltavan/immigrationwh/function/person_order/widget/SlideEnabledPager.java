/*
 * ViewPager whose swiping can be switched off entirely or limited by direction. When isCanScroll
 * is true, all three touch methods defer to ViewPager unchanged. When it is false, onTouchEvent
 * and onInterceptTouchEvent return false, so the pager never pages on its own. In that case
 * dispatchTouchEvent tracks the finger's x from ACTION_DOWN and swallows each ACTION_MOVE whose
 * direction is disabled. All other events are still dispatched, so child views keep receiving
 * them. The left and right flags are consulted only while isCanScroll is false.
 */
package com.meltavan.immigrationwh.function.person_order.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * 可控制左右滑动的ViewPager
 */
public class SlideEnabledPager extends ViewPager {

    private static final String TAG = "SlideEnabledPager";
    //是否可以滑动
    private boolean isCanScroll = false;

    //是否可以左滑
    private boolean isCanScrollLeft = true;
    //是否可以右滑
    private boolean isCanScrollRight = true;
    /**
     * Last accepted x position. It is set on ACTION_DOWN and advanced after each allowed move, so
     * every move is measured against the previous accepted one.
     */
    private float beforeX;

    public SlideEnabledPager(Context context) {
        super(context);

    }

    public SlideEnabledPager(Context context, AttributeSet attrs) {
        super(context,attrs);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false when scrolling is off stops ViewPager from treating drags as page
        // changes.
        if (isCanScroll) {
            return super.onTouchEvent(ev);
        }
        return false;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves the gesture with the child views.
        if (isCanScroll) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Starts true so that a blocked move returns as consumed and ends its dispatch without any
        // view seeing it.
        boolean isConsume = true;
        if (isCanScroll) {
            //可以滑动时直接交由父类处理触摸事件
            isConsume = super.dispatchTouchEvent(ev);
        } else {
            //没有权限时判断滑动方向   是否能接管，可以就接管
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // down事件，记录初始值
                    beforeX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // move事件操作
                    float motionValue = ev.getX() - beforeX;
                    // Example: a down at x=200 and a move to x=150 give -50, a leftward drag,
                    // which is dropped if left is disabled. beforeX stays 200, so later moves are
                    // still measured from there.
                    if (motionValue < 0 && !isCanScrollLeft) {
                        //左滑
                        Log.e(TAG, "禁止左滑");
                        return isConsume;
                    } else if (motionValue > 0 && !isCanScrollRight) {
                        //右滑
                        Log.e(TAG, "禁止右滑");
                        return isConsume;
                    }
                    //记录上次滑动位置
                    beforeX = ev.getX();
                    break;

                default:
                    break;
            }
            // Down, allowed moves and other actions such as up reach children as usual.
            isConsume = super.dispatchTouchEvent(ev);
        }
        return isConsume;
    }


    public boolean isScrollble() {
        return isCanScroll;
    }

    /**
     * Setting this to true makes the left and right flags irrelevant.
     */
    public void setScrollble(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    public boolean isCanScrollLeft() {
        return isCanScrollLeft;
    }

    public void setIsCanScrollLeft(boolean isCanScrollLeft) {
        this.isCanScrollLeft = isCanScrollLeft;
    }

    public boolean isCanScrollRight() {
        return isCanScrollRight;
    }

    public void setIsCanScrollRight(boolean isCanScrollRight) {
        this.isCanScrollRight = isCanScrollRight;
    }
}
