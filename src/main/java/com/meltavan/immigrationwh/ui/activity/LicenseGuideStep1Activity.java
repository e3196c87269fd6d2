/*
 * First step of the licence guide: it loads the guide titles and shows them as a list on a page
 * added to a ViewFlipper. loadGuideTitles sends request 117 with a fixed parent id behind a
 * progress dialog. On success showTitles inflates the list page, adds it to the flipper and binds
 * a GuideTitleAdapter that also receives the flipper. finishWithAnimation is overridden so that it
 * closes the activity only from the first page and otherwise removes pages from the flipper.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.util.CommonUtils;
import com.meltavan.immigrationwh.tools.bean.GuideTitleInfo;
import com.meltavan.immigrationwh.tools.bean.LocalMessage;
import com.meltavan.immigrationwh.tools.bean.result.GuideTitleResult;
import com.meltavan.immigrationwh.ui.adapter.GuideTitleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LicenseGuideStep1Activity extends BaseTitleActivity {

    private LayoutInflater inflater;
    private View titleView;
    private ViewFlipper viewFlipper;
    private ListView titleListView;
    private GuideTitleAdapter guideTitleAdapter;
    private int viewCount = 0; //视图数

    /**
     * 初始化控件
     */
    private void initViews() {
        initTitleBar(getResources().getString(R.string.license_guide), false, false, null);
        // Swipe is turned off for this screen.
        setSwipeEnabled(false);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
    }

    @SuppressLint("NewApi")
    private void loadGuideTitles() {
        showProgressDialog(getString(R.string.common_loading), false, true);
        Map<String, String> param = new HashMap<>();
        param.put("lmpid","a22d65c04e074b008bfb54d7ab3dd879");
        messageSender.send(new LocalMessage(this, 117, param));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_guide_step1);
        initViews();
    }

    @Override
    protected void onReload() {
        super.onReload();
        loadGuideTitles();
    }

    @Override
    protected void onRequestResult(int requestCode, Object result) {
        super.onRequestResult(requestCode, result);
        switch (requestCode) {
            case 117:
                // The loading dialog is hidden before the result is checked, so it closes on
                // failure too.
                hideLoading();
                GuideTitleResult guideTitleResult = (GuideTitleResult) result;
                if (guideTitleResult.isSuccess())
                {
                    showTitles(guideTitleResult);
                } else {
                    // On failure no page has been added yet, so the flipper reports child 0 and
                    // finishWithAnimation closes the activity.
                    CommonUtils.showInfo(getApplicationContext(), R.mipmap.ic_action_info, guideTitleResult.getMsg());
                    finishWithAnimation();
                }
                break;
        }
    }

    /**
     * 展示指南标题
     */
    private void showTitles(GuideTitleResult guideTitleResult) {
        // Each successful load inflates a new titles page and adds it as another flipper child.
        ArrayList<GuideTitleInfo> guideTitleList = guideTitleResult.getRows();
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        titleView = inflater.inflate(R.layout.viewflipper_guide_title, null);
        titleListView = (ListView) titleView.findViewById(R.id.guide_title_listview);
        viewFlipper.addView(titleView);
        guideTitleAdapter = new GuideTitleAdapter(this,guideTitleList,viewFlipper);
        titleListView.setAdapter(guideTitleAdapter);
    }

    @Override
    protected void finishWithAnimation() {
        // The activity closes only when the first flipper child is on screen; on a deeper page it
        // stays open and removes pages instead.
        if (viewFlipper.getDisplayedChild() == 0) {
            super.finishWithAnimation();
        } else {
            CommonUtils.removeFlipperChild(this, viewFlipper);
            // The index is read after removeFlipperChild returns, so the view removed depends on
            // which child that call leaves displayed.
            viewFlipper.removeViewAt(viewFlipper.getDisplayedChild() + 1);
        }
    }
}
