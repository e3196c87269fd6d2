/*
 * Home tab that fetches the first page of news, splits it into a rolling headline strip and a
 * bulletin list, and shows a grid of function buttons that open feature screens. onActivityCreated
 * binds the views, then initViews enqueues message 108 through the core service. The reply comes
 * back through handleResult, which saves or restores the cached news, sorts the items by their
 * isnews flag and calls refreshNewsViews. The headline strip is a ViewSwitcher whose views come
 * from makeView, and rolling is driven by a Runnable posted on handler. Tapping refresh clears all
 * lists, stops rolling and requests the news again.
 */
package com.meltavan.immigrationwh.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import cn.jpush.android.api.JPushInterface;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.store.NewsStore;
import com.meltavan.immigrationwh.tools.utils.CommonUtils;
import com.meltavan.immigrationwh.tools.utils.FontUtil;
import com.meltavan.immigrationwh.tools.utils.FunctionUtil;
import com.meltavan.immigrationwh.tools.utils.UserUtil;
import com.meltavan.immigrationwh.tools.bean.BookBtnInfo;
import com.meltavan.immigrationwh.tools.bean.LocalMessage;
import com.meltavan.immigrationwh.tools.bean.NewsInfo;
import com.meltavan.immigrationwh.tools.bean.result.NewsInfoResult;
import com.meltavan.immigrationwh.ui.adapter.FunctionAdapter;
import com.meltavan.immigrationwh.ui.adapter.NewsInfoAdapter;
import com.meltavan.immigrationwh.ui.activity.HkMacaoAgainAgreementActivity;
import com.meltavan.immigrationwh.ui.activity.LawListActivity;
import com.meltavan.immigrationwh.ui.activity.LicenseGuideStep1Activity;
import com.meltavan.immigrationwh.ui.activity.LoginActivity;
import com.meltavan.immigrationwh.ui.activity.MyAppointmentListActivity;
import com.meltavan.immigrationwh.ui.activity.NearbyPointActivity;
import com.meltavan.immigrationwh.ui.activity.NewsListActivity;
import com.meltavan.immigrationwh.ui.activity.OrderPersonalActivity;
import com.meltavan.immigrationwh.ui.widget.ListViewShowALL;
import com.meltavan.immigrationwh.ui.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BookFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
		ViewSwitcher.ViewFactory {
	// 类别 0 是滚动新闻 1是公告信息
	private ArrayList<NewsInfo> allNews = new ArrayList<>();
	private ArrayList<NewsInfo> bulletinNews = new ArrayList<>();

	private ListViewShowALL newsList;

	/**
	 * Items with isnews 0, shown one at a time in rollNotice. handleResult fills this list and
	 * only the refresh click empties it.
	 */
	ArrayList<NewsInfo> rollNews = new ArrayList<>();
	/**
	 * Index into rollNews that makeView reads; loadNews resets it to 0 before each request.
	 */
	int rollIndex = 0;

	private LinearLayout rootView;

	ViewSwitcher rollNotice;

	private ArrayList<BookBtnInfo> menuButtons = new ArrayList<>();

	private ScrollView scrollView;
	Handler handler;
	private ProgressBar progressBar;
	private TextView refreshText, checkMoreText;

	private NewsStore newsStore;

	private MyGridView functionGrid;
	
	private TextView arrowText;
	private TextView noticeImage;

	private NewsInfoAdapter newsAdapter;
	private FunctionAdapter functionAdapter;

	private LinearLayout rollNoticeLayout;

	/**
	 * Null until a reply holds more than one rolling item; kept so the refresh click and onDestroy
	 * can remove it from handler.
	 */
	private Runnable rollRunnable;
	
	private TextView leftText, rightText;

	private void bindViews() {
		scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
		refreshText = (TextView) rootView.findViewById(R.id.refresh);
		noticeImage = (TextView) rootView.findViewById(R.id.notice_img);
		
		refreshText.setTypeface(FontUtil.getTypeface(getActivity()));
		noticeImage.setTypeface(FontUtil.getTypeface(getActivity()));
		
		rollNotice = (ViewSwitcher) rootView.findViewById(R.id.roll_notice);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
		checkMoreText = (TextView) rootView.findViewById(R.id.check_more);

		rollNoticeLayout = (LinearLayout) rootView.findViewById(R.id.ll_roll_notice);
		newsList = (ListViewShowALL) rootView.findViewById(R.id.lv_news);

		refreshText.setOnClickListener(this);
		checkMoreText.setOnClickListener(this);
		scrollView.smoothScrollTo(0, 20);
		functionGrid = (MyGridView) rootView.findViewById(R.id.gv_function);
	}

	private void initViews() {
		handler = new Handler();
		newsStore = new NewsStore(getActivity());
		// newsStore and handler are created before the request goes out, because handleResult and
		// refreshNewsViews use them when the reply arrives.
		loadNews();

		menuButtons = FunctionUtil.getFunctions(getActivity());
		menuButtons.remove(1);
		// 移除第二、三个功能按钮
		menuButtons.remove(1);
		functionAdapter = new FunctionAdapter(getActivity(), menuButtons);
		functionGrid.setAdapter(functionAdapter);
		functionGrid.setOnItemClickListener(this);
	}

	/**
	 * Shows the spinner, hides refresh and asks for page 1 with 5 items as message 108; the answer
	 * arrives later in handleResult.
	 */
	private void loadNews() {
		progressBar.setVisibility(View.VISIBLE);
		refreshText.setVisibility(View.GONE);
		rollIndex = 0;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pageNo", "1");
		params.put("pageSize", "5");
		coreService.enqueueMessage(new LocalMessage(getActivity(), 108, params));
	}

	@Override
	protected void handleResult(int type, Object object) {
		if (type == 108) {
			NewsInfoResult result = (NewsInfoResult) object;
			// On success the fresh rows replace the stored copy. On failure the last stored rows
			// are shown instead, refresh stays visible for a retry, and the server message appears
			// in a toast.
			if (result.isSuccess()) {
				allNews = result.getRows();
				newsStore.clear();
				newsStore.save(allNews);
				progressBar.setVisibility(View.GONE);
				refreshText.setVisibility(View.INVISIBLE);
				checkMoreText.setVisibility(View.VISIBLE);
			} else {
				allNews = newsStore.load();
				progressBar.setVisibility(View.GONE);
				refreshText.setVisibility(View.VISIBLE);
				CommonUtils.showToast(getActivity(), R.mipmap.ic_action_info, result.getMsg());
			}

			if (allNews.size() != 0) {

				// Items whose isnews is neither 0 nor 1 are dropped. Rows are appended, so the
				// lists must be empty beforehand; the refresh click empties them.
				for (NewsInfo n : allNews) {
					if (n.getIsnews() == 0) {
						rollNews.add(n);
					} else if (n.getIsnews() == 1) {
						bulletinNews.add(n);
					}
				}
				// setFactory builds the switcher's two views at once by calling makeView twice.
				rollNotice.setFactory(this);
				rollNoticeLayout.setVisibility(View.VISIBLE);
				refreshNewsViews(rollNews, bulletinNews);
			}
		}
	}

	/**
	 * Zero rolling items hide the strip, one is shown without rolling, and from two on rolling
	 * starts 3 seconds later. An empty bulletin list hides newsList.
	 */
	private void refreshNewsViews(ArrayList<NewsInfo> rollItems, ArrayList<NewsInfo> bulletinItems) {
		if (rollItems.size() == 0) {
			rollNoticeLayout.setVisibility(View.GONE);
		} else if (rollItems.size() == 1) {
			rollNoticeLayout.setVisibility(View.VISIBLE);
		} else {
			rollRunnable = new RollRunnable(this, rollItems);
			handler.postDelayed(rollRunnable, 3000);
		}

		if (bulletinItems.size() == 0) {
			newsList.setVisibility(View.GONE);
		} else {
			newsList.setVisibility(View.VISIBLE);
			// The adapter is created only once, with the list passed on the first call.
			if (newsAdapter == null) {
				newsAdapter = new NewsInfoAdapter(getActivity(), bulletinItems);
			}
			newsList.setAdapter(newsAdapter);
			newsAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public View makeView() {
		LinearLayout convertView = (LinearLayout) getActivity().getLayoutInflater()
				.inflate(R.layout.book_roll_news, null);
		Log.e("makeView", "===========" + rollIndex);
		leftText = (TextView) convertView.findViewById(R.id.tv_left);
		rightText = (TextView) convertView.findViewById(R.id.tv_right);
		
		arrowText = (TextView) convertView.findViewById(R.id.arrow);
		arrowText.setTypeface(FontUtil.getTypeface(getActivity()));
		
		if (rollNews.size() != 0) {
			if (rollNews.get(rollIndex).getGgmc() != null) {
				leftText.setText(rollNews.get(rollIndex).getGgmc().toString());
			}
			if (rollNews.get(rollIndex).getFbsj() != null) {
				rightText.setText(rollNews.get(rollIndex).getFbsj().toString());
			}
			convertView.setTag(rollIndex);
			convertView.setOnClickListener(new NewsItemClickListener(this));
		}

		leftText.setTextColor(Color.BLACK);
		rightText.setTextColor(Color.BLACK);

		if (rollNews.size() > 1) {
			rollIndex = 1;
		}

		convertView.setGravity(Gravity.CENTER_VERTICAL);
		return convertView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 布局元素事件绑定
		bindViews();
		// 初始化视图
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refresh:
			allNews.clear();
			rollNews.clear();
			bulletinNews.clear();
			if (newsAdapter != null) {
				newsAdapter.notifyDataSetChanged();
			}
			if (rollRunnable != null) {
				handler.removeCallbacks(rollRunnable);
			}
			// A ViewSwitcher accepts at most two children, so the old views must go before the
			// next reply calls setFactory again.
			rollNotice.removeAllViews();
			loadNews();
			break;
		case R.id.check_more:
			startActivity(new Intent(getActivity(), NewsListActivity.class));
			break;
		default:
			break;
		}
		// The transition runs after every click, including refresh, which starts no activity.
		getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.hold);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (LinearLayout) inflater.inflate(R.layout.fragment_book1, container, false);
		return rootView;
	}

	@Override
	public void onDestroy() {
		// Stops any pending roll step once the fragment is destroyed.
		handler.removeCallbacks(rollRunnable);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Switches on the button's id, not its grid position. Ids 1, 7 and 8 need a login and
		// otherwise open LoginActivity; ids 2 and 3 only show a placeholder toast.
		BookBtnInfo info = (BookBtnInfo) parent.getAdapter().getItem(position);
		switch (info.getId()) {
		case 1:
			Intent intent = null;
			if (!UserUtil.isLogin(getActivity())) {
				intent = new Intent(getActivity(), LoginActivity.class);
			} else {
				intent = new Intent(getActivity(), OrderPersonalActivity.class);
			}
			startActivityWithAnim(intent, false);
			break;
		case 2:
			Toast.makeText(getActivity(), "敬请期待...", Toast.LENGTH_LONG).show();
			break;
		case 3:
			Toast.makeText(getActivity(), "敬请期待...", Toast.LENGTH_LONG).show();
			break;
		case 4:
			startActivityWithAnim(new Intent(getActivity(), LicenseGuideStep1Activity.class), false);
			break;
		case 5:
			startActivityWithAnim(new Intent(getActivity(), LawListActivity.class), false);
			break;
		case 6:
			Intent pointIntent = new Intent(getActivity(), NearbyPointActivity.class);
			pointIntent.putExtra("TAG", "BookFragment");
			startActivityWithAnim(pointIntent, false);
			break;
		case 7:
			Intent secondIntent = null;
			if (!UserUtil.isLogin(getActivity())) {
				secondIntent = new Intent(getActivity(), LoginActivity.class);
			} else {
				secondIntent = new Intent(getActivity(), HkMacaoAgainAgreementActivity.class);
			}
			startActivityWithAnim(secondIntent, false);
			break;
		case 8:
			// Logs the push registration id before the login check for the appointment list.
			String registrationId = JPushInterface.getRegistrationID(getActivity());
			Log.e("BookFragment", "jpush id = " + registrationId);

			Intent myAppointmentIntent = null;
			if (!UserUtil.isLogin(getActivity())) {
				myAppointmentIntent = new Intent(getActivity(), LoginActivity.class);
			} else {
				myAppointmentIntent = new Intent(getActivity(), MyAppointmentListActivity.class);
			}
			startActivityWithAnim(myAppointmentIntent, false);
			break;
		}
	}
}
