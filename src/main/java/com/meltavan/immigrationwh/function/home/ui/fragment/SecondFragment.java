/*
 * Inflates fragment_second as a LinearLayout. It keeps the lifecycle pattern of the other home
 * tabs: initParam, initView and initData run on activity creation, and initParam and initData run
 * again on each resume. These methods and the click handler all have empty bodies, so the tab
 * shows only its static layout.
 */
package com.meltavan.immigrationwh.function.home.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseFragment;

public class SecondFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "SecondFragment";
    private LinearLayout thisView;

    @Override
    protected void fragmentMessageSolved(int messageType, Object ret) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root element of fragment_second must be a LinearLayout, or this cast throws a
        // ClassCastException.
        thisView = (LinearLayout) inflater.inflate(R.layout.fragment_second, container, false);
        return thisView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initParam();
        initView();
        initData();
    }

    private void initParam() {
    }

    private void initView() {
    }

    private void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        initParam();
        initData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

}
