/*
 * Placeholder tab that only inflates the fragment_more layout. Binding, loading and result
 * handling are empty, so any result dispatched to it is ignored.
 */
package com.meltavan.immigrationwh.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meltavan.immigrationwh.R;

public class MoreFragment extends BaseFragment {

	private LinearLayout rootView;
	
	private void bindViews() {
	
	}
	
	private void loadData() {
	
	}
	
	@Override
	protected void handleResult(int type, Object object) {
	
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	super.onActivityCreated(savedInstanceState);
		//元素绑定
		bindViews();
		//加载数据
		loadData();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			//加载布局
			rootView = (LinearLayout) inflater.inflate(R.layout.fragment_more, container, false);
		return rootView;
	}
}
