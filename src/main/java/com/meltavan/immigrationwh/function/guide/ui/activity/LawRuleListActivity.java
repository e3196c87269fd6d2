/*
 * Paged list of law and rule entries. The first page is requested once the core service binds.
 * Pull-to-refresh and scroll-to-load each post a request one second later, and isRefresh decides
 * both the page number sent and whether the response replaces or extends the adapter's items. Each
 * response stops both spinners, advances pageNum and compares the item count with the server's
 * total to switch the footer between loading and no-more.
 */
package com.meltavan.immigrationwh.function.guide.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.TitleBarView;
import com.meltavan.immigrationwh.function.guide.bean.LawRuleInfo;
import com.meltavan.immigrationwh.function.guide.bean.LawRuleResult;
import com.meltavan.immigrationwh.function.guide.ui.adapter.LawRuleListAdapter;
import com.meltavan.immigrationwh.network.scene.GetGuideScene;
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

/**
 * 出入境法律法规列表
 */
public class LawRuleListActivity extends BaseWhcrjActivity implements OnRefreshListener, OnLoadListener {

    private EasyDefRecyclerView lawRuleList; // 列表
    private LawRuleListAdapter adapter;// 列表适配器
    /**
     * After each successful response this holds only the page just received.
     */
    private ArrayList<LawRuleInfo> infos; // 所有的消息列表
    /**
     * The next page to load after the shown list; a refresh asks for page 1 instead. It changes
     * only after a successful response, so a failed load retries the same page and a failed
     * refresh keeps the shown list's page.
     */
    private int pageNum = 1; // 当前的页数
    private int pageSize = 20; // 每页的数量
    /**
     * Set by the two listeners and read twice: once when the request is built and again when its
     * response arrives. Its value at response time decides between replacing and appending.
     */
    private boolean isRefresh = false; // 当前是否是正在刷新的状态
    /**
     * Server's record count from the last successful response; it stays -1 until then.
     */
    private int total = -1;// 数据的最大值
    /**
     * Created while the activity is constructed on the main thread, so the delayed requests run on
     * the main looper.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_law_rule_list);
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
        setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, getString(R.string.law_rule), null, null, null);

        lawRuleList = (EasyDefRecyclerView) findViewById(R.id.lawRuleList);
    }

    @Override
    protected void initData() {
        super.initData();

        infos = new ArrayList<LawRuleInfo>();
        lawRuleList.setLayoutManager(new LinearLayoutManager(this));
        lawRuleList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        lawRuleList.setAdapter(adapter = new LawRuleListAdapter(this));
        // infos is still empty here, so nothing is shown until the first response appends its
        // page.
        adapter.addAll(infos);

        lawRuleList.setOnRefreshListener(this);
        lawRuleList.setOnLoadListener(this);
    }


    /**
     * 获得消息列表
     */
    private void net_getLawRuleList() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("column_id", "home_flfg");
        map.put("pageNum", (isRefresh ? 1 : pageNum) + "");
        map.put("pageSize", pageSize + "");
        // GET_LAW_RULE_LIST tags the request so its result reaches the matching case in
        // onBaseMessageSolved.
        coreService.receiveMessage(new LocalMessage(LawRuleListActivity.this, MessageType.GET_LAW_RULE_LIST, GetGuideScene.class, map, null));
    }

    @Override
    protected void onCoreServiceBindSuccess() {
        super.onCoreServiceBindSuccess();
        // First load: isRefresh is still false and pageNum is 1, so page 1 is requested and its
        // entries are appended.
        net_getLawRuleList();
    }

    @Override
    protected void onBaseMessageSolved(int messageType, Object ret) {
        super.onBaseMessageSolved(messageType, ret);
        switch (messageType) {
            case MessageType.GET_LAW_RULE_LIST:
                hideProgress();
                // Both indicators are closed before the code is checked, so a failed request also
                // stops its spinner.
                lawRuleList.refreshComplete();
                lawRuleList.loadComplete();

                LawRuleResult result = (LawRuleResult) ret;
                if (result.getCode().equals("0")) {
                    infos = result.getData().getList();
                    total = result.getData().getTotal();

                    // A refresh replaces the shown entries with page 1; a load appends the new
                    // page after them.
                    if (isRefresh) {
                        adapter.clear();
                        adapter.update(infos);
                    } else {
                        adapter.addAll(infos);
                    }
                    // Example: after a refresh the next load asks for page 2; after page 3 loads,
                    // the next load asks for page 4.
                    pageNum = isRefresh ? 2 : pageNum + 1;

                    // Example with total 45: if getItemCount returns 46, then 45 >= 45 and noMore
                    // is called; if it returns 41, then 40 < 45 and the footer keeps loading.
                    if (adapter.getItemCount() - 1 >= total) {
                        lawRuleList.noMore();
                    } else {
                        lawRuleList.loading();
                    }

                } else {
                    ToastUtils.showToast(LawRuleListActivity.this, result.getMsg());
                    // On a non-zero code, pageNum and total are left unchanged and the footer
                    // shows a load failure.
                    lawRuleList.loadFail();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefreshListener() {
        isRefresh = true;
        // The request is sent after a one-second delay and fetches page 1.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                net_getLawRuleList();
            }
        }, 1000);
    }

    @Override
    public void onLoadListener() {
        // Clearing the flag makes the request send pageNum and makes the response append.
        isRefresh = false;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                net_getLawRuleList();
            }
        }, 1000);
    }
}
