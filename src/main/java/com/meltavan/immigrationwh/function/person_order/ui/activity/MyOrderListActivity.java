/*
 * Lists the signed-in user's appointments a page at a time. The user id comes from the JSON saved
 * in preferences, and the first page is requested as soon as the core service is bound. A
 * pull-to-refresh resets pageNum to 1 and sets isRefresh, while a load-more keeps pageNum; both
 * send the request one second later. Each successful reply either replaces or extends the adapter,
 * advances pageNum, and turns load-more off once the list holds total items. A NEED_REFRESH result
 * from another screen starts a refresh.
 */
package com.meltavan.immigrationwh.function.person_order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.TitleBarView;
import com.meltavan.immigrationwh.function.login_register.bean.info.UserInfo;
import com.meltavan.immigrationwh.function.person_order.bean.OrderInfo;
import com.meltavan.immigrationwh.function.person_order.bean.result.OrderListResult;
import com.meltavan.immigrationwh.function.person_order.ui.adapter.MyOrderListAdapter;
import com.meltavan.immigrationwh.network.scene.OrderListScene;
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

/**
 * 我的预约列表
 */
public class MyOrderListActivity extends BaseWhcrjActivity implements OnRefreshListener, OnLoadListener {

    private EasyDefRecyclerView orderList;

    private MyOrderListAdapter adapter;
    private ArrayList<OrderInfo> infos;

    /**
     * The 1-based page to request next. It goes up after each successful reply and goes back to 1
     * on refresh.
     */
    private int pageNum =1;
    private int pageSize = 20;

    /**
     * Set before each request; the reply uses it to choose between replacing the list and
     * appending to it.
     */
    private boolean isRefresh = false;
    /**
     * The server's total count, -1 until the first successful reply.
     */
    private int total = -1;
    private Handler handler = new Handler();

    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        initParam();
        initView();
        initData();
    }

    @Override
    protected void initParam() {
        super.initParam();
        // The user record is parsed from the JSON stored under USER_INFO. net_getOrderList reads
        // its user id without a check, so a stored user is expected.
        userInfo =new Gson().fromJson(commonPreferences.get(CommonPreferences.USER_INFO),UserInfo.class);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, getString(R.string.my_order_list), null, null, null);
        orderList = (EasyDefRecyclerView) findViewById(R.id.orderList);
    }

    @Override
    protected void initData() {
        super.initData();
        infos = new ArrayList<>();
        orderList.setLayoutManager(new LinearLayoutManager(this));
        orderList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        orderList.setAdapter(adapter = new MyOrderListAdapter(this));
        // infos is still empty here, so this adds nothing; rows arrive only from replies.
        adapter.addAll(infos);
        orderList.setOnRefreshListener(this);
        orderList.setOnLoadListener(this);

    }

    private void net_getOrderList() {
         Map<String,String> map = new HashMap<>();
        map.put("yhid",userInfo.getUserid());
        map.put("pageNum",""+pageNum);
        map.put("pageSize",""+pageSize);

        coreService.receiveMessage(new LocalMessage(this,MessageType.GET_ORDER_LIST,OrderListScene.class,map,null));
    }

    @Override
    protected void onCoreServiceBindSuccess() {
        super.onCoreServiceBindSuccess();
        // Requests go through coreService, so the first page waits for the bind. isRefresh is
        // false at that point, so the page is appended.
        net_getOrderList();

    }

    @Override
    protected void onBaseMessageSolved(int messageType, Object ret) {
        super.onBaseMessageSolved(messageType, ret);
        switch (messageType){
            // 211：预约列表
            case MessageType.GET_ORDER_LIST:
                hideProgress();
                // Both the refresh and the load indicators end on every reply, whether it
                // succeeded or failed.
                orderList.refreshComplete();
                orderList.loadComplete();
                OrderListResult r = (OrderListResult)ret;
                if (r.getCode().equals("0")) {
                    // infos now holds only the page just received, not the whole list.
                    infos = r.getData().getList();
                    total = r.getData().getTotal();
                    if (isRefresh){
                        adapter.clear();
                        adapter.update(infos);
                    }else {
                        adapter.addAll(infos);
                    }
                    pageNum ++;
                    // The item count minus one is compared with total. For example, a count of 21
                    // against a total of 25 gives 20 < 25, so loading stays on; a count that
                    // reaches 26 gives noMore.
                    if (adapter.getItemCount() - 1 >= total) {
                        orderList.noMore();
                    } else {
                        orderList.loading();
                    }
                }else {
                    ToastUtils.showToast(this,r.getMsg());
                    // On failure pageNum is not advanced, so the next load-more asks for the same
                    // page again.
                    orderList.loadFail();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefreshListener() {
        //这里去刷新 你的数据源
        isRefresh = true;
        pageNum =1;
        // The request is posted on this screen's handler one second after the pull; onDestroy
        // clears anything still pending.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                net_getOrderList();
            }
        }, 1000);

    }

    @Override
    public void onLoadListener() {
        // pageNum is left unchanged, so this requests the page after the last one that succeeded.
        isRefresh = false;
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                net_getOrderList();
            }
        }, 1000);
        //这里去处理加载更多
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch checks resultCode, not requestCode, so any screen opened from here that
        // returns NEED_REFRESH starts a refresh.
        switch (resultCode){
            case Constants.NEED_REFRESH:
                orderList.autoRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A request still waiting for its second is dropped with the screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
