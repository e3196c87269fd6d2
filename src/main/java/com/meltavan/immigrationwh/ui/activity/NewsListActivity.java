/*
 * Fetches a page of news through the presenter and lists it. initData starts the request, and
 * onTaskResult builds a NewsInfoAdapter from the returned rows; a failed reply shows the server
 * message and closes the screen.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.util.CommonUtils;
import com.meltavan.immigrationwh.tools.bean.LocalMessage;
import com.meltavan.immigrationwh.tools.bean.NewsInfo;
import com.meltavan.immigrationwh.tools.bean.result.NewsInfoResult;
import com.meltavan.immigrationwh.ui.adapter.NewsInfoAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewsListActivity extends BaseTitleActivity {
	
	private ListView listView;
	private NewsInfoAdapter adapter;
	private ArrayList<NewsInfo> newsList;
	/**
	 * Nothing in this class changes pageSize or pageNo, so every request asks for page 1 with 10
	 * items.
	 */
	private int pageSize = 10;
	private int pageNo = 1;
	/*
	 * 初始化左上角返回按钮标题
	 */
	private void initViews() {
		initTitleBar(getResources().getString(R.string.list_news), false, false, null);
		
		listView = (ListView) findViewById(R.id.lv_news);
		
	}
	
	/*
	 * 请求接口
	 */
	private void requestNews() {
		// Message type 108 carries the page values as strings; with the defaults the params are
		// pageNo "1" and pageSize "10".
		showLoading(R.string.loading_news, false, true);
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageNo", "" + pageNo);
		params.put("pageSize", "" + pageSize);
		presenter.sendMessage(new LocalMessage(this, 108, params));
	}
	
	@Override
	protected void initData() {
		super.initData();
		startLoading();

	}
	
	private void startLoading() {
		requestNews();
	}
	
	@Override
	protected void onTaskResult(int msgType, Object result) {
		super.onTaskResult(msgType, result);
		// Each successful reply builds a new adapter, so the list shows only the latest page
		// returned.
		if (msgType == 108) {
			hideLoading();
			NewsInfoResult newsInfoResult = (NewsInfoResult) result;
			if (newsInfoResult.isSuccess()) {
				newsList = newsInfoResult.getRows();
				adapter = new NewsInfoAdapter(this, newsList);
				listView.setAdapter(adapter);
			} else {
				CommonUtils.showToast(this, R.mipmap.ic_action_info, newsInfoResult.getMsg());
				finishWithAnimation();
			}
			
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
		initViews();
	}
	
}
