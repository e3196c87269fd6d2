/*
 * Shows one list page per community type from LiveCommunityTypeUtils in a ViewPager with tabs,
 * each filled through GET_LIVE_COMMUNITY_LIST messages sent to the core service. Page 0's first
 * load is sent when the service binds, and other pages are loaded the first time they are
 * selected. Refresh and load-more requests come from the page views through onRefreshing. Every
 * request pushes a {stateType, index} pair onto requests before sending, and each reply pops the
 * oldest pair to decide which page it belongs to and whether it replaces, appends or starts that
 * page's data.
 */
package com.meltavan.immigrationwh.function.home.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.TitleBarView;
import com.meltavan.immigrationwh.function.home.bean.HomeWuhanLiveRangeInfo;
import com.meltavan.immigrationwh.function.home.bean.LiveCommunityTypeInfo;
import com.meltavan.immigrationwh.function.home.bean.result.HomeLiveRangeResult;
import com.meltavan.immigrationwh.function.home.ui.adapter.LiveCommunityItemViewAdapter;
import com.meltavan.immigrationwh.function.home.widget.LiveCommunityItemView;
import com.meltavan.immigrationwh.network.scene.HomeDataScene;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.meltavan.immigrationwh.tools.helpui.OnPagerListRefrashListener;
import com.meltavan.immigrationwh.tools.utils.LiveCommunityTypeUtils;
import com.meltavan.immigrationwh.tools.utils.ToastUtils;
import com.fad.androidlib.entity.LocalMessage;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class LiveCommunityActivity extends BaseWhcrjActivity implements OnPagerListRefrashListener {

    private TabPageIndicator tabTitles;
    private ViewPager pager;
    private LiveCommunityItemViewAdapter mAdapter;
    private ArrayList<HomeWuhanLiveRangeInfo> homeWuhanLiveRangeInfos;
    /**
     * One view per type, in the same order as liveCommunityTypeInfos and the pager positions.
     */
    private ArrayList<LiveCommunityItemView> liveCommunityItemViews = new ArrayList<>();
    private ArrayList<LiveCommunityTypeInfo> liveCommunityTypeInfos;
    /**
     * Set from the pager in initPagerView, then kept current by onPageSelected.
     */
    private int currentPagerIndex = -1;
    /**
     * 0 means first load, and 1 or 2 come from onRefreshing. With changeStateIndex, it is taken
     * from the request that a 225 reply answers and decides how the reply is applied.
     */
    private int stateType = 0;
    /**
     * Page index the reply being handled belongs to.
     */
    private int changeStateIndex;
    /**
     * One {stateType, page index} per 225 request, in the order sent. The core service answers its
     * messages one at a time in that order, so each reply answers the oldest entry.
     */
    private LinkedList<int[]> requests = new LinkedList<>();
    private LiveCommunityItemView currentPagerItemView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        initView();
        initData();
    }

    @Override
    protected void initParam() {
        super.initParam();
        // This list sets the number of pages and the column_id each page requests.
        liveCommunityTypeInfos = LiveCommunityTypeUtils.getInfo(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.activity_live_community_list);
        setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, getString(R.string.live_community), null, null, null);
        tabTitles = (TabPageIndicator) findViewById(R.id.tabTitles);
        pager = (ViewPager) findViewById(R.id.pager);
    }

    @Override
    protected void initData() {
        super.initData();
        homeWuhanLiveRangeInfos = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            homeWuhanLiveRangeInfos.add(new HomeWuhanLiveRangeInfo("" + i, "第" + i, "1", "http://img3.imgtn.bdimg.com/it/u=1848124623,2488660522&fm=26&gp=0.jpg", "1", "1", "0", "第" + i + "条", ""+i, "", ""));
        }
        // One page per community type.
        initPagerView(liveCommunityTypeInfos.size());
        setListener();
    }

    private void initPagerView(int size) {
        for (int i = 0; i < size; i++) {
            LiveCommunityItemView liveCommunityItemView = new LiveCommunityItemView(LiveCommunityActivity.this, this );
            // The tag is the page index as text; onRefreshing parses the KEY_TAG value back into
            // an index.
            liveCommunityItemView.setTag("" + i);
            liveCommunityItemViews.add(liveCommunityItemView);
        }
        mAdapter = new LiveCommunityItemViewAdapter(this, liveCommunityTypeInfos, liveCommunityItemViews);
        pager.setAdapter(mAdapter);
        // Binds the tabs to the pager and starts on position 0.
        tabTitles.setViewPager(pager, 0);
        currentPagerIndex = pager.getCurrentItem();
        Log.e("当前显示的页面==", "" + currentPagerIndex);
    }

    private void setListener() {
        tabTitles.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPagerIndex = position;
                // Only pages still marked as first load send a request; the mark is cleared when
                // their first-load reply is applied.
                if (liveCommunityItemViews.get(position).getIsFirstLoad()) {
                    // Queued before sending so the reply can be matched to this page.
                    requests.add(new int[]{0, position});
                    net_getLiveCommunityList(liveCommunityTypeInfos.get(currentPagerIndex), 1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onRefreshing(int type, Bundle bundle) {
        // type is REFRESH or LOADMORE as set by the view, and it is queued with the index just as
        // first loads are.
        int index = Integer.valueOf((String) bundle.get(LiveCommunityItemView.KEY_TAG));
        int pageNum = (int) bundle.get(LiveCommunityItemView.KEY_PAGENUM);
        requests.add(new int[]{type, index});
        net_getLiveCommunityList(liveCommunityTypeInfos.get(index), pageNum);
    }


    /**
     * Asks for page `page` of the type's column, 10 items per page, with state "1".
     */
    private void net_getLiveCommunityList(LiveCommunityTypeInfo liveInfo, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("column_id", liveInfo.getColumn_id());
        map.put("pageNum", "" + page);
        map.put("pageSize", "10");
        map.put("state", "1");
        coreService.receiveMessage(new LocalMessage(this, MessageType.GET_LIVE_COMMUNITY_LIST, HomeDataScene.class, map, null));
    }

    @Override
    protected void onCoreServiceBindSuccess() {
        super.onCoreServiceBindSuccess();
        // Page 0 is shown first, so its first load is sent as soon as the core service can take
        // messages.
        requests.add(new int[]{0, 0});
        net_getLiveCommunityList(liveCommunityTypeInfos.get(0), 1);
    }

    @Override
    protected void onBaseMessageSolved(int messageType, Object ret) {
        super.onBaseMessageSolved(messageType, ret);
        switch (messageType) {
            case MessageType.GET_LIVE_COMMUNITY_LIST:
                HomeLiveRangeResult homeLiveRangeResult = (HomeLiveRangeResult) ret;
                // With no pending request the reply is dropped.
                int[] request = requests.poll();
                if (request == null) {
                    break;
                }
                stateType = request[0];
                changeStateIndex = request[1];
                if (homeLiveRangeResult.getCode().equals("0")) {
                    if (stateType == LiveCommunityItemView.REFRESH) {
                        // A refresh reply replaces the list and total only if its page is still
                        // shown. Example: a refresh sent from page 2 is answered after a swipe to
                        // page 3, so 2 ≠ 3 and page 2 only has its refresh state reset.
                        if (changeStateIndex == currentPagerIndex) {
                            liveCommunityItemViews.get(currentPagerIndex).updateData(homeLiveRangeResult.getList());
                            liveCommunityItemViews.get(currentPagerIndex).setTotal(homeLiveRangeResult.getTotal());
                        } else {
                            liveCommunityItemViews.get(changeStateIndex).reductionState();
                        }
                    } else if (stateType == LiveCommunityItemView.LOADMORE) {
                        // Load-more works the same way, but appends to the list instead of
                        // replacing it.
                        if (changeStateIndex == currentPagerIndex) {
                            liveCommunityItemViews.get(currentPagerIndex).loadMoreData(homeLiveRangeResult.getList());
                            liveCommunityItemViews.get(currentPagerIndex).setTotal(homeLiveRangeResult.getTotal());
                        } else {
                            liveCommunityItemViews.get(changeStateIndex).reductionState();
                        }
                    } else {
                        // A first-load reply is applied to the page that asked for it, and that
                        // page's first-load flag is cleared.
                        liveCommunityItemViews.get(changeStateIndex).setData(homeLiveRangeResult.getList());
                        liveCommunityItemViews.get(changeStateIndex).setIsFirst(false);
                        liveCommunityItemViews.get(changeStateIndex).setTotal(homeLiveRangeResult.getTotal());
                    }
                } else {
                    // On an error reply, the page that asked ends its refresh or load.
                    liveCommunityItemViews.get(changeStateIndex).loadFail();
                    // The server's message is shown for any code other than "0".
                    ToastUtils.showToast(this, homeLiveRangeResult.getMsg());
                }
                break;
        }
    }
}
