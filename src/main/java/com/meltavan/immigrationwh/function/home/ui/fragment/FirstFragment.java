/*
 * Shows the home tab: a rolling image banner, a four-column grid of function buttons, a flipping
 * news strip, a two-column feature grid and a list of community messages. On creation it draws
 * from home data cached as JSON in preferences. A pull-to-refresh gesture does not load anything
 * itself. After 1.8 s it asks the host, through the OnHomeClickListener given to setListener, to
 * refresh. The host is expected to pass fresh data to setHomeInfo and then call setRefreshComplete
 * to close the header. setHomeInfo copies the four lists on a worker thread, then posts message
 * 100 to myHandler, which binds them to their widgets on the main thread. Button taps are routed
 * by button id to other screens, and some of them require a logged-in user.
 */
package com.meltavan.immigrationwh.function.home.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseFragment;
import com.meltavan.immigrationwh.commonwidget.ListViewShowALL;
import com.meltavan.immigrationwh.function.foreigner.ui.activity.ForeignerOptionsActivity;
import com.meltavan.immigrationwh.function.guide.ui.activity.LawRuleListActivity;
import com.meltavan.immigrationwh.function.guide.ui.activity.LicenseGuideStep1Activity;
import com.meltavan.immigrationwh.function.home.bean.HomeButtonInfo;
import com.meltavan.immigrationwh.function.home.bean.HomeDataInfo;
import com.meltavan.immigrationwh.function.home.bean.HomeWuhanFeatureInfo;
import com.meltavan.immigrationwh.function.home.bean.HomeWuhanLiveRangeInfo;
import com.meltavan.immigrationwh.function.home.bean.HomeWuhanNewsInfo;
import com.meltavan.immigrationwh.function.home.bean.HomeWuhanRollImgInfo;
import com.meltavan.immigrationwh.function.home.ui.activity.LiveCommunityActivity;
import com.meltavan.immigrationwh.function.home.ui.activity.TopNewsListActivity;
import com.meltavan.immigrationwh.function.home.ui.adapter.HomeButtonAdapter;
import com.meltavan.immigrationwh.function.home.ui.adapter.LiveMessageAdapter;
import com.meltavan.immigrationwh.function.home.ui.adapter.RollViewPagerAdapter;
import com.meltavan.immigrationwh.function.home.ui.adapter.WuhanFeatureAdapter;
import com.meltavan.immigrationwh.function.home.widget.NewsRollFlipper;
import com.meltavan.immigrationwh.function.login_register.ui.LoginActivity;
import com.meltavan.immigrationwh.function.person_order.ui.activity.BusinessTypeChooseActivity;
import com.meltavan.immigrationwh.function.station_map.ui.activity.StationPointListActivity;
import com.meltavan.immigrationwh.function.user.OnHomeClickListener;
import com.meltavan.immigrationwh.tools.helpui.DividerGridItemDecoration;
import com.meltavan.immigrationwh.tools.helpui.FullyGridLayoutManager;
import com.meltavan.immigrationwh.tools.helpui.OnRecyclerViewItemClickListener;
import com.meltavan.immigrationwh.tools.utils.HomeButtonUtils;
import com.meltavan.immigrationwh.tools.utils.ToastUtils;
import com.meltavan.immigrationwh.tools.utils.TtfUtils;
import com.meltavan.immigrationwh.tools.utils.UserUtils;
import com.fad.androidlib.sharepreference.CommonPreferences;
import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;

public class FirstFragment extends BaseFragment implements View.OnClickListener, OnRecyclerViewItemClickListener {
    private static final String TAG = "FirstFragment";

    /**
     * Sent to the host's onHomeClick when a pull-to-refresh starts, and also stored as
     * recyclerView's tag whenever setHomeInfo receives data.
     */
    public static final int REFRESH_HOME = 1;

    public static final int HOME_BUTTON_CLICK = 2;


    private RecyclerView recyclerView;
    private LinearLayout thisView;
    private TextView iconLocation;
    private TextView tvLocation;
    private TextView iconSearch;
    private TextView iconPlus;

    /**
     * homeDataInfo holds the latest home data. The four lists below are written by the worker
     * thread in setHomeInfo and read by myHandler on the main thread.
     */
    private HomeDataInfo homeDataInfo;
    private ArrayList<HomeWuhanRollImgInfo> homeWuhanRollImgInfos;
    private ArrayList<HomeWuhanNewsInfo> newsRollInfos;
    private ArrayList<HomeWuhanFeatureInfo> homeWuhanStyleInfos;
    private ArrayList<HomeWuhanLiveRangeInfo> liveMessageInfos;


    private RollPagerView rollPagerView;
    private NewsRollFlipper newsRollFlipper;
    private int currentRollNewsIndex = 0;
    private OnHomeClickListener onHomeClickListener;
    private RecyclerView recViewWuhanFeature;
    private WuhanFeatureAdapter wuhanFeatureAdapter;
    private ListViewShowALL liveMessageList;
    private PtrFrameLayout mPtr;

    @Override
    protected void fragmentMessageSolved(int messageType, Object ret) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires the root element of fragment_first to be a LinearLayout; any other
        // root fails here with a ClassCastException.
        thisView = (LinearLayout) inflater.inflate(R.layout.fragment_first, container, false);
        return thisView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: initView needs nothing from initParam, but initData uses both the
        // views and buttonInfos, so it must run last.
        initParam();
        initView();
        initData();
    }

    private void initParam() {


        // Gson returns null when nothing is stored under HOME_INFO, so on a first launch
        // homeDataInfo stays null and initData skips setHomeInfo.
        homeDataInfo = new Gson().fromJson(commonPreferences.get(CommonPreferences.HOME_INFO), HomeDataInfo.class);
        // onItemClick indexes this list by adapter position, so it must be the same list instance
        // that is handed to HomeButtonAdapter.
        buttonInfos = HomeButtonUtils.getInfo(getActivity());
    }

    private void initView() {
        iconLocation = (TextView) thisView.findViewById(R.id.iconLocation);
        tvLocation = (TextView) thisView.findViewById(R.id.tvLocation);
        iconSearch = (TextView) thisView.findViewById(R.id.iconSearch);
        iconPlus = (TextView) thisView.findViewById(R.id.iconPlus);
        iconLocation.setTypeface(TtfUtils.getTypeFaceInstance(getActivity()));
        tvLocation.setTypeface(TtfUtils.getTypeFaceInstance(getActivity()));
        iconSearch.setTypeface(TtfUtils.getTypeFaceInstance(getActivity()));
        iconPlus.setTypeface(TtfUtils.getTypeFaceInstance(getActivity()));
        mPtr = (PtrFrameLayout) thisView.findViewById(R.id.store_house_ptr_frame);
        rollPagerView = (RollPagerView) thisView.findViewById(R.id.rollPagerView);
        recyclerView = (RecyclerView) thisView.findViewById(R.id.recyclerView);
        newsRollFlipper = (NewsRollFlipper) thisView.findViewById(R.id.newsRollFlipper);
        thisView.findViewById(R.id.llTopNews).setOnClickListener(this);
        recViewWuhanFeature = (RecyclerView) thisView.findViewById(R.id.recViewWuhanFeature);

        // The header is both set as the header view and registered as a UI handler, so it receives
        // the pull progress and the refresh state changes. Its top padding of 15 dp is converted
        // to pixels.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getActivity());
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        mPtr.setHeaderView(header);
        mPtr.addPtrUIHandler(header);
        liveMessageList = (ListViewShowALL) thisView.findViewById(R.id.liveMessageList);
        thisView.findViewById(R.id.liveMessageMroe).setOnClickListener(this);


    }

    private void initData() {
        rollPagerView.setPlayDelay(5000); // 滚动播放时间5秒
        rollPagerView.setAnimationDurtion(500); // 图片切换动画时间0.5s
        rollPagerView.setHintPadding(10, 10, 10, 10); // 设置指示器内边距
        rollPagerView.setHintAlpha(0); // 设置透明度
        rollPagerView.setHintView(new ColorPointHintView(getActivity(),
                ContextCompat.getColor(getActivity(), R.color.common_blue), ContextCompat.getColor(getActivity(), R.color.white)));

        // Four buttons per row. Passing this as the listener routes grid taps to onItemClick.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(getActivity(), 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        HomeButtonAdapter adapter = new HomeButtonAdapter(getActivity(), buttonInfos, this);
        recyclerView.setAdapter(adapter);
        // The refresh flow depends on the host: onHomeClickListener must already be set through
        // setListener, and the header keeps showing its refreshing state until the host calls
        // setRefreshComplete.
        mPtr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                thisView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 1800 ms after the pull begins, on the UI thread, because
                        // postDelayed queues it on the view's message queue.
                        onHomeClickListener.onHomeClick(REFRESH_HOME, null);
                    }
                }, 1800);

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                System.out.println("MainActivity.checkCanDoRefresh");
                // A pull is allowed only when the content cannot scroll up any further, which is
                // the library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        // Horizontal drags, such as swiping the banner, do not start a pull. While a refresh is
        // running, touch events still reach the content instead of being swallowed by the frame.
        mPtr.disableWhenHorizontalMove(true);
        mPtr.setInterceptEventWhileWorking(false);

        // Cached data is shown immediately, before any refresh happens.
        if (homeDataInfo != null)
            setHomeInfo(homeDataInfo);
    }

    /**
     * Callable from any thread. The spawned thread only posts a Runnable to tvLocation, so setText
     * always runs on the UI thread.
     */
    public void setLocationText(final String string) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                tvLocation.post(new Runnable() {
                    @Override
                    public void run() {
                        tvLocation.setText(string);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Handles the two views registered in initView: the top-news row and the "more" link of
        // the live messages.
        switch (v.getId()) {
            case R.id.llTopNews:
                Intent it = new Intent(getActivity(), TopNewsListActivity.class);
                startActivity(it);
                break;
            case R.id.liveMessageMroe:
                Intent it1 = new Intent(getActivity(), LiveCommunityActivity.class);
                startActivity(it1);
                break;
        }
    }

    /**
     * homeInfo must not be null, because its getters are called on the worker thread. The widgets
     * are never touched here directly; they are updated only when message 100 reaches myHandler.
     */
    public void setHomeInfo(final HomeDataInfo homeInfo) {
        this.homeDataInfo = homeInfo;
        new Thread(new Runnable() {
            @Override
            public void run() {
                homeWuhanRollImgInfos = homeInfo.getHome_sygdt();
                newsRollInfos = homeInfo.getHome_ttzx();
                homeWuhanStyleInfos = homeInfo.getHome_whfq();
                liveMessageInfos = homeInfo.getHome_shq();

                Message message = new Message();
                recyclerView.setTag(REFRESH_HOME);
                // 100 is the only what value that handleMessage acts on.
                message.what = 100;
                myHandler.sendMessage(message);

            }
        }).start();
    }

    /**
     * A Handler created without a Looper binds to the Looper of the thread that constructs the
     * fragment, so handleMessage runs on that thread.
     */
    Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // Each section is updated only when its list is non-null and non-empty. For
                    // example, a refresh that brings an empty news list leaves the previous news
                    // flipping and replaces only the other sections.
                    if (homeWuhanRollImgInfos != null && homeWuhanRollImgInfos.size() != 0)
                        rollPagerView.setAdapter(new RollViewPagerAdapter(getActivity(), homeWuhanRollImgInfos));
                    if (newsRollInfos != null && newsRollInfos.size() != 0) {
                        // The flipper is given the full news list and started on every refresh.
                        newsRollFlipper.setViews(newsRollInfos);
                        newsRollFlipper.startFlipping();
                    }
                    if (homeWuhanStyleInfos != null && homeWuhanStyleInfos.size() != 0) {
                        // Two columns. A new adapter is set on every refresh, so old feature items
                        // are replaced, not appended; the divider is added once.
                        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(getActivity(), 2);
                        recViewWuhanFeature.setLayoutManager(layoutManager);
                        if (recViewWuhanFeature.getItemDecorationCount() == 0)
                            recViewWuhanFeature.addItemDecoration(new DividerGridItemDecoration(getActivity()));
                        recViewWuhanFeature.setAdapter(wuhanFeatureAdapter = new WuhanFeatureAdapter(getActivity()));
                        // Items are added after the adapter is attached, so the grid is filled by
                        // this single addAll.
                        wuhanFeatureAdapter.addAll(homeWuhanStyleInfos);
                    }
                    if (liveMessageInfos != null && liveMessageInfos.size() != 0) {
                        // A new adapter is created each time, so the message list shows only the
                        // latest items.
                        liveMessageList.setAdapter(new LiveMessageAdapter(getActivity(), liveMessageInfos));
                    }

                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Filled once in initParam and never reassigned. Its positions match the positions of the
     * button grid.
     */
    private ArrayList<HomeButtonInfo> buttonInfos;


    public void setListener(OnHomeClickListener onHomeClickListener) {
        this.onHomeClickListener = onHomeClickListener;
    }

    /**
     * Ends the header's refreshing state. The host calls this once its refresh has finished.
     */
    public void setRefreshComplete() {
        mPtr.refreshComplete();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The switch uses the button's id rather than its position, so reordering the buttons
        // keeps each tap going to the same screen. Ids without a case do nothing.
        switch (buttonInfos.get(position).getId()) {
            case 1:
                Intent it1 = new Intent(getActivity(), LicenseGuideStep1Activity.class);
                startActivity(it1);
                break;
            case 2:
                Intent it2 = new Intent(getActivity(), StationPointListActivity.class);
                startActivity(it2);
                break;
            case 3:
                Intent it3;
                // Ids 3, 5 and 6 open their screen only for a logged-in user; otherwise they open
                // the login_register LoginActivity.
                if (UserUtils.isLogin(getActivity()))
                    it3 = new Intent(getActivity(), BusinessTypeChooseActivity.class);
                else
                    it3 = new Intent(getActivity(), LoginActivity.class);
                startActivity(it3);
                break;
            case 4:
                Intent it4 = new Intent(getActivity(), LawRuleListActivity.class);
                startActivity(it4);
                break;
            case 5:
                Intent it5;
                if (UserUtils.isLogin(getActivity()))
                    it5 = new Intent(getActivity(), com.meltavan.immigrationwh.function.kefu.helpdeskdemo.ui.LoginActivity.class);
                else
                    it5 = new Intent(getActivity(), LoginActivity.class);
                startActivity(it5);
                break;
            case 6:
                Intent it6;
                if (UserUtils.isLogin(getActivity()))
                    it6 = new Intent(getActivity(), ForeignerOptionsActivity.class);
                else
                    it6 = new Intent(getActivity(), LoginActivity.class);
                startActivity(it6);
                break;
            case 7:
                // Id 7 only shows a toast and opens no screen.
                ToastUtils.showToast(getActivity(),"测试中,暂未未开放");
                break;

        }
    }
}
