/*
 * Shows one NewsInfo passed in the intent under "newsInfo": its title, body and date fill three
 * text views found after onCreate inflates the layout.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.bean.NewsInfo;

public class NewsDetailsActivity extends BaseTitleActivity {
	
	private Intent intent;
	private NewsInfo newsInfo;
	private TextView titleView;
	private TextView contentView;
	private TextView dateView;
	/*
	 * 初始化左上角返回按钮标题
	 */
	private void initViews() {
		initTitleBar(getResources().getString(R.string.details_news), false, false, null);
		titleView = (TextView) findViewById(R.id.title);
		contentView = (TextView) findViewById(R.id.content);
		dateView = (TextView) findViewById(R.id.date);
	}
	
	/**
	 * The body text depends on getIsnews: 0 shows getGgnr and 1 shows getNews, each indented with
	 * four spaces, and any other value leaves the content view as the layout set it. This must run
	 * after initViews, because it fills the views that initViews looks up.
	 */
	private void showNews() {
		intent = getIntent();
		newsInfo = (NewsInfo) intent.getSerializableExtra("newsInfo");
		
		titleView.setText(newsInfo.getGgmc());
		if(newsInfo.getIsnews() == 0){
			contentView.setText("    " +newsInfo.getGgnr());
		}
		if(newsInfo.getIsnews() == 1){
			contentView.setText("    " +newsInfo.getNews());
		}
		dateView.setText(newsInfo.getFbsj());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_details);
		initViews();
		showNews();
		
	}
	
}
