/*
 * Shows the body of one law as HTML in a WebView. onCreate reads the LawInfo extra and renders its
 * body at once. onRequestResult also handles request 110: it loads the first returned row's body
 * into the same view, or on failure it shows the server message and closes.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.util.CommonUtils;
import com.meltavan.immigrationwh.tools.bean.LawDetailsInfo;
import com.meltavan.immigrationwh.tools.bean.LawInfo;
import com.meltavan.immigrationwh.tools.bean.result.LawDetailsResult;

public class LawDetailsActivity extends BaseTitleActivity {

    private WebView webView;
    private LawInfo lawInfo;
    private Intent intent;

    private void initViews() {
        initTitleBar(getResources().getString(R.string.law_details), false, false, null);
        // Swipe is switched on here but switched off again at the end of onCreate, so after
        // creation it is disabled.
        setSwipeEnabled(true);
        webView = (WebView) findViewById(R.id.webView);
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // Overview mode with a wide viewport scales the page to the screen width; zoom is allowed
        // through the built-in controls.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // lawInfo must be set from the intent before this runs; the HTML is loaded as data with no
        // base URL.
        webView.loadDataWithBaseURL(null, lawInfo.getZw(), "text/html", "UTF-8", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_law_details);
        intent = getIntent();
        // The law to show arrives as a Serializable extra under the key "LawInfo".
        lawInfo = (LawInfo) intent.getSerializableExtra("LawInfo");
        initViews();
        initWebView();
        setSwipeEnabled(false);
    }

    @Override
    protected void onReload() {
        super.onReload();
    }

    @Override
    protected void onRequestResult(int requestCode, Object result) {
        super.onRequestResult(requestCode, result);
        switch (requestCode) {
            case 110:
                hideLoading();
                LawDetailsResult lawDetailsResult = (LawDetailsResult) result;
                if (lawDetailsResult.isSuccess()) {
                    // A null row list loads nothing; a non-null list is expected to hold at least
                    // one row, since only the first is read.
                    if (lawDetailsResult.getRows() != null) {
                        LawDetailsInfo lawDetailsInfo = lawDetailsResult.getRows().get(0);
                        String zwString = lawDetailsInfo.getZw();
                        webView.loadDataWithBaseURL(null, zwString, "text/html", "UTF-8", null);
                    }
                } else {
                    // On failure the server message is shown and the screen closes.
                    CommonUtils.showInfo(this, R.mipmap.ic_action_info, lawDetailsResult.getMsg());
                    finishWithAnimation();
                }
                break;
        }
    }
}
