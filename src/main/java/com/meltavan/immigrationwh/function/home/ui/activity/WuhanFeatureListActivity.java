/*
 * Shows a pageable list for one feature column, chosen by the HomeWuhanFeatureInfo passed in the
 * starting intent under Constants.INTENT_DATA. The column's title labels the title bar, and its
 * column id is sent with every GET_WUHAN_FEATURE_LIST request through the bound core service.
 * Refresh and load-more callbacks wait one second on the main-thread handler before sending the
 * current page. onBaseMessageSolved then replaces or appends adapter rows according to isRefresh,
 * advances pageNum, and uses the server total to switch the list between load-more and no-more.
 * Nothing is requested until the core service is bound.
 */
package com.meltavan.immigrationwh.function.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.TitleBarView;
import com.meltavan.immigrationwh.function.home.bean.HomeWuhanFeatureInfo;
import com.meltavan.immigrationwh.function.home.bean.result.HomeWuhanFeatureResult;
import com.meltavan.immigrationwh.function.home.ui.adapter.WuhanFeatureListAdapter;
import com.meltavan.immigrationwh.network.scene.HomeDataScene;
import com.meltavan.immigrationwh.tools.constants.Constants;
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

public class WuhanFeatureListActivity extends BaseWhcrjActivity implements OnRefreshListener, OnLoadListener {

    private EasyDefRecyclerView recyclerWuhanFeature;

    private Intent it;
    /**
     * Column chosen on the previous screen. It is read once in initParam and used for the title
     * and for the column id of every request.
     */
    private HomeWuhanFeatureInfo info;

    //配置item
    private ArrayList<HomeWuhanFeatureInfo> infos;

    //适配器
    private WuhanFeatureListAdapter wuhanFeatureListAdapter;

    /**
     * Next page to request. Refresh resets it to 1 and each successful answer adds one, so a
     * failed page is requested again on the next load.
     */
    private int pageNum = 1;   //页号，1开始
    private int pageSize = 20;  //每页返回数据量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: initParam must run first because initView reads info for the title, and
        // initData needs the view that initView looked up.
        initParam();
        initView();
        initData();
    }

    @Override
    protected void initParam() {
        super.initParam();

        it = getIntent();
        // The extra must be present and hold a HomeWuhanFeatureInfo. If it is missing, info stays
        // null and initView then fails on getTitle.
        info = (HomeWuhanFeatureInfo) it.getSerializableExtra(Constants.INTENT_DATA);
    }

    @Override
    protected void initView() {
        super.initView();

        setContentView(R.layout.activity_wuhan_feature_list);

        //设置标题
        setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, info.getTitle(), null, null, null);
        recyclerWuhanFeature = (EasyDefRecyclerView) findViewById(R.id.recyclerWuhanFeature);

    }

    @Override
    protected void initData() {
        super.initData();

        recyclerWuhanFeature.setLayoutManager(new LinearLayoutManager(this));
        //添加分割线
        recyclerWuhanFeature.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        wuhanFeatureListAdapter = new WuhanFeatureListAdapter(this);
        recyclerWuhanFeature.setAdapter(wuhanFeatureListAdapter);

        recyclerWuhanFeature.setOnRefreshListener(this);
        recyclerWuhanFeature.setOnLoadListener(this);
    }

    /**
     * column_id is taken from info on each call, so every page is requested for the same column.
     * pageNum and pageSize are sent as decimal strings.
     */
    private void net_getWuhanFeatureList(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("column_id", info.getColumn_id());
        params.put("pageNum", pageNum+"");
        params.put("pageSize", pageSize+"");
        params.put("state", "1");
        coreService.receiveMessage(new LocalMessage(this, MessageType.GET_WUHAN_FEATURE_LIST, HomeDataScene.class, params, null));
    }

    @Override
    protected void onCoreServiceBindSuccess() {
        super.onCoreServiceBindSuccess();

        // Loading starts here rather than in onCreate, because every request goes through
        // coreService, which is only usable after binding.
        recyclerWuhanFeature.autoRefresh();

    }

    @Override
    protected void onBaseMessageSolved(int messageType, Object ret) {
        super.onBaseMessageSolved(messageType, ret);

        switch (messageType){
            case MessageType.GET_WUHAN_FEATURE_LIST: {
                hideProgress();
                // Both indicators are stopped on success and on failure alike, so neither spinner
                // stays visible.
                recyclerWuhanFeature.refreshComplete();//刷新完成
                recyclerWuhanFeature.loadComplete();//加载更多完成

                HomeWuhanFeatureResult result = (HomeWuhanFeatureResult)ret;
                if(result.getCode().equals("0")){
                    infos = result.getList();
                    total = result.getTotal();

                    // isRefresh tells which callback sent the request: a refresh replaces all rows
                    // with the first page, and a load appends the new page after the existing
                    // rows.
                    if(isRefresh){
                        wuhanFeatureListAdapter.clear();
                        wuhanFeatureListAdapter.update(infos);
                    }else{
                        wuhanFeatureListAdapter.addAll(infos);
                    }
                    pageNum++;

                    // Compares the server total with the adapter count minus one. For example,
                    // with total = 45, noMore is shown only once getItemCount() reaches 46, and
                    // any smaller count keeps load-more enabled.
                    if((wuhanFeatureListAdapter.getItemCount()-1)>=total)//已加载全部
                        recyclerWuhanFeature.noMore();
                    else//当前页全部加载完毕，还有数据可加载
                        recyclerWuhanFeature.loading();
                }else {
                    // On a code other than "0" the server message is shown and pageNum stays
                    // unchanged, so the next load retries the same page.
                    ToastUtils.showToast(this, result.getMsg());
                    recyclerWuhanFeature.loadFail();//加载失败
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
        // Refresh restarts at page 1 so that the replaced list begins with the first page.
        pageNum = 1;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                net_getWuhanFeatureList();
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
                net_getWuhanFeatureList();
            }
        }, 1000);
    }

    /**
     * Created along with the activity on the main thread, so the delayed requests run on the main
     * looper.
     */
    private Handler handler = new Handler();
}
