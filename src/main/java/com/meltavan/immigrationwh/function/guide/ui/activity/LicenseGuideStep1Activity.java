/*
 * Shows the licence guide's column titles in a ViewFlipper. Once the core service binds, initData
 * requests the titles. The response builds the first flipper page: a ListView whose adapter is
 * also given the flipper. The toolbar back and title-bar back leave the activity only from the
 * first page. From any later page they step back one page and remove the page just left.
 */
package com.meltavan.immigrationwh.function.guide.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.TitleBarView;
import com.meltavan.immigrationwh.function.guide.bean.GuideTitleInfo;
import com.meltavan.immigrationwh.function.guide.bean.GuideTitleResult;
import com.meltavan.immigrationwh.function.guide.ui.adapter.GuideTitleAdapter;
import com.meltavan.immigrationwh.network.scene.GetGuideScene;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.meltavan.immigrationwh.tools.utils.CommonUtils;
import com.meltavan.immigrationwh.tools.utils.ToastUtils;
import com.fad.androidlib.entity.LocalMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LicenseGuideStep1Activity extends BaseWhcrjActivity {
    private static final String TAG = "LicenseGuideActivity";

    private LayoutInflater inflater;
    private View page;
    private ViewFlipper viewFlipper;
    private int pageNo = 0;
    private GuideTitleAdapter adapter;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_guide_step1);
        initView();
    }

    @Override
    protected void initView() {
        setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, getString(R.string.license_guide_title), null, null, null);
        // initData is not called here because it needs coreService; it runs from
        // onCoreServiceBindSuccess instead.
        viewFlipper = findViewById(R.id.viewflipper);
    }

    @SuppressLint("NewApi")
    @Override
    protected void initData() {
        // Progress is shown before the request and hidden when the GET_GUIDE_TITLE response
        // arrives, whether it succeeds or not.
        showProgress(R.string.common_request, false, true);
        Map<String, String> map = new HashMap<>();
        map.put("pid", "");
        coreService.receiveMessage(new LocalMessage(LicenseGuideStep1Activity.this, MessageType.GET_GUIDE_TITLE, GetGuideScene.class, map, null));
    }


    /**
     * 创建视图
     */
    private void createPage(GuideTitleResult r) {
        ArrayList<GuideTitleInfo> data = r.getData();
        // Each call inflates a fresh page and appends it to the flipper, so a second successful
        // response would add a second page.
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        page = inflater.inflate(R.layout.viewflipper_guide_title, null);
        listView = page.findViewById(R.id.guide_title_listview);
        viewFlipper.addView(page);
        adapter = new GuideTitleAdapter(LicenseGuideStep1Activity.this, data, viewFlipper);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCoreServiceBindSuccess() {
        super.onCoreServiceBindSuccess();
        initData();
    }

    @Override
    protected void onBaseMessageSolved(int messageType, Object ret) {
        super.onBaseMessageSolved(messageType, ret);
        switch (messageType) {
            case MessageType.GET_GUIDE_TITLE:
                hideProgress();
                GuideTitleResult r = (GuideTitleResult) ret;
                if (r.getCode().equals("0")) {
                    // An empty list still reaches createPage after the toast, so an empty page is
                    // added.
                    if (r.getData().size() <= 0) {
                        ToastUtils.showToast(LicenseGuideStep1Activity.this, getString(R.string.has_none_info));
                    }
                    createPage(r);
                } else {
                    ToastUtils.showToast(LicenseGuideStep1Activity.this, r.getMsg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void backBtnClick() {
        // Example: with pages 0, 1 and 2 and page 2 shown, stepping back shows page 1 and removes
        // the child at index 2, so the flipper again ends at the shown page.
        if (viewFlipper.getDisplayedChild() == 0) {
            super.backBtnClick();
        } else {
            // 当viewFlipper中添加的view大于等于2时 viewFliper显示 previous,并从viewFliper中删除当前正在显示的view
            // 返回按钮效果
            CommonUtils.viewFlipperShowPrevious(this, viewFlipper);
            viewFlipper.removeViewAt(viewFlipper.getDisplayedChild() + 1);
        }
    }

    @Override
    public void onBackBtnClick() {
        // Same steps as backBtnClick. At page 0 it calls the base class's backBtnClick directly
        // rather than the override above.
        if (viewFlipper.getDisplayedChild() == 0) {
            super.backBtnClick();
        } else {
            // 当viewFlipper中添加的view大于等于2时 viewFliper显示 previous,并从viewFliper中删除当前正在显示的view
            // 返回按钮效果
            CommonUtils.viewFlipperShowPrevious(this, viewFlipper);
            viewFlipper.removeViewAt(viewFlipper
                    .getDisplayedChild() + 1);
        }
    }
}
