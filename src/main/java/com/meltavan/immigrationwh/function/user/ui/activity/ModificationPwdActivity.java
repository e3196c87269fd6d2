/*
 * Lets the signed-in user change their password. onClick checks the three fields in a fixed order
 * and shows one toast for the first failure found. When every check passes, it sends the user id
 * and hashes of the old and new passwords to the core service as a MODIFICATION_PWD message.
 * onBaseMessageSolved handles the reply under that same type. On success it shows a dialog that
 * clears the stored user info and closes the screen with a NEED_LOGIN result.
 */
package com.meltavan.immigrationwh.function.user.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.CommonDialog;
import com.meltavan.immigrationwh.commonwidget.EditTextWithVisible;
import com.meltavan.immigrationwh.commonwidget.TitleBarView;
import com.meltavan.immigrationwh.function.login_register.bean.info.UserInfo;
import com.meltavan.immigrationwh.network.scene.ModificationPwdScene;
import com.meltavan.immigrationwh.tools.constants.Constants;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.meltavan.immigrationwh.tools.utils.CommonUtils;
import com.meltavan.immigrationwh.tools.utils.MD5Util;
import com.meltavan.immigrationwh.tools.utils.ToastUtils;
import com.fad.androidlib.entity.CommonResult;
import com.fad.androidlib.entity.LocalMessage;
import com.fad.androidlib.sharepreference.CommonPreferences;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public class ModificationPwdActivity extends BaseWhcrjActivity implements View.OnClickListener {

    /**
     * Parsed from the USER_INFO preference in initParam; only its user id is used, when the
     * request is built.
     */
    private UserInfo userInfo;
    private EditTextWithVisible oldPwd, newPwd, affirmNewPwd;
    private Button submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modification_pwd);
        initParam();
        initView();
    }

    @Override
    protected void initParam() {
        super.initParam();
        // Restores the saved user as JSON; the request in onClick reads userid from this object.
        userInfo = new Gson().fromJson(commonPreferences.get(CommonPreferences.USER_INFO), UserInfo.class);
    }

    @Override
    protected void initView() {
        setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, getString(R.string.modification_password), null, null, null);
        oldPwd = findViewById(R.id.oldPwd);
        newPwd = findViewById(R.id.newPwd);
        affirmNewPwd = findViewById(R.id.affirmNewPwd);
        submit = findViewById(R.id.submit);
        submit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Checks run in order: old password empty, new empty, confirmation empty, new and confirmation
     * differ, the CommonUtils check, then length. Only the first failing check shows a message,
     * and no request is sent until all of them pass.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                if (TextUtils.isEmpty(oldPwd.getText().toString().trim())) {
                    ToastUtils.showToast(this, getString(R.string.old_pwd_hint));
                } else if (TextUtils.isEmpty(newPwd.getText().toString().trim())) {
                    ToastUtils.showToast(this, getString(R.string.new_pwd_hint));
                } else if (TextUtils.isEmpty(affirmNewPwd.getText().toString().trim())) {
                    ToastUtils.showToast(this, getString(R.string.affirm_new_pwd_hint));
                } else if (!newPwd.getText().toString().trim().equals(affirmNewPwd.getText().toString().trim())) {
                    ToastUtils.showToast(this, getString(R.string.twice_different));
                }
                else {
                    if (!CommonUtils.checkNumAndCharacter(newPwd.getText().toString().trim())) {
                        ToastUtils.showToast(this, getString(R.string.need_password_hint));
                    } else if (newPwd.getText().toString().trim().length()<6) {
                        ToastUtils.showToast(this, getString(R.string.password_length_error));
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("userid", userInfo.getUserid());
                        // Both passwords are trimmed, hashed with MD5Util and uppercased before
                        // sending, so the plain text never goes into the request map.
                        map.put("old_password", MD5Util.toMd5Code(oldPwd.getText().toString().trim()).toUpperCase());
                        map.put("new_password", MD5Util.toMd5Code(newPwd.getText().toString().trim()).toUpperCase());
                        // No callback is passed in the message; the reply is handled in
                        // onBaseMessageSolved under MODIFICATION_PWD.
                        coreService.receiveMessage(new LocalMessage(this, MessageType.MODIFICATION_PWD, ModificationPwdScene.class, map, null));
                    }
                }
                break;
        }
    }

    @Override
    protected void onBaseMessageSolved(int messageType, Object ret) {
        super.onBaseMessageSolved(messageType, ret);
        if (messageType == MessageType.MODIFICATION_PWD) {
            // The reply for this message type is cast straight to CommonResult; its code string
            // decides success or failure.
            CommonResult result = (CommonResult) ret;
            // Only the code "0" opens the success dialog; any other code shows the server's
            // message as a toast, and the user stays on the screen to try again.
            if (result.getCode().equals("0")) {
                new CommonDialog(this, getString(R.string.modification_success), 1, getResources().getString(R.string.common_confirm), null, null, new CommonDialog.OnDialogBtnClickListener() {
                    @Override
                    public void onDialogBtnClick(int clickId) {
                        // The dialog handler reacts only to click id 3; other ids do nothing here.
                        if (clickId == 3) {
                            // The result is set before the screen closes, so the caller receives
                            // NEED_LOGIN. The stored user info is removed at the same time, which
                            // forces a new login with the new password.
                            setResult(Constants.NEED_LOGIN);
                            commonPreferences.remove(CommonPreferences.USER_INFO);
                            backBtnClick();
                        }
                    }
                }, true, true).show();
            } else {
                ToastUtils.showToast(this, result.getMsg());
            }
        }
    }

}
