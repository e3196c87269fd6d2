/*
 * Stand-in for the easyrecyclerview library (com.zly.www.easyrecyclerview), written for this
 * project from the app's callers.
 */
package com.zly.www.easyrecyclerview.listener;

/**
 * Told when the list asks for its first page again: after a pull on the list or an
 * EasyDefRecyclerView.autoRefresh() call. The owner answers with refreshComplete().
 */
public interface OnRefreshListener {
    void onRefreshListener();
}
