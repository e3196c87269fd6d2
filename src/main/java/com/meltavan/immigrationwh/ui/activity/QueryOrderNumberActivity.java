/*
 * Lets the user pick a work day on a calendar and then see the sub-station booking list for that
 * day. Loading starts only when the base class reports the service ready. requestWorkDays sends
 * message 103, and its reply fills calendarCard and attaches a WorkDayCellClickListener.
 * requestSubStations sends message 104 with the current dayOffset, and its reply builds a
 * StationBookAdapter and shows the list. Both requests hide the list and show a loading dialog
 * first. Both reply branches hide that dialog before looking at the result.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.bean.LocalMessage;
import com.meltavan.immigrationwh.tools.bean.WorkDayInfo;
import com.meltavan.immigrationwh.tools.bean.result.IdentityVerifyResult;
import com.meltavan.immigrationwh.tools.bean.result.SubStationBookResult;
import com.meltavan.immigrationwh.tools.util.CommonUtils;
import com.meltavan.immigrationwh.ui.adapter.StationBookAdapter;
import com.meltavan.immigrationwh.ui.widget.CalendarCard;
import com.meltavan.immigrationwh.ui.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QueryOrderNumberActivity extends BaseTitleActivity{

    private StationBookAdapter stationAdapter;
    private CalendarCard calendarCard;
    private ListViewForScrollView stationList;

    /** 所选日期的天数偏移 */
    int dayOffset = 0;
    /** 有工作日的日期 */
    private ArrayList<WorkDayInfo> workDays= null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_order_number);
        initViews();
    }

    private void initViews() {
        initTitleBar(getResources().getString(R.string.query_order_number),false,false,null);
        stationList = (ListViewForScrollView) findViewById(R.id.lv_station);
        calendarCard = (CalendarCard) findViewById(R.id.calendar_card);
    }
    private void loadData() {
        requestWorkDays();
    }

    private void requestWorkDays() {
        stationList.setVisibility(View.GONE);
        showLoadingDialog(R.string.loading_sub_station_book_list, false, true);
        Map<String, String> params = new HashMap<String, String>();
        // dayNum is sent here as the fixed text "8", unlike requestSubStations, which sends
        // dayOffset.
        params.put("dayNum", "8");
        messageClient.send(new LocalMessage(this, 103, params));
    }

    /**
     * 刷新当前工作日的子站预约列表
     */
    final void requestSubStations() {
        stationList.setVisibility(View.GONE);
        showLoadingDialog(R.string.loading_sub_station_book_list, false, true);
        Map<String, String> params = new HashMap<String, String>();
        // Concatenating with an empty string turns the int into text, so a dayOffset of 3 is sent
        // as "3".
        params.put("dayNum", "" + dayOffset);
        messageClient.send(new LocalMessage(this, 104, params));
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
            case 103:
                hideLoadingDialog();
                IdentityVerifyResult workDayResult = (IdentityVerifyResult) obj;
                // A failed reply shows its own message. A successful reply whose rows are null or
                // empty shows the same no-work-day toast and leaves the calendar untouched.
                if (workDayResult.isSuccess()) {
                    if (workDayResult.getRows() != null) {
                        if (workDayResult.getRows().size() > 0) {
                            workDays = workDayResult.getRows();
                            calendarCard.setWorkDayInfo(workDays);
                            calendarCard.refresh();
                            // A new listener holding this activity is created on every successful
                            // reply that has rows, after the calendar has been given the work
                            // days.
                            calendarCard.setCellClickListener(new WorkDayCellClickListener(this));
                        } else {
                            CommonUtils.showToast(this, R.mipmap.ic_action_info,getResources().getString(R.string.no_work_day_query));
                        }
                    } else {
                        CommonUtils.showToast(this, R.mipmap.ic_action_info,getResources().getString(R.string.no_work_day_query));
                    }
                } else {
                    CommonUtils.showToast(this, R.mipmap.ic_action_info,workDayResult.getMsg());
                }
                break;
            case 104:
                hideLoadingDialog();
                SubStationBookResult result = (SubStationBookResult) obj;
                // On failure nothing is shown, and the list stays hidden because
                // requestSubStations set it to GONE before sending.
                if (result.isSuccess()) {
                    stationAdapter = new StationBookAdapter(this, result.getRows());
                    stationList.setAdapter(stationAdapter);
                    stationList.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

}
