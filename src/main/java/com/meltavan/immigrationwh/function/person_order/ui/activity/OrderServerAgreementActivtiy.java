/*
 * Shows a service agreement in a WebView. The agreement id is the intent's "registerType" int,
 * turned into a string. Once the core service binds, the id is sent as a GET_SERVER_AGREEMENT
 * message, and onMessageSolved loads the returned HTML on success or shows the server message
 * otherwise.
 */
package com.meltavan.immigrationwh.function.person_order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.TitleBarView;
import com.meltavan.immigrationwh.function.person_order.bean.result.ServerAgreementResult;
import com.meltavan.immigrationwh.network.scene.ServerAgreementScene;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.meltavan.immigrationwh.tools.utils.ToastUtils;
import com.fad.androidlib.entity.LocalMessage;

import java.util.HashMap;
import java.util.Map;

public class OrderServerAgreementActivtiy extends BaseWhcrjActivity {
    private Intent it;
    private WebView webView;
    private String registerType;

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
        // The int becomes a decimal string, for example 2 becomes "2". A missing extra gives "0".
        registerType = it.getIntExtra("registerType",0)+"";
        Log.e("it========",registerType);
    }

    @Override
    protected void initView() {
        super.initView();
        // This screen sets its layout here, not in onCreate, so the call must come before
        // findViewById.
        setContentView(R.layout.activity_order_server_agreement);
        setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, getString(R.string.agreement_title), null, null, null);

        webView = (WebView) findViewById(R.id.webview);

    }

    @Override
    protected void initData() {
        super.initData();

        WebSettings webSettings = webView.getSettings();
        // Overview mode and a wide viewport fit the page to the screen width, and a text zoom of
        // 200 draws the text at twice its normal size.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);//自适应屏幕
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setTextZoom(200);

    }

    private void net_getServerAgreement(){
        Map<String,String> params = new HashMap<>();
        params.put("id",registerType);
        coreService.receiveMessage(new LocalMessage(this, MessageType.GET_SERVER_AGREEMENT, ServerAgreementScene.class,params,null));

    }

    @Override
    protected void onCoreServiceBindSuccess() {
        super.onCoreServiceBindSuccess();
        // The request waits for the bind because it is sent through coreService.
        net_getServerAgreement();
    }

    @Override
    public void onMessageSolved(int messageType, Object ret) {
        super.onMessageSolved(messageType, ret);
        // 224：协议内容
        if (MessageType.GET_SERVER_AGREEMENT == messageType) {
            ServerAgreementResult r = (ServerAgreementResult)ret;
            if (r.getCode().equals("0")) {
                // The HTML string is loaded with a null base URL as UTF-8 text/html, so relative
                // links in the content have no base to resolve against.
                webView.loadDataWithBaseURL(null,r.getData().getContent(), "text/html", "utf-8", null);
            } else {
                ToastUtils.showToast(this, r.getMsg());
            }
        }
    }
}
