/*
 * Lists the signed-in user's foreigner application records in a paged list with pull-to-refresh
 * and load-more. The first page is requested once the core service binds; refresh resets to page 1
 * and load-more asks for the next page, both after a one-second delay. Replies arrive in
 * onBaseMessageSolved, which either replaces or appends the adapter contents, advances pageNum and
 * decides whether more pages remain. pageNum, isRefresh and total are shared between the request
 * and reply paths, so each reply is handled in the mode set by the last listener call.
 */
package com.meltavan.immigrationwh.function.foreigner.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.TitleBarView;
import com.meltavan.immigrationwh.function.foreigner.bean.ForeignerHistoryInfo;
import com.meltavan.immigrationwh.function.foreigner.bean.result.ForeignerHistoryResult;
import com.meltavan.immigrationwh.function.foreigner.ui.adapter.ForeignerHistoryListAdapter;
import com.meltavan.immigrationwh.function.login_register.bean.info.UserInfo;
import com.meltavan.immigrationwh.network.scene.ForeginerOrderListScene;
import com.meltavan.immigrationwh.tools.constants.Constants;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.meltavan.immigrationwh.tools.helpui.DividerItemDecoration;
import com.meltavan.immigrationwh.tools.utils.ToastUtils;
import com.fad.androidlib.entity.LocalMessage;
import com.fad.androidlib.sharepreference.CommonPreferences;
import com.google.gson.Gson;
import com.zly.www.easyrecyclerview.EasyDefRecyclerView;
import com.zly.www.easyrecyclerview.listener.OnLoadListener;
import com.zly.www.easyrecyclerview.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ForeignerHistoryListActivity extends BaseWhcrjActivity implements OnRefreshListener, OnLoadListener {

    private UserInfo userInfo;

    private EasyDefRecyclerView orderList;

    /**
     * A 1-based page index sent with each request; it goes up by one after every successful reply
     * and is reset to 1 on refresh.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private boolean isRefresh = false;
    /**
     * Total record count from the last successful reply; it is -1 until the first one arrives.
     */
    private int total = -1;

    private Handler handler = new Handler();
    private ArrayList<ForeignerHistoryInfo> infos;
    private ForeignerHistoryListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foreigner_history);
        initParam();
        initView();
        initData();
    }

    @Override
    protected void initParam() {
        super.initParam();
        // The user is stored as JSON in preferences, and its user id is sent with every list
        // request.
        userInfo = new Gson().fromJson(commonPreferences.get(CommonPreferences.USER_INFO), UserInfo.class);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, getString(R.string.foreigner_application_record_title), null, null, null);
        orderList = (EasyDefRecyclerView) findViewById(R.id.orderList);
    }

    @Override
    protected void initData() {
        super.initData();
        infos = new ArrayList<>();
        orderList.setLayoutManager(new LinearLayoutManager(this));
        orderList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        orderList.setAdapter(adapter = new ForeignerHistoryListAdapter(this));
        // infos is still empty here, so the list starts blank until the first reply.
        adapter.addAll(infos);

        orderList.setOnRefreshListener(this);
        orderList.setOnLoadListener(this);

    }

    private void net_getOrderList() {

        Map<String, String> map = new HashMap<>();
        map.put("Wgr_userid", userInfo.getUserid());
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");

        // The message type here must match the case in onBaseMessageSolved that handles the reply.
        coreService.receiveMessage(new LocalMessage(this, MessageType.GET_FOREIGNER_ORDER_LIST,
                ForeginerOrderListScene.class, map, null));
    }

    @Override
    protected void onCoreServiceBindSuccess() {
        super.onCoreServiceBindSuccess();
        // The first page is requested only after the service binds, because every request goes
        // through coreService.
        net_getOrderList();
    }

    @Override
    protected void onBaseMessageSolved(int messageType, Object ret) {
        super.onBaseMessageSolved(messageType, ret);
        switch (messageType) {
            case MessageType.GET_FOREIGNER_ORDER_LIST:
                hideProgress();
                // Both the refresh and the load indicators are stopped, whichever action started
                // the request.
                orderList.refreshComplete();
                orderList.loadComplete();
                ForeignerHistoryResult result = (ForeignerHistoryResult) ret;
                if (result.getCode().equals("0")) {
                    // infos now holds only the page just received, not every record loaded so far.
                    infos = result.getList();
                    total = result.getTotal();
                    // Refresh clears the adapter and shows page 1 alone, while load-more appends
                    // the new page after the rows already shown.
                    if (isRefresh) {
                        adapter.clear();
                        adapter.update(infos);
                    } else {
                        adapter.addAll(infos);
                    }
                    pageNum++;
                    // One is subtracted from the adapter's item count before it is compared with
                    // total; for example, with total 45, paging ends once the count reaches 46.
                    if (adapter.getItemCount() - 1 >= total) {
                        orderList.noMore();
                    } else {
                        orderList.loading();
                    }
                } else {
                    // On a code other than "0", the server message is shown and the list shows a
                    // load failure; pageNum is unchanged, so the next load asks for the same page
                    // again.
                    ToastUtils.showToast(ForeignerHistoryListActivity.this, result.getMsg());
                    orderList.loadFail();
                }
                break;
        }
    }


    @Override
    public void onRefreshListener() {
        isRefresh = true;
        pageNum = 1;
        // The fetch runs one second later through the handler created with the activity.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                net_getOrderList();
            }
        }, 1000);
    }

    @Override
    public void onLoadListener() {
        // pageNum is not changed here, because it already points at the next page after the last
        // success.
        isRefresh = false;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                net_getOrderList();
            }
        }, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This switches on resultCode rather than requestCode, so any child screen that returns
        // NEED_REFRESH triggers a refresh.
        switch (resultCode) {
            case Constants.NEED_REFRESH:
                orderList.autoRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A fetch still waiting for its second is dropped with the screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
