/*
 * Lists the current user's appointments page by page in a pull-to-refresh list. Refresh and
 * load-more events go to AppointmentRefreshListener, and item taps to
 * AppointmentItemClickListener, each built with this activity. requestAppointments sends request
 * 120 with the user id, pageNo and a page size of 10. A result replaces the list when isRefresh is
 * set and appends to it otherwise, turns off further loading once the count reaches the total, and
 * advances pageNo.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.util.UserUtil;
import com.meltavan.immigrationwh.tools.bean.LocalMessage;
import com.meltavan.immigrationwh.tools.bean.MyAppointmentInfo;
import com.meltavan.immigrationwh.tools.bean.result.ListMyAppointmentResult;
import com.meltavan.immigrationwh.ui.adapter.MyAppointmentAdapter;
import com.meltavan.immigrationwh.ui.widget.ConfirmDialog;
import com.meltavan.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyAppointmentListActivity extends BaseTitleActivity {

    private PullToRefreshListView refreshListView;
    private ListView listView;
    /**
     * Starts as an empty list so the append path has a list to add to.
     */
    private ArrayList<MyAppointmentInfo> appointmentList = new ArrayList<MyAppointmentInfo>();
    /**
     * Built only in the refresh branch of the result handler.
     */
    private MyAppointmentAdapter adapter = null;
    /**
     * pageNo and isRefresh are package-private, so other classes in this package can read and
     * change them.
     */
    int pageNo = 1;
    boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews also sets the content view, so it must run before any view lookup.
        initViews();
        loadData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list refreshes only when request code and result code are both 102.
        if (requestCode == 102 && resultCode == 102) {
            refreshListView.startRefresh(true, 0L);
        }
    }

    private void initViews() {
        setContentView(R.layout.activity_my_appointment_list);

        initTitleBar(getResources().getString(R.string.my_appointment), false, false, null);

        refreshListView = (PullToRefreshListView) findViewById(R.id.plv_appointment);
        refreshListView.setScrollLoadEnabled(true);// 滚动到底自动加载可用
        refreshListView.setOnRefreshListener(new AppointmentRefreshListener(this));
        listView = refreshListView.getRefreshableView();
        listView.setOnItemClickListener(new AppointmentItemClickListener(this));
    }

    private void loadData() {
    }


    final void requestAppointments() {
        Map<String, String> param = new HashMap<>();
        param.put("yhid", UserUtil.getUserId(this));
        param.put("pageNo", "" + pageNo);
        param.put("pageSize", "10");
        messageSender.send(new LocalMessage(this, 120, param));
    }

    @Override
    protected void onReload() {
        super.onReload();
        // A reload starts a refresh on the list instead of sending the request directly.
        refreshListView.startRefresh(true, 0L);
    }

    @Override
    protected void onRequestResult(int requestCode, Object result) {
        super.onRequestResult(requestCode, result);
        switch (requestCode) {
            case 120:
                // Both the refresh and the load-more indicators are stopped before the success
                // check, so a failed request also ends the spinner.
                refreshListView.finishRefreshing();
                refreshListView.finishLoadingMore();
                ListMyAppointmentResult listMyAppointmentResult = (ListMyAppointmentResult) result;

                if (listMyAppointmentResult.isSuccess()) {
                    if (isRefresh) {
                        // A refresh swaps in the returned list and a new adapter, so earlier rows
                        // are dropped.
                        appointmentList = listMyAppointmentResult.getRows();
                        adapter = new MyAppointmentAdapter(this, appointmentList);
                        listView.setAdapter(adapter);
                    } else {
                        appointmentList.addAll(listMyAppointmentResult.getRows());
                        adapter.notifyDataSetChanged();
                    }
                    // Example: with a total of 23 and pages of 10, page 3 brings the list to 23,
                    // which is at least 23, so loading more stops.
                    if (appointmentList.size() >= listMyAppointmentResult.getTotal()) {
                        refreshListView.setHasMoreData(false);
                    }
                    // This class only increments pageNo; it never sets it back to 1.
                    pageNo++;
                } else {
                    // The failure dialog has no listener, so the list stays as it was.
                    ConfirmDialog confirmDialog = new ConfirmDialog(this,listMyAppointmentResult.getMsg(),1,getResources().getString(R.string.confirm),null,null,null,true,true);
                    confirmDialog.show();
                }
                break;
        }
    }
}
