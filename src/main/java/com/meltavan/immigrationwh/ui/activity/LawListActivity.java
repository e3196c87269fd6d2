/*
 * Shows the laws as a paged list with a load-more footer. requestLawPage sends request 109 with
 * the current page number, the page size and a fixed column id. The result for page 1 builds the
 * adapter and attaches the footer. Later pages append their rows, or, once the loaded count
 * matches the server total, switch the footer to "no more". pageNo advances after every successful
 * result. The scroll callbacks request the next page when scrolling stops with the footer row as
 * the last visible position.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.util.CommonUtils;
import com.meltavan.immigrationwh.tools.bean.LawInfo;
import com.meltavan.immigrationwh.tools.bean.LocalMessage;
import com.meltavan.immigrationwh.tools.bean.result.LawInfoResult;
import com.meltavan.immigrationwh.ui.adapter.LawListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 法律法规页面
 */
public class LawListActivity extends BaseTitleActivity implements AbsListView.OnScrollListener {

    private ListView listView;
    private View footerView;
    private TextView loadMoreText;
    private ProgressBar loadMoreProgress;
    private LawListAdapter lawAdapter;
    /**
     * Written by onScroll with the index of the last visible row and by the result handler with
     * the server total; each check reads whichever was written last.
     */
    private int lastVisiblePosition;
    private ArrayList<LawInfo> lawList;//第一次加载的数据集合
    private ArrayList<LawInfo> newLawList;//页面加载后新的数据集合
    private int pageNo = 1;//页码
    private int pageSize = 10;//每页记录数

    private void initViews() {
        initTitleBar(getResources().getString(R.string.law_list), false, false, null);
        listView = (ListView) findViewById(R.id.law_lv);
        listView.setOnScrollListener(this);
        // Inflated once here but attached to the list only when the first page arrives.
        footerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.footer_more, null);
        loadMoreText = (TextView) footerView.findViewById(R.id.tv_load_more);
        loadMoreProgress = (ProgressBar) footerView.findViewById(R.id.pb_load_progress);
    }

    private void loadData() {
        requestLawPage();
    }

    /**
     * 法律法规请求
     */
    private void requestLawPage() {
        // The footer is reset to its loading state on every request; only page 1 also shows the
        // blocking progress dialog.
        loadMoreText.setText(R.string.load_more);
        loadMoreProgress.setVisibility(View.VISIBLE);
        if (pageNo == 1) {
            showProgressDialog(R.string.loading_law, false, true);
        }
        Map<String, String> param = new HashMap<>();
        // Example: pageNo 1 and pageSize 10 ask for the first ten rows; after a successful result
        // pageNo becomes 2.
        param.put("pageNo", pageNo + "");
        param.put("pageSize", pageSize + "");
        param.put("lmid", "c8fad6c6e7bb4cf1bfa53a138bb9817b");
        messageSender.send(new LocalMessage(this, 109, param));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_law_list);
        initViews();
    }

    @Override
    protected void onReload() {
        super.onReload();
        loadData();
    }

    @Override
    protected void onRequestResult(int requestCode, Object result) {
        super.onRequestResult(requestCode, result);
        switch (requestCode) {
            case 109:
                LawInfoResult lawInfoResult = (LawInfoResult) result;
                hideLoading();
                if (lawInfoResult.isSuccess()) {
                    // The total arrives as a string, and a value that is not numeric makes
                    // parseInt throw.
                    lastVisiblePosition = Integer.parseInt(lawInfoResult.getTotal());
                    if (pageNo == 1) {
                        lawList = lawInfoResult.getRows();
                        lawAdapter = new LawListAdapter(this, lawList);
                        listView.setAdapter(lawAdapter);
                        // The footer is added after the adapter is set and only on page 1, so it
                        // is attached once.
                        listView.addFooterView(footerView);
                    } else {
                        // Example: with a total of 25, pages 1 to 3 fill the list to 25; the next
                        // result only switches the footer to "no more", and its rows are not
                        // added.
                        if (lawList.size() == lastVisiblePosition) {
                            loadMoreText.setText(R.string.no_more);
                            loadMoreProgress.setVisibility(View.GONE);
                            lawAdapter.notifyDataSetChanged();
                        } else {
                            newLawList = lawInfoResult.getRows();
                            lawList.addAll(newLawList);
                            lawAdapter.notifyDataSetChanged();
                        }
                    }
                    // Advances on every success, including the "no more" branch.
                    pageNo++;
                } else {
                    CommonUtils.showInfo(this, R.mipmap.ic_action_info, lawInfoResult.getMsg());
                    finishWithAnimation();
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first visible item 5 with 6 visible gives 10; with 10 rows loaded, position 10
        // is the footer.
        lastVisiblePosition = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Triggers only when scrolling comes to rest with the last visible position equal to the
        // row count, which is the footer row.
        if (lastVisiblePosition == lawAdapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            requestLawPage();
        }
    }

}
