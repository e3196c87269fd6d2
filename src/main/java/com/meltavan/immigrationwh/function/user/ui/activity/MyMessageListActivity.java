/*
 * Shows the signed-in user's messages as a paged list with pull-to-refresh and load-more. The
 * first page is requested once the core service is bound. Later requests come from the refresh and
 * load listeners, each posted with a one-second delay. pageNum, isRefresh and total are shared
 * between the request method and the reply handler. The handler either replaces the list or
 * appends to it, then sets the list footer to "no more" or "loading".
 */
package com.meltavan.immigrationwh.function.user.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.TitleBarView;
import com.meltavan.immigrationwh.function.login_register.bean.info.UserInfo;
import com.meltavan.immigrationwh.function.user.bean.MessageInfo;
import com.meltavan.immigrationwh.function.user.bean.MessageListResult;
import com.meltavan.immigrationwh.function.user.ui.adapter.MessageListAdapter;
import com.meltavan.immigrationwh.network.scene.MessageListScene;
import com.meltavan.immigrationwh.tools.helpui.DividerItemDecoration;
import com.meltavan.immigrationwh.tools.constants.MessageType;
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
 * 消息列表
 */
public class MyMessageListActivity extends BaseWhcrjActivity implements OnRefreshListener, OnLoadListener {

    private MessageListAdapter adapter;
    private EasyDefRecyclerView messageList;
    private UserInfo userInfo;
    /**
     * pageNum is the next page to request; it starts at 1 and goes up by one after each successful
     * reply. pageSize is fixed at 20 items per request.
     */
    private int pageNum = 1, pageSize = 20;
    /**
     * true while a pull-to-refresh request is pending, so the reply replaces the list instead of
     * appending to it.
     */
    private boolean isRefresh = false;
    /**
     * Total item count reported by the last successful reply; -1 until the first reply arrives.
     */
    private int total = -1;
    private ArrayList<MessageInfo> infos;
    /**
     * Runs the delayed fetches on the main thread; its pending callbacks are cleared in onDestroy.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message_list);
        initParam();
        initView();
        initData();
    }

    @Override
    protected void initParam() {
        super.initParam();
        userInfo = new Gson().fromJson(commonPreferences.get(CommonPreferences.USER_INFO), UserInfo.class);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, getString(R.string.my_message), null, null, null);
        messageList = findViewById(R.id.messageList);
    }

    @Override
    protected void initData() {
        super.initData();
        infos = new ArrayList<>();
        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        messageList.setAdapter(adapter = new MessageListAdapter(this));
        // infos is still empty here, so this adds no rows; the data arrives later through
        // onBaseMessageSolved.
        adapter.addAll(infos);
        messageList.setOnRefreshListener(this);
        messageList.setOnLoadListener(this);
    }

    /**
     * 获取消息列表
     */
    private void net_getmessageList() {
        Map<String, String> map = new HashMap<>();
        map.put("receiver", userInfo.getUserid());
        map.put("pageNum", pageNum+"");
        map.put("pageSize", pageSize+"");
        coreService.receiveMessage(new LocalMessage(this, MessageType.GET_MESSAGE_LIST, MessageListScene.class, map, null));
    }

    @Override
    protected void onCoreServiceBindSuccess() {
        super.onCoreServiceBindSuccess();
        // The first page is requested only after the core service is bound, because the request
        // goes through coreService. isRefresh is still false, so that page is appended to the
        // empty adapter.
        net_getmessageList();
    }

    @Override
    protected void onBaseMessageSolved(int messageType, Object ret) {
        super.onBaseMessageSolved(messageType, ret);
        switch (messageType) {
            case MessageType.GET_MESSAGE_LIST:
                hideProgress();
                // Both the refresh and load indicators are stopped on every reply, whether it
                // succeeded or failed.
                messageList.refreshComplete();
                messageList.loadComplete();
                MessageListResult result = (MessageListResult) ret;
                if (result.getCode().equals("0")) {
                    // infos holds only the page just received, not the whole list.
                    infos = result.getData().getList();
                    total = result.getData().getTotal();
                    if (isRefresh) {
                        adapter.clear();
                        adapter.update(infos);
                    } else {
                        adapter.addAll(infos);
                    }
                    // Advances to the next page only on success; after a failure the next
                    // load-more asks for the same page again.
                    pageNum++;
                    // The adapter count minus one is compared with the server total. For example,
                    // with a total of 25, a count of 26 gives 25 >= 25, so noMore() is shown. A
                    // smaller count keeps load-more active.
                    if (adapter.getItemCount() - 1 >= total) {
                        messageList.noMore();
                    }
                    else {
                        messageList.loading();
                    }
                }
                else {
                    ToastUtils.showToast(this, result.getMsg());
                    messageList.loadFail();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any fetch still waiting on the one-second delay, so no request is sent after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRefreshListener() {
        isRefresh = true;
        // A refresh restarts at page 1; the reply then clears the adapter and puts in that page.
        pageNum = 1;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                net_getmessageList();
            }
        }, 1000);

    }

    @Override
    public void onLoadListener() {
        // pageNum is left as is, so the next page is fetched and appended.
        isRefresh = false;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                net_getmessageList();
            }
        }, 1000);
    }
}
