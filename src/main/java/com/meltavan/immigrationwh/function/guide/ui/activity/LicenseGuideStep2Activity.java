/*
 * Shows the article for one guide column in a WebView. initParam reads the GuideTitleInfo passed
 * in the Intent and keeps its column id. Once the core service binds, that id is sent as
 * column_id. A successful response configures the WebView and loads the returned HTML body.
 */
package com.meltavan.immigrationwh.function.guide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.TitleBarView;
import com.meltavan.immigrationwh.function.guide.bean.GuideDetailsInfo;
import com.meltavan.immigrationwh.function.guide.bean.GuideDetailsResult;
import com.meltavan.immigrationwh.function.guide.bean.GuideTitleInfo;
import com.meltavan.immigrationwh.network.scene.GetGuideScene;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.meltavan.immigrationwh.tools.utils.ToastUtils;
import com.fad.androidlib.entity.LocalMessage;

import java.util.HashMap;
import java.util.Map;

public class LicenseGuideStep2Activity extends BaseWhcrjActivity {
    private static final String TAG = "LicenseGuideActivity";

    private String lmid;
    private Intent it;
    private WebView webview_guide;

    @Override
    protected void onBaseMessageSolved(int messageType, Object ret) {
        super.onBaseMessageSolved(messageType, ret);
        switch (messageType) {
            case MessageType.GET_GUIDE_DETAILS:
                GuideDetailsResult r = (GuideDetailsResult) ret;
                if (r.getCode().equals("0")) {
                    // The settings are applied on each successful response, just before loading,
                    // so they are in place when the body renders.
                    WebSettings webSettings = webview_guide.getSettings();
                    webSettings.setLoadWithOverviewMode(true);
                    webSettings.setUseWideViewPort(true);
                    webSettings.setSupportZoom(true);
                    webSettings.setBuiltInZoomControls(true);
                    // JavaScript and DOM storage are enabled so scripts in the body can run and
                    // use storage.
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setDomStorageEnabled(true);
                    // 180 sets text to 180 percent of its default size.
                    webSettings.setTextZoom(180);

                    GuideDetailsInfo info = r.getData();
                    if (null != info) {
                        // Null info leaves the view blank. The body is loaded as it is, so a "#"
                        // or "%" in it is not read as part of a data URL.
                        webview_guide.loadDataWithBaseURL(null, info.getBody(),
                                "text/html", "UTF-8", null);
                    }
                } else {
                    ToastUtils.showToast(LicenseGuideStep2Activity.this, r.getMsg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_guide_step2);
        initParam();
        // initView sets webview_guide, which onBaseMessageSolved uses when the details response
        // arrives.
        initView();
    }

    @Override
    protected void initParam() {
        super.initParam();
        it = getIntent();
        // The caller must put a GuideTitleInfo under the key "GuideTitleInfo". Without it, info is
        // null and getLmid throws NullPointerException.
        GuideTitleInfo info = (GuideTitleInfo) it
                .getSerializableExtra("GuideTitleInfo");
        lmid = info.getLmid();
    }

    @Override
    protected void initView() {
        setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, getString(R.string.license_guide_title), null, null, null);
        webview_guide = findViewById(R.id.webview_guide);
    }

    /**
     * 获取第二个级菜单对应的文章信息
     */
    private void net_getGuideDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("column_id", lmid);
        coreService.receiveMessage(new LocalMessage(LicenseGuideStep2Activity.this, MessageType.GET_GUIDE_DETAILS, GetGuideScene.class, map, null));
    }

    @Override
    protected void onCoreServiceBindSuccess() {
        super.onCoreServiceBindSuccess();
        // Requested only after binding, since coreService is needed to send the message.
        net_getGuideDetails();
    }

}
