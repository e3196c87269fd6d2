package com.meltavan.immigrationwh.function.person_order.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 控制ViewPager翻页时长的Scroller
 */
public class ViewPagerScroller extends Scroller {

    //翻页时长（毫秒）
    private int mScrollDuration = 800;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    /**
     * 设置翻页时长
     *
     * @param duration 毫秒
     */
    public void setScrollDuration(int duration) {
        this.mScrollDuration = duration;
    }

    /**
     * ViewPager smooth scrolls with the five-argument startScroll, and the four-argument form
     * delegates to it, so every page change takes mScrollDuration whatever duration ViewPager
     * computed.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    /**
     * 通过反射把ViewPager私有的mScroller替换成本对象
     *
     * @param viewPager
     */
    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
