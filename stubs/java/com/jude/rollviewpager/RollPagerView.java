/*
 * Stand-in for the RollViewPager library (com.jude.rollviewpager), written for this project from
 * the app's callers: a banner pager that turns its pages by itself, with a page hint.
 */
package com.jude.rollviewpager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.hintview.HintView;

/**
 * A ViewPager with a hint bar along its bottom. While it is on screen and has more than one
 * page, it moves to the next page every play delay (back to the first after the last), taking
 * the animation duration for the move; a finger on the pager holds it.
 */
public class RollPagerView extends RelativeLayout {

    private ViewPager viewPager;
    private FrameLayout hintBar;
    private HintView hintView;
    private PagerAdapter adapter;

    private int playDelay = 3000;
    private int animationDuration = 300;
    private int hintAlpha = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            turnToNextPage();
            schedulePlay();
        }
    };

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            resetHint();
            schedulePlay();
        }
    };

    public RollPagerView(Context context) {
        super(context);
        init(context);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        hintBar = new FrameLayout(context);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(hintBar, barParams);
        applyHintAlpha();

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) {
                    hintView.setCurrent(position);
                }
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(dataObserver);
        viewPager.setAdapter(adapter);
        resetHint();
        schedulePlay();
    }

    /** Milliseconds each page stays before the next one comes; 0 or less stops turning. */
    public void setPlayDelay(int delay) {
        this.playDelay = delay;
        schedulePlay();
    }

    /** Milliseconds the move to the next page takes. */
    public void setAnimationDurtion(int duration) {
        this.animationDuration = duration;
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        hintBar.setPadding(left, top, right, bottom);
    }

    /** Opacity (0-255) of the dark band behind the hint. */
    public void setHintAlpha(int alpha) {
        this.hintAlpha = alpha;
        applyHintAlpha();
    }

    /** The hint to show; it must be a view. */
    public void setHintView(HintView hintView) {
        hintBar.removeAllViews();
        this.hintView = hintView;
        if (hintView != null) {
            hintBar.addView((View) hintView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        resetHint();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacks(playNext);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                schedulePlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedulePlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(playNext);
        super.onDetachedFromWindow();
    }

    private void applyHintAlpha() {
        hintBar.setBackgroundColor(Color.argb(Math.max(0, Math.min(255, hintAlpha)), 0, 0, 0));
    }

    private void resetHint() {
        if (hintView != null) {
            hintView.initView(adapter != null ? adapter.getCount() : 0);
            hintView.setCurrent(viewPager.getCurrentItem());
        }
    }

    /** (Re)starts the countdown to the next page, when there is somewhere to turn to. */
    private void schedulePlay() {
        handler.removeCallbacks(playNext);
        if (playDelay > 0 && adapter != null && adapter.getCount() > 1 && isAttachedToWindow()) {
            handler.postDelayed(playNext, playDelay);
        }
    }

    private void turnToNextPage() {
        if (adapter == null || adapter.getCount() < 2) {
            return;
        }
        int next = (viewPager.getCurrentItem() + 1) % adapter.getCount();
        int width = viewPager.getWidth();
        if (next == 0 || width <= 1 || animationDuration <= 0 || !viewPager.beginFakeDrag()) {
            // Back to the first page, or nothing to animate over: change page at once.
            viewPager.setCurrentItem(next, false);
            return;
        }
        // Drag the pager over by hand for the set duration; stopping one pixel short of the
        // full width lets the pager settle on the next page by itself.
        ValueAnimator animator = ValueAnimator.ofInt(0, width - 1);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int dragged = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (viewPager.isFakeDragging()) {
                    viewPager.fakeDragBy(-(value - dragged));
                }
                dragged = value;
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (viewPager.isFakeDragging()) {
                    viewPager.endFakeDrag();
                }
            }
        });
        animator.start();
    }
}
