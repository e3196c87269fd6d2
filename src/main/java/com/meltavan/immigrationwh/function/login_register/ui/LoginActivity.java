/*
 * Login screen that validates the account and password fields and sends a login request with an
 * MD5-hashed password through coreService. On a code "0" reply it sends the device's push id,
 * stores the returned user data as JSON and finishes with Constants.NEED_REFRESH. The
 * forget-password and register screens are opened for a result, and a NEED_REFRESH result from
 * either copies its phoneNum extra into the account field. The QQ icon starts a UMeng OAuth flow
 * whose listener opens and closes a dialog and shows a toast for the outcome.
 */
package com.meltavan.immigrationwh.function.login_register.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.EditTextWithDel;
import com.meltavan.immigrationwh.commonwidget.EditTextWithVisible;
import com.meltavan.immigrationwh.function.login_register.bean.result.LoginResult;
import com.meltavan.immigrationwh.network.scene.LoginScene;
import com.meltavan.immigrationwh.network.scene.UpdatePushIdScene;
import com.meltavan.immigrationwh.tools.constants.Constants;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.meltavan.immigrationwh.tools.utils.MD5Util;
import com.meltavan.immigrationwh.tools.utils.ToastUtils;
import com.fad.androidlib.entity.LocalMessage;
import com.fad.androidlib.sharepreference.CommonPreferences;
import com.google.gson.Gson;
import com.taobao.accs.ACCSManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录界面
 */
public class LoginActivity extends BaseWhcrjActivity implements View.OnClickListener {

    private TextView cancle;
    private EditTextWithDel editUserId;
    private EditTextWithVisible editPassword;
    private Button loginBtn;
    private TextView forgetPasswordBtn, registerBtn;

    @Override
    protected void onCoreServiceBindSuccess() {
        super.onCoreServiceBindSuccess();
    }

    @Override
    public void onMessageSolved(int messageType, Object ret) {
        super.onMessageSolved(messageType, ret);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        editUserId = (EditTextWithDel) findViewById(R.id.editUserId);
        editPassword = (EditTextWithVisible) findViewById(R.id.editPassword);
        loginBtn = (Button) findViewById(R.id.loginBtn);
        forgetPasswordBtn = (TextView) findViewById(R.id.forgetPasswordBtn);
        registerBtn = (TextView) findViewById(R.id.registerBtn);
        cancle = (TextView) findViewById(R.id.cancle);
        cancle.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        forgetPasswordBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);

        findViewById(R.id.imgLoginQQ).setOnClickListener(this);
        findViewById(R.id.imgLoginWechat).setOnClickListener(this);
        findViewById(R.id.imgLoginWeibo).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle:
                backBtnClick();
                break;
            case R.id.loginBtn:
                net_SubmitLogin();
                break;
            case R.id.forgetPasswordBtn:
                Intent intent = new Intent(this, ForgetPasswordActivity.class);
                // Request code 0 is shared by both child screens; onActivityResult tells results
                // apart only by resultCode, not by which screen returned.
                startActivityForResult(intent, 0);
                break;
            case R.id.registerBtn:
                intent = new Intent(this, RegisterActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.imgLoginQQ:
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.QQ, authListener);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a NEED_REFRESH result fills the account field from the phoneNum extra; any other
        // result, such as a plain back press, leaves the field unchanged.
        if (resultCode == Constants.NEED_REFRESH) {
            editUserId.setText(data.getStringExtra("phoneNum"));
        }
    }

    /**
     * 提交登录信息
     */
    private void net_SubmitLogin() {
        if (TextUtils.isEmpty(editUserId.getText().toString().trim())) {
            ToastUtils.showToast(this, getString(R.string.need_phone_num));
        } else if (TextUtils.isEmpty(editPassword.getText().toString().trim())) {
            ToastUtils.showToast(this, getString(R.string.need_password));
        } else {
            showProgress(R.string.common_request, false, true);
            Map<String, String> map = new HashMap<>();
            map.put("account", editUserId.getText().toString().trim());
            // A missing device UUID is sent as an empty string rather than left out, so the
            // request always carries deviceid.
            if (commonPreferences.get(CommonPreferences.UUID) != null) {
                map.put("deviceid", commonPreferences.get(CommonPreferences.UUID));
            } else map.put("deviceid", "");
            map.put("devicetype", "1");
            // The password is hashed the same way as on the reset screen: the uppercase MD5 of the
            // trimmed text.
            map.put("password", MD5Util.toMd5Code(editPassword.getText().toString().trim()).toUpperCase());
            coreService.receiveMessage(new LocalMessage(this, MessageType.LOGIN, LoginScene.class, map, null));
        }
    }

    /**
     * 刷新pushid
     */
    private void net_submitPushid(String userid) {
        // Missing UUID or push id preferences become empty strings, so all three keys are always
        // sent.
        Map<String, String> map = new HashMap<>();
        if (commonPreferences.get(CommonPreferences.UUID) != null) {
            map.put("deviceid", commonPreferences.get(CommonPreferences.UUID));
        } else map.put("deviceid", "");
        if (commonPreferences.get(CommonPreferences.PUSH_ID) != null) {
            map.put("pushid", commonPreferences.get(CommonPreferences.PUSH_ID));
        } else map.put("pushid", "");
        map.put("userid", userid);
        // Sent without a progress dialog; the login flow finishes right after this call and does
        // not wait for the UPDATE_PUSHID reply.
        coreService.receiveMessage(new LocalMessage(this, MessageType.UPDATE_PUSHID, UpdatePushIdScene.class, map, null));
    }

    @Override
    protected void onBaseMessageSolved(int messageType, Object ret) {
        super.onBaseMessageSolved(messageType, ret);
        switch (messageType) {
            //登录结果
            case MessageType.LOGIN:
                hideProgress();
                LoginResult loginResult = (LoginResult) ret;
                // A null result stops here, after the progress dialog is hidden, with no toast.
                if (loginResult == null) break;
                ToastUtils.showToast(this, loginResult.getMsg());
                if (loginResult != null && loginResult.getCode().equals("0")) {
                    // The push id update is queued with the returned userid before the user data
                    // is saved and the screen closes; the value saved under USER_INFO is the Gson
                    // JSON of the whole data object.
                    net_submitPushid(loginResult.getData().getUserid());
                    commonPreferences.save(CommonPreferences.USER_INFO, new Gson().toJson(loginResult.getData()));
                    // Sets the result code that the caller can check to learn that a login
                    // succeeded.
                    setResult(Constants.NEED_REFRESH);
                    finish();
                } else {
                    ToastUtils.showToast(this, loginResult.getMsg());
                }
                break;
        }
    }

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // The dialog shown when OAuth starts is closed in each of the three ending callbacks:
            // complete, error and cancel.
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            SocializeUtils.safeCloseDialog(dialog);
            // Toasts here use ACCSManager.mContext rather than the activity as their context.
            Toast.makeText(ACCSManager.mContext, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(ACCSManager.mContext, "失败：" + throwable.getMessage(),
                    Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(ACCSManager.mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };
}
