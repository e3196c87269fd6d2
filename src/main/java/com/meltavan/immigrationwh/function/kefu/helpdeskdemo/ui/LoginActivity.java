package com.meltavan.immigrationwh.function.kefu.helpdeskdemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.TitleBarView;
import com.meltavan.immigrationwh.function.login_register.bean.info.UserInfo;
import com.meltavan.immigrationwh.tools.utils.ToastUtils;
import com.meltavan.kefu.ChatClient;
import com.meltavan.kefu.ConversationActivity;
import com.fad.androidlib.sharepreference.CommonPreferences;
import com.google.gson.Gson;

/**
 * Customer-service entry, opened from the home screen only when the user is logged in. It signs
 * the app user in to the chat service, then opens the conversation and closes itself; a refused
 * sign-in shows the service's message and closes.
 */
public class LoginActivity extends BaseWhcrjActivity {

    private TextView tvStatus;
    private ProgressBar progress;
    private UserInfo userInfo;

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
        userInfo = new Gson().fromJson(commonPreferences.get(CommonPreferences.USER_INFO), UserInfo.class);
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_kefu_login);
        setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, getString(R.string.kefu_title), null, null, null);
        tvStatus = (TextView) findViewById(R.id.tvStatus);
        progress = (ProgressBar) findViewById(R.id.progress);
    }

    @Override
    protected void initData() {
        super.initData();
        login();
    }

    /**
     * The chat identity is the app's login ID; the session id stands in for its password.
     */
    private void login() {
        progress.setVisibility(View.VISIBLE);
        tvStatus.setText(R.string.kefu_connecting);
        String user = userInfo == null ? "" : userInfo.getUserid();
        String password = userInfo == null ? "" : userInfo.getSessionid();
        ChatClient.getInstance().login(user, password, new ChatClient.Callback() {
            @Override
            public void onSuccess() {
                // The user may have left while signing in.
                if (isFinishing()) {
                    return;
                }
                progress.setVisibility(View.GONE);
                Intent it = new Intent(LoginActivity.this, ConversationActivity.class);
                it.putExtra(ConversationActivity.EXTRA_TITLE, getString(R.string.kefu_title));
                startActivity(it);
                finish();
            }

            @Override
            public void onError(int code, String error) {
                if (isFinishing()) {
                    return;
                }
                progress.setVisibility(View.GONE);
                tvStatus.setText(error);
                ToastUtils.showToast(LoginActivity.this, error);
                finish();
            }
        });
    }
}
