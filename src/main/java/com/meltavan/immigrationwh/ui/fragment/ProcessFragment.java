/*
 * Menu tab with five query and cancellation rows, each opening its own activity when tapped.
 * bindViews runs from onActivityCreated: it finds the rows, registers this fragment as their click
 * listener and gives the ten arrow and icon text views the typeface from FontUtil. The fragment
 * sends no messages, so handleResult and loadData are empty.
 */
package com.meltavan.immigrationwh.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.utils.FontUtil;
import com.meltavan.immigrationwh.ui.activity.GetPostPlaceActivity;
import com.meltavan.immigrationwh.ui.activity.OrderCancelActivity;
import com.meltavan.immigrationwh.ui.activity.QueryExtentActivity;
import com.meltavan.immigrationwh.ui.activity.QueryOrderNumberActivity;
import com.meltavan.immigrationwh.ui.activity.TransactionPointListActivity;

public class ProcessFragment extends BaseFragment implements View.OnClickListener {
	private LinearLayout rootView;

	/**
	 * The five row containers registered in bindViews; their ids are the cases of onClick.
	 */
	private RelativeLayout queryExtentLayout, queryPlaceLayout, queryPointLayout, queryNumLayout, cancelLayout;
	private TextView arrowText1, arrowText2, arrowText3, arrowText4, arrowText5;
	private TextView imageText1, imageText2, imageText3, imageText4, imageText5;

	/**
	 * Relies on rootView from onCreateView, which runs before onActivityCreated. Each row id needs
	 * a matching case in onClick, or the tap only plays the transition.
	 */
	private void bindViews() {

		queryExtentLayout = (RelativeLayout) rootView.findViewById(R.id.process_query_extent);
		queryPlaceLayout = (RelativeLayout) rootView.findViewById(R.id.process_query_place);
		queryPointLayout = (RelativeLayout) rootView.findViewById(R.id.process_query_point);
		queryNumLayout = (RelativeLayout) rootView.findViewById(R.id.process_query_num);
		cancelLayout = (RelativeLayout) rootView.findViewById(R.id.process_cancel);

		queryExtentLayout.setOnClickListener(this);
		queryPlaceLayout.setOnClickListener(this);
		queryPointLayout.setOnClickListener(this);
		queryNumLayout.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);

		arrowText1 = (TextView) rootView.findViewById(R.id.arrow1);
		arrowText2 = (TextView) rootView.findViewById(R.id.arrow2);
		arrowText3 = (TextView) rootView.findViewById(R.id.arrow3);
		arrowText4 = (TextView) rootView.findViewById(R.id.arrow4);
		arrowText5 = (TextView) rootView.findViewById(R.id.arrow5);

		// All ten text views receive the same typeface; any one left out keeps the default font.
		arrowText1.setTypeface(FontUtil.getTypeface(getActivity()));
		arrowText2.setTypeface(FontUtil.getTypeface(getActivity()));
		arrowText3.setTypeface(FontUtil.getTypeface(getActivity()));
		arrowText4.setTypeface(FontUtil.getTypeface(getActivity()));
		arrowText5.setTypeface(FontUtil.getTypeface(getActivity()));
		
		imageText1 = (TextView) rootView.findViewById(R.id.image1);
		imageText2 = (TextView) rootView.findViewById(R.id.image2);
		imageText3 = (TextView) rootView.findViewById(R.id.image3);
		imageText4 = (TextView) rootView.findViewById(R.id.image4);
		imageText5 = (TextView) rootView.findViewById(R.id.image5);
		
		imageText1.setTypeface(FontUtil.getTypeface(getActivity()));
		imageText2.setTypeface(FontUtil.getTypeface(getActivity()));
		imageText3.setTypeface(FontUtil.getTypeface(getActivity()));
		imageText4.setTypeface(FontUtil.getTypeface(getActivity()));
		imageText5.setTypeface(FontUtil.getTypeface(getActivity()));
	}

	private void loadData() {

	}

	/**
	 * Empty because this fragment enqueues nothing; results reaching it through dispatchResult are
	 * ignored.
	 */
	@Override
	protected void handleResult(int type, Object object) {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 元素绑定
		bindViews();
		// 加载数据
		loadData();
	}

	@Override
	public void onClick(View v) {
		// Uses plain startActivity rather than the base helper. The slide-in transition is applied
		// once after the switch, for every click, including ids with no case.
		switch (v.getId()) {
		case R.id.process_query_extent:
			startActivity(new Intent(getActivity(), QueryExtentActivity.class));
			break;
		case R.id.process_query_place:
			startActivity(new Intent(getActivity(), GetPostPlaceActivity.class));
			break;
		case R.id.process_query_point:
			startActivity(new Intent(getActivity(), TransactionPointListActivity.class));
			break;
		case R.id.process_query_num:
			startActivity(new Intent(getActivity(), QueryOrderNumberActivity.class));
			break;
		case R.id.process_cancel:
			startActivity(new Intent(getActivity(), OrderCancelActivity.class));
			break;
		default:
			break;
		}
		getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.hold);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 加载布局
		rootView = (LinearLayout) inflater.inflate(R.layout.fragment_process, container, false);
		return rootView;
	}
}
