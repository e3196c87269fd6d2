/*
 * A list view with pull-to-refresh and load-more, wrapped around an EasyDefRecyclerView and paged
 * through an owner callback. A refresh resets pageNum to 1 and a load increments it. After a
 * one-second delay the owner gets REFRESH or LOADMORE and a Bundle holding the page number and
 * this view's tag. The owner answers with updateData or loadMoreData, which record the page as
 * shown, or with reductionState or loadFail, which roll pageNum back. setData must come first,
 * because it creates the adapter that the other data methods use.
 */
package com.meltavan.immigrationwh.function.home.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.bean.HomeWuhanLiveRangeInfo;
import com.meltavan.immigrationwh.function.home.ui.adapter.LiveCommunityListAdapter;
import com.meltavan.immigrationwh.tools.helpui.DividerItemDecoration;
import com.meltavan.immigrationwh.tools.helpui.OnPagerListRefrashListener;
import com.zly.www.easyrecyclerview.EasyDefRecyclerView;
import com.zly.www.easyrecyclerview.listener.OnLoadListener;
import com.zly.www.easyrecyclerview.listener.OnRefreshListener;

import java.util.ArrayList;

public class LiveCommunityItemView extends LinearLayout implements OnRefreshListener, OnLoadListener {
    private Context context;
    private LiveCommunityListAdapter adapter;

    // ****************************
    //                  变量区域
    // ****************************
    private EasyDefRecyclerView liveCommunityList;
    private ArrayList<HomeWuhanLiveRangeInfo> wuhanLiveRangeInfos = new ArrayList<>();
    /**
     * The page being asked for; it moves ahead of shownPageNum while a request is pending.
     */
    private int pageNum = 1;
    /**
     * The page that the shown list ends with. reductionState goes back to it, so a request that is
     * not applied is asked for again by the next load.
     */
    private int shownPageNum = 1;
    private int pageSize = 20;
    /**
     * Holds -1 until setTotal is called; any list size is >= -1, so the footer reads as having no
     * more items.
     */
    private int total = -1;

    private Handler handler = new Handler();

    /**
     * True until setData runs, so getIsFirstLoad tells the owner whether the first data set is
     * still missing.
     */
    private boolean isFirst = true;

    private OnPagerListRefrashListener mListener;

    /**
     * Passed as the first argument of onRefreshing so the owner can tell a refresh from a load.
     */
    public final static int REFRESH = 1;
    public final static int LOADMORE = 2;

    /**
     * Bundle keys under which the owner reads the page number and the view's tag.
     */
    public final static String KEY_PAGENUM = "key_pagenum";
    public final static String KEY_TAG = "key_tag";

    public LiveCommunityItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LiveCommunityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LiveCommunityItemView(Context context, OnPagerListRefrashListener onRefreshListener) {
        super(context);
        this.context = context;
        this.mListener = onRefreshListener;
        initView();
    }


    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.live_community_item_view, this);
        liveCommunityList = (EasyDefRecyclerView) findViewById(R.id.liveCommunityList);

        liveCommunityList.setOnRefreshListener(this);
        liveCommunityList.setOnLoadListener(this);
    }

    /**
     * The caller's list object itself is kept, so later loadMoreData calls append into that same
     * list.
     */
    public void setData(ArrayList<HomeWuhanLiveRangeInfo> wuhanLiveRangeInfos) {
        this.wuhanLiveRangeInfos = wuhanLiveRangeInfos;
        this.isFirst = false;
        liveCommunityList.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        adapter = new LiveCommunityListAdapter(context);
        liveCommunityList.setAdapter(adapter);
        adapter.addAll(wuhanLiveRangeInfos);
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;

        setFootState();
    }

    /**
     * The old list is emptied before being replaced, and that list may be the one the caller
     * passed in earlier. shownPageNum takes the current pageNum, which is 1 after a refresh
     * gesture.
     */
    public void updateData(ArrayList<HomeWuhanLiveRangeInfo> wuhanLiveRangeInfos) {
        this.wuhanLiveRangeInfos.clear();
        this.wuhanLiveRangeInfos = wuhanLiveRangeInfos;
        adapter.clear();
        adapter.update(wuhanLiveRangeInfos);
        shownPageNum = pageNum;
        liveCommunityList.refreshComplete();
    }

    /**
     * Example: with page 1 shown, a load gesture sets pageNum to 2; this call appends the rows and
     * records 2 as shown.
     */
    public void loadMoreData(ArrayList<HomeWuhanLiveRangeInfo> wuhanLiveRangeInfos) {
        this.wuhanLiveRangeInfos.addAll(wuhanLiveRangeInfos);
        adapter.addAll(wuhanLiveRangeInfos);
        shownPageNum = pageNum;
        liveCommunityList.loadComplete();
    }

    public ArrayList<HomeWuhanLiveRangeInfo> getdata() {
        return wuhanLiveRangeInfos;
    }

    public boolean getIsFirstLoad() {
        return isFirst;
    }

    /**
     * Example: with total 45, 40 rows keep the footer loading, and 45 rows switch it to no more.
     */
    public void setTotal(int total) {
        this.total = total;

        setFootState();
    }

    /**
     * Example: with shownPageNum 2, a load gesture moves pageNum to 3; this resets it to 2, so the
     * next load asks for page 3 again. Both indicators are stopped because either gesture may be
     * in progress.
     */
    public void reductionState() {
        pageNum = shownPageNum;
        liveCommunityList.loadComplete();
        liveCommunityList.refreshComplete();
    }

    /**
     * Ends the refresh or load after an error reply. The end row shows the failure, and a tap on
     * it asks for the next page again.
     */
    public void loadFail() {
        pageNum = shownPageNum;
        liveCommunityList.refreshComplete();
        liveCommunityList.loadFail();
    }

    /**
     * 设置底部提示状态
     */
    private void setFootState() {
        // Uses >= so a list that reaches or passes the total counts as complete.
        if (wuhanLiveRangeInfos.size() >= total) {
            liveCommunityList.noMore();
        } else {
            liveCommunityList.loading();
        }
    }

    @Override
    public void onRefreshListener() {

        // A refresh always restarts paging from the first page.
        pageNum = 1;

        // The runnable reads pageNum when it runs, one second later, not when it is posted. At
        // that point the view needs a tag. Only the listener constructor sets mListener; without
        // it the refresh only ends.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    reductionState();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt(KEY_PAGENUM, pageNum);
                bundle.putString(KEY_TAG, LiveCommunityItemView.this.getTag().toString());
                mListener.onRefreshing(REFRESH, bundle);
            }
        }, 1000);
    }

    @Override
    public void onLoadListener() {
        // Incremented before posting, so the Bundle carries the page being asked for, e.g. 2 when
        // page 1 is shown.
        pageNum++;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Same path as refresh: with no owner the pending page is rolled back at once.
                if (mListener == null) {
                    reductionState();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt(KEY_PAGENUM, pageNum);
                bundle.putString(KEY_TAG, LiveCommunityItemView.this.getTag().toString());
                mListener.onRefreshing(LOADMORE, bundle);
            }
        }, 1000);
    }
}
