/*
 * Stand-in for the RollViewPager library (com.jude.rollviewpager), written for this project from
 * the app's callers.
 */
package com.jude.rollviewpager.hintview;

/**
 * The page hint of a RollPagerView (e.g. a row of dots). Implementations are views.
 */
public interface HintView {

    /** Shows a hint for this many pages. */
    void initView(int count);

    /** Marks this page as the one showing. */
    void setCurrent(int position);
}
