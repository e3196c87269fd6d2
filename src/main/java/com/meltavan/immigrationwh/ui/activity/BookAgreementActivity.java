/*
 * Shows the booking agreement for the registration type passed in the "census_register_type"
 * extra. When loadData runs, it shows a loading indicator and sends a request with action code 102
 * through requestManager. onResponse hides the indicator and then shows the returned HTML in the
 * WebView, or closes the screen if the result is null or not successful. Accepting opens
 * OrderStepActivity with the same type and finishes this screen. Declining just closes it.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.utils.CommonUtils;
import com.meltavan.immigrationwh.tools.bean.LocalMessage;
import com.meltavan.immigrationwh.tools.bean.result.AgreementResult;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 显示预约协议
 */

public class BookAgreementActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * The default of 10 is used when the intent carries no extra. The value is sent as the request
     * id and passed on to OrderStepActivity.
     */
    private int censusRegisterType = 10;//类型
    //view
    private WebView webView;
    private Button acceptButton, notAcceptButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_agreement);

        readRegisterType();
        initViews();
        configureWebView();
    }

    /**
     * 读取类型
     */
    private void readRegisterType() {
        // The fallback of 10 matches the field initializer, so a missing extra leaves the type
        // unchanged.
        censusRegisterType = getIntent().getIntExtra("census_register_type", 10);
    }

    /**
     * 初始化
     */
    private void initViews() {
        initTitleBar(getResources().getString(R.string.agreement), false, false, null);

        webView = (WebView) findViewById(R.id.webview_agreement);
        acceptButton = (Button) findViewById(R.id.btn_accept);
        notAcceptButton = (Button) findViewById(R.id.btn_not_accept);
        acceptButton.setOnClickListener(this);
        notAcceptButton.setOnClickListener(this);
    }

    /**
     * 配置webivew
     */
    @SuppressLint("NewApi")
    private void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // The text is shown at 200 percent of its normal size, on top of the wide viewport and
        // overview fit set above.
        webSettings.setTextZoom(200);
    }

    /**
     * 申请协议
     */
    private void requestAgreement() {
        showLoading(R.string.loading_agreement, false, true);
        Map params = new HashMap();
        // The type is sent as a string, so type 10 becomes "10".
        params.put("id", censusRegisterType + "");
        // Action code 102 is the value that onResponse checks, so it ties this request to its
        // reply.
        LocalMessage localMessage = new LocalMessage(BookAgreementActivity.this, 102, params);
        requestManager.sendMessage(localMessage);
    }

    @Override
    protected void loadData() {
        super.loadData();
        requestAgreement();
    }

    @Override
    protected void onResponse(int actionMode, Object result) {
        super.onResponse(actionMode, result);
        // Responses with any other action code are ignored here.
        if (actionMode == 102) {
            // Casting a null result gives null without an error, so the null check below still
            // applies.
            AgreementResult agreementResult = (AgreementResult) result;
            hideLoading();
            // With no result at all, the screen simply closes after the loading indicator is
            // hidden.
            if (result == null) {
                finishWithAnimation();
            } else {
                if (agreementResult.isSuccess()) {
                    // A null base URL is used because the HTML content comes straight from the
                    // response body, not from a page address.
                    webView.loadDataWithBaseURL(null, agreementResult.getData().getContent(), "text/html", "UTF-8", null);
                } else {
                    // On failure, the server message is shown in a toast before the screen closes.
                    CommonUtils.showToast(BookAgreementActivity.this, R.mipmap.ic_action_info,
                            agreementResult.getMsg());
                    finishWithAnimation();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_not_accept:
                finishWithAnimation();
                break;
            // finish() runs after startActivity, so the agreement screen does not remain on the
            // back stack behind the order steps.
            case R.id.btn_accept:
                Intent intent = new Intent(BookAgreementActivity.this, OrderStepActivity.class);
                intent.putExtra("census_register_type", censusRegisterType);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.hold);
                finish();
                break;
        }
    }
}
