package com.meltavan.immigrationwh.function.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.TitleBarView;
import com.meltavan.immigrationwh.tools.constants.Constants;

/**
 * Web page screen. It loads the "skip_url" extra and shows the "intetnt_title" extra in the title
 * bar. Back goes back in the page history first, and closes the screen when there is none.
 */
public class TestWebActivity extends BaseWhcrjActivity {
    private Intent it;
    private WebView webView;
    private String skipUrl;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        initView();
        initData();
    }

    @Override
    protected void initParam() {
        super.initParam();
        it = getIntent();
        skipUrl = it.getStringExtra(Constants.INTENT_SKIP_URL);
        title = it.getStringExtra(Constants.INTENT_TITLE);
    }

    @Override
    protected void initView() {
        super.initView();
        // The layout is set here rather than in onCreate, so it must stay before findViewById.
        setContentView(R.layout.activity_test_web);
        setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, title, null, null, null);

        webView = (WebView) findViewById(R.id.webview);
    }

    @Override
    protected void initData() {
        super.initData();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);//自适应屏幕
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Links open inside this WebView instead of an external browser, so back can return to
        // the earlier page.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // A missing or empty url leaves the page blank.
        if (skipUrl != null && skipUrl.length() > 0) {
            webView.loadUrl(skipUrl);
        }
    }

    @Override
    public void onBackBtnClick() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackBtnClick();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached and destroyed so that it stops loading and frees its resources.
        if (webView != null) {
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
