/*
 * Shows the details of one guide item in a WebView. loadGuideDetails reads the GuideTitleInfo
 * extra and sends request 112 with its lmid. On success the WebView is configured and the returned
 * body is loaded as HTML. Empty data opens a message dialog, and a failed request shows the server
 * message and closes the screen.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.bean.GuideDetailsInfo;
import com.meltavan.immigrationwh.tools.bean.GuideTitleInfo;
import com.meltavan.immigrationwh.tools.bean.LocalMessage;
import com.meltavan.immigrationwh.tools.bean.result.GuideDetailsResult;
import com.meltavan.immigrationwh.tools.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class LicenseGuideStep2Activity extends BaseTitleActivity {

    private WebView webView;

    private void initViews() {
        initTitleBar(getResources().getString(R.string.license_guide), false, false, null);
        // Swipe is turned off for this screen.
        setSwipeEnabled(false);
        webView = (WebView) findViewById(R.id.webview_guide);
    }

    private void loadGuideDetails() {
        Intent intent = getIntent();
        // The extra is read again on every reload; without it getLmid fails on null.
        GuideTitleInfo guideTitleInfo = (GuideTitleInfo) intent.getSerializableExtra("GuideTitleInfo");
        String lmid = guideTitleInfo.getLmid();
        Map<String, String> param = new HashMap<>();
        param.put("lmid", lmid);
        // Unlike the other screens, no progress dialog is shown while this request runs.
        messageSender.send(new LocalMessage(this, 112, param));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_guide_step2);
        initViews();
    }

    @Override
    protected void onReload() {
        super.onReload();
        loadGuideDetails();
    }

    @Override
    protected void onRequestResult(int requestCode, Object result) {
        super.onRequestResult(requestCode, result);
        switch (requestCode) {
            case 112:
                GuideDetailsResult guideDetailsResult = (GuideDetailsResult) result;
                if (guideDetailsResult.isSuccess()) {
                    // The settings are applied on each successful result, just before loading the
                    // body.
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setLoadWithOverviewMode(true);
                    webSettings.setUseWideViewPort(true);
                    webSettings.setSupportZoom(true);
                    webSettings.setBuiltInZoomControls(true);
                    // JavaScript and DOM storage are switched on, and a text zoom of 180 renders
                    // text at 1.8 times the default size.
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setDomStorageEnabled(true);
                    webSettings.setTextZoom(180);
                    GuideDetailsInfo guideDetailsInfo = guideDetailsResult.getData();
                    // A successful result with no data shows a dialog rather than a blank page.
                    if (guideDetailsInfo != null) {
                        String zwString = guideDetailsInfo.getZw();
                        webView.loadDataWithBaseURL(null, zwString, "text/html", "UTF-8", null);
                    } else {
                        showMessageDialogWithListener(getString(R.string.none_details));
                    }
                } else {
                    // On failure the server message is shown and the screen closes.
                    CommonUtils.showInfo(this, R.mipmap.ic_action_info, guideDetailsResult.getMsg());
                    finishWithAnimation();
                }
                break;
        }
    }
}
