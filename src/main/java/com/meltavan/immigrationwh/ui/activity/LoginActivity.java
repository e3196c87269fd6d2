/*
 * Login form. login checks that both fields are filled in and then sends request 115. The request
 * carries the trimmed username, the MD5 of the trimmed password in upper case, the push
 * registration id, the device id and a fixed device-type code. Success returns result 104 to the
 * caller and finishes; failure shows the server message in a dialog. Register and forgot-password
 * screens are started for a result, and if either returns 105 this activity also returns 104 and
 * finishes.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.util.CommonUtils;
import com.meltavan.immigrationwh.tools.util.DeviceUtil;
import com.meltavan.immigrationwh.tools.util.FontUtil;
import com.meltavan.immigrationwh.tools.util.Md5Util;
import com.meltavan.immigrationwh.tools.bean.LocalMessage;
import com.meltavan.immigrationwh.tools.bean.result.LoginResult;
import com.meltavan.immigrationwh.ui.widget.EditTextWithDel;
import com.meltavan.immigrationwh.ui.widget.EditTextWithVisible;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseTitleActivity implements View.OnClickListener {

    private EditTextWithDel userNameInput;
    private EditTextWithVisible passwordInput;
    private Button submitButton;
    private TextView registerText;
    private TextView forgetPasswordText;
    private TextView headText;
    private TextView lockText;
    private String registrationId;
    private String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // A translucent status bar is requested once the layout is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initViews();
    }

    private void initViews() {
        userNameInput = (EditTextWithDel) findViewById(R.id.userName);
        passwordInput = (EditTextWithVisible) findViewById(R.id.password);
        submitButton = (Button) findViewById(R.id.submit);
        registerText = (TextView) findViewById(R.id.tvRegister);
        forgetPasswordText = (TextView) findViewById(R.id.tvForgetPassword);
        headText = (TextView) findViewById(R.id.head);
        lockText = (TextView) findViewById(R.id.lock);

        // The head and lock labels use the typeface from FontUtil.
        headText.setTypeface(FontUtil.getTypeface(this));
        lockText.setTypeface(FontUtil.getTypeface(this));

        submitButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);

        // Both ids are read once here and reused for every login attempt.
        registrationId = JPushInterface.getRegistrationID(this);
        deviceId = DeviceUtil.getDeviceId(this);
    }

    private void login() {
        // Fields are trimmed, so input of only spaces counts as empty; the username is checked
        // first, and only the first missing field is reported.
        if (TextUtils.isEmpty(userNameInput.getText().toString().trim())) {
            CommonUtils.showInfo(this, R.mipmap.ic_action_info, getString(R.string.need_username));
        } else if (TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
            CommonUtils.showInfo(this, R.mipmap.ic_action_info, getString(R.string.need_password));
        } else {
            showProgressDialog(getString(R.string.logining), false, true);
            Map<String, String> params = new HashMap<>();
            params.put("dlyhm", userNameInput.getText().toString().trim());
            // The password is trimmed before hashing, and the Md5Util result is upper-cased before
            // it is sent.
            params.put("dlmm", Md5Util.md5(passwordInput.getText().toString().trim()).toUpperCase());
            params.put("tsid", registrationId);
            params.put("sbid", deviceId);
            params.put("sblx", "02");
            messageSender.send(new LocalMessage(this, 115, params));
        }
    }

    @Override
    protected void onRequestResult(int requestCode, Object result) {
        super.onRequestResult(requestCode, result);
        switch (requestCode) {
            case 115:
                hideLoading();
                LoginResult loginResult = (LoginResult) result;
                if (loginResult.isSuccess()) {
                    // Result code 104 tells the caller the login succeeded.
                    setResult(104);
                    finishWithAnimation();
                } else {
                    // On failure the form stays open so the user can try again.
                    showMessageDialog(loginResult.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code counts, and super is not called; only result 105 reacts, closing with
        // plain finish().
        if (resultCode == 105) {
            setResult(104);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tvRegister:
                intent = new Intent(this, RegisterActivity.class);
                // Register and forgot-password both use request code 1, so their results are told
                // apart only by the result code.
                startActivityWithResult(intent, 1, false);
                break;

            case R.id.tvForgetPassword:
                intent = new Intent(this, ForgetPwdActivity.class);
                startActivityWithResult(intent, 1, false);
                break;

            case R.id.submit:
                login();
                break;

            default:
                break;
        }
    }
}
