/*
 * Lists the transaction points returned by the service in a ListView. Once the base class reports
 * the service ready, requestPoints sends message 111 asking for page 1 with 20 rows. The reply
 * either fills a new SubStationAdapter with the rows, or shows the returned message and closes the
 * screen.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.bean.LocalMessage;
import com.meltavan.immigrationwh.tools.bean.SubStationInfo;
import com.meltavan.immigrationwh.tools.bean.result.SubStationInfoResult;
import com.meltavan.immigrationwh.tools.util.CommonUtils;
import com.meltavan.immigrationwh.ui.adapter.SubStationAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TransactionPointListActivity extends BaseTitleActivity{
    /** 网点信息 */
    private ArrayList<SubStationInfo> points;

    private ListView pointList;
    private SubStationAdapter pointAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_point_list);
        initViews();
    }

    private void initViews() {
        initTitleBar(getResources().getString(R.string.transaction_point), false, false, null);
        pointList = (ListView)findViewById(R.id.list_view_point);
    }

    private void loadData() {
        requestPoints();
    }

    private void requestPoints() {
        showLoadingDialog(R.string.loading_sub_station, false, true);
        Map<String, String> params = new HashMap<String, String>();
        // Paging is fixed in this class: only the first page of 20 is ever requested, and nothing
        // here loads further pages.
        params.put("pageNo", 1 + "");
        params.put("pageSize", 20 + "");
        messageClient.send(new LocalMessage(this, 111, params));
    }

    @Override
    protected void onServiceReady() {
        super.onServiceReady();
        loadData();
    }

    @Override
    protected void onMessageResult(int resCode, Object obj) {
        super.onMessageResult(resCode, obj);
        switch (resCode) {
            case 111:
                hideLoadingDialog();
                SubStationInfoResult result = (SubStationInfoResult) obj;
                // The rows are kept in points and handed to a new adapter on each successful
                // reply.
                if (result.isSuccess()) {
                    points = result.getRows();
                    pointAdapter = new SubStationAdapter(this, points);
                    pointList.setAdapter(pointAdapter);
                } else {
                    // The toast is made on the application context, not on the activity, which
                    // finishWithAnimation closes on the next line.
                    CommonUtils.showToast(getApplicationContext(), R.mipmap.ic_action_info,result.getMsg());
                    finishWithAnimation();
                }
                break;
        }
    }
}
