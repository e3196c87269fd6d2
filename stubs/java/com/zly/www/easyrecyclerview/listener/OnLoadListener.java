/*
 * Stand-in for the easyrecyclerview library (com.zly.www.easyrecyclerview), written for this
 * project from the app's callers.
 */
package com.zly.www.easyrecyclerview.listener;

/**
 * Told when the list has reached its end row while more can be loaded. The owner answers with
 * loadComplete() and then loading(), noMore() or loadFail().
 */
public interface OnLoadListener {
    void onLoadListener();
}
