/*
 * Shows a pageable list of top news items fetched through the bound core service. The
 * pull-to-refresh and load-more callbacks each wait one second on the main-thread handler and then
 * send a GET_TOP_NEWS_LIST message for the current page. The answer arrives in
 * onBaseMessageSolved, which either replaces or appends adapter rows, depending on which callback
 * ran last. pageNum, isRefresh and total are shared between these callbacks and the result
 * handler, and nothing is requested until the core service is bound.
 */
package com.meltavan.immigrationwh.function.home.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.TitleBarView;
import com.meltavan.immigrationwh.function.home.bean.HomeWuhanNewsInfo;
import com.meltavan.immigrationwh.function.home.bean.result.HomeTopNewsResult;
import com.meltavan.immigrationwh.function.home.ui.adapter.TopNewsListAdapter;
import com.meltavan.immigrationwh.network.scene.HomeDataScene;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.meltavan.immigrationwh.tools.helpui.DividerItemDecoration;
import com.meltavan.immigrationwh.tools.utils.ToastUtils;
import com.fad.androidlib.entity.LocalMessage;
import com.zly.www.easyrecyclerview.EasyDefRecyclerView;
import com.zly.www.easyrecyclerview.listener.OnLoadListener;
import com.zly.www.easyrecyclerview.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TopNewsListActivity extends BaseWhcrjActivity implements OnRefreshListener, OnLoadListener {

    private EasyDefRecyclerView recTopNewsList;

    //配置item
    private ArrayList<HomeWuhanNewsInfo> infos;

    //适配器
    private TopNewsListAdapter topNewsListAdapter;

    /**
     * Next page to request. Refresh resets it to 1 and each successful answer adds one, so a
     * failed page is requested again on the next load.
     */
    private int pageNum = 1;   //页号，1开始
    private int pageSize = 20;  //每页返回数据量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run before initData, because initData configures the recycler view that
        // initView looks up.
        initParam();
        initView();
        initData();
    }

    @Override
    protected void initParam() {
        super.initParam();

    }

    @Override
    protected void initView() {
        super.initView();

        setContentView(R.layout.activity_top_news_list);

        //设置标题
        setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, getString(R.string.top_news), null, null, null);
        recTopNewsList = (EasyDefRecyclerView) findViewById(R.id.recTopNewsList);

    }

    @Override
    protected void initData() {
        super.initData();

        recTopNewsList.setLayoutManager(new LinearLayoutManager(this));
        //添加分割线
        recTopNewsList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        topNewsListAdapter = new TopNewsListAdapter(this);
        recTopNewsList.setAdapter(topNewsListAdapter);

        recTopNewsList.setOnRefreshListener(this);
        recTopNewsList.setOnLoadListener(this);
    }

    /**
     * Builds the query from the current pageNum and pageSize, sent as decimal strings, and hands
     * it to coreService. The result comes back later as GET_TOP_NEWS_LIST in onBaseMessageSolved.
     */
    private void net_getTopNewsData(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("column_id", "home_ttzx");
        params.put("pageNum", pageNum+"");
        params.put("pageSize", pageSize+"");
        params.put("state", "1");
        coreService.receiveMessage(new LocalMessage(this, MessageType.GET_TOP_NEWS_LIST, HomeDataScene.class, params, null));
    }

    @Override
    protected void onCoreServiceBindSuccess() {
        super.onCoreServiceBindSuccess();

        // Loading starts here rather than in onCreate, because every request goes through
        // coreService, which is only usable after binding.
        recTopNewsList.autoRefresh();

    }

    @Override
    protected void onBaseMessageSolved(int messageType, Object ret) {
        super.onBaseMessageSolved(messageType, ret);

        switch (messageType){
            case MessageType.GET_TOP_NEWS_LIST: {
                hideProgress();
                // Both indicators are stopped on success and on failure alike, so neither spinner
                // stays visible whichever callback sent the request.
                recTopNewsList.refreshComplete();//刷新完成
                recTopNewsList.loadComplete();//加载更多完成

                HomeTopNewsResult result = (HomeTopNewsResult)ret;
                if(result.getCode().equals("0")){
                    infos = result.getList();
                    total = result.getTotal();

                    // isRefresh records which callback sent the request: a refresh replaces all
                    // rows with the first page, and a load appends the new page after the rows
                    // already shown.
                    if(isRefresh){
                        topNewsListAdapter.clear();
                        topNewsListAdapter.update(infos);
                    }else{
                        topNewsListAdapter.addAll(infos);
                    }
                    pageNum++;

                    // Compares the server total with the adapter count minus one. For example,
                    // with total = 45, noMore is shown only once getItemCount() reaches 46, and
                    // any smaller count keeps load-more enabled.
                    if((topNewsListAdapter.getItemCount()-1)>=total)//已加载全部
                        recTopNewsList.noMore();
                    else//当前页全部加载完毕，还有数据可加载
                        recTopNewsList.loading();
                }else {
                    // On a code other than "0" the server message is shown and pageNum stays
                    // unchanged, so the next load retries the same page.
                    ToastUtils.showToast(this, result.getMsg());
                    recTopNewsList.loadFail();//加载失败
                }

                break;
            }
        }
    }

    private boolean isRefresh = false;//是否是刷新
    /**
     * Item count reported by the server; it is -1 until the first successful answer.
     */
    private int total = -1;//总item数

    @Override
    public void onRefreshListener() {//刷新
        isRefresh = true;
        pageNum = 1;
        // The request is sent one second later through the handler rather than at once, so it runs
        // on the main thread after the refresh has started.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                net_getTopNewsData();
            }
        }, 1000);
    }

    @Override
    public void onLoadListener() {//加载更多
        // Load-more leaves pageNum as the last success left it, which already points at the
        // following page.
        isRefresh = false;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                net_getTopNewsData();
            }
        }, 1000);
    }

    /**
     * Created along with the activity on the main thread, so the runnables it posts run on the
     * main looper.
     */
    private Handler handler = new Handler();
}
