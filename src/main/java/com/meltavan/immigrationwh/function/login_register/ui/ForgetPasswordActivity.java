/*
 * Runs a password reset over two ViewFlipper pages: the first page sends a verification code to
 * the entered phone or email account and checks the code the user typed, and the second page
 * submits a new password. Each request is a LocalMessage to coreService tagged with its own
 * MessageType, and each reply comes back through onBaseMessageSolved, which switches on that type.
 * The code check must succeed first, because it stores the yzmbm token that the password
 * submission sends and advances the flipper to the password page. A Handler and a Runnable drive a
 * countdown that keeps the send-code button disabled between requests.
 */
package com.meltavan.immigrationwh.function.login_register.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.EditTextWithDel;
import com.meltavan.immigrationwh.commonwidget.EditTextWithVisible;
import com.meltavan.immigrationwh.commonwidget.TitleBarView;
import com.meltavan.immigrationwh.function.login_register.bean.result.CheckVCodeResult;
import com.meltavan.immigrationwh.function.login_register.bean.result.IdentifyingCodeResult;
import com.meltavan.immigrationwh.network.scene.GetIdentifyingCodeScene;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.meltavan.immigrationwh.tools.utils.CommonUtils;
import com.meltavan.immigrationwh.tools.utils.MD5Util;
import com.meltavan.immigrationwh.tools.utils.ToastUtils;
import com.fad.androidlib.entity.CommonResult;
import com.fad.androidlib.entity.LocalMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseWhcrjActivity implements View.OnClickListener {

    // 定时器
    private static final int MSG_TIME_OUT = 101;
    /**
     * Tick length in milliseconds for the countdown, passed to postDelayed.
     */
    private static final int SECOND = 1000;
    //flipper
    private ViewFlipper viewFlipper;
    private Button next;
    private Button confirm;
    private TextView getIdentifyingCodeBtn;
    private EditTextWithDel moblePhone, vCode;
    private EditTextWithVisible newPwd, confirmNewPwd;
    /**
     * Token from a successful code check, sent with the new password; it stays empty until a
     * CHECK_IDENTIFYING_CODE reply with code "0" arrives.
     */
    private String yzmbm = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initView();
    }

    @Override
    protected void initView() {
        setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, getResources().getString(R.string.forget_password_title), null, null, null);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        next = (Button) findViewById(R.id.next);
        next.setOnClickListener(this);
        getIdentifyingCodeBtn = (TextView) findViewById(R.id.getIdentifyingCodeBtn);
        getIdentifyingCodeBtn.setOnClickListener(this);
        //手机
        moblePhone = (EditTextWithDel) findViewById(R.id.moblePhone);
        //验证码
        vCode = (EditTextWithDel) findViewById(R.id.vCode);
        //新密码
        newPwd = (EditTextWithVisible) findViewById(R.id.newPwd);
        confirmNewPwd = (EditTextWithVisible) findViewById(R.id.confirmNewPwd);
        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getIdentifyingCodeBtn:
                // The account field accepts either a phone number or an email; empty input and
                // input that is neither get different toasts and send nothing.
                if (TextUtils.isEmpty(moblePhone.getText().toString().trim())) {
                    ToastUtils.showToast(this, getString(R.string.need_user_id1));
                } else if (!CommonUtils.isPhoneNumberValid(moblePhone.getText().toString().trim())
                        && !CommonUtils.isEmail(moblePhone.getText().toString().trim())) {
                    ToastUtils.showToast(this, getString(R.string.need_right_user_id));
                } else {
                    // The countdown starts before the request is sent, so the button stays
                    // disabled even if the request later fails.
                    startSecondTimer();
                    net_GetIdentifyingCode();
                }
                break;
            case R.id.next:
                if (TextUtils.isEmpty(moblePhone.getText().toString().trim())) {
                    ToastUtils.showToast(this, getString(R.string.need_user_id1));
                } else if (!CommonUtils.isPhoneNumberValid(moblePhone.getText().toString().trim())
                        && !CommonUtils.isEmail(moblePhone.getText().toString().trim())) {
                    ToastUtils.showToast(this, getString(R.string.need_right_user_id));
                } else {
                    // Only the account is validated here; the typed code goes to the server as
                    // entered, and the server's reply code decides whether the flipper advances.
                    net_checkIdentifyingCode();
                }
                break;
            case R.id.confirm:
                // All password rules are checked inside net_submitNewPassword, not here.
                net_submitNewPassword();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks and queued messages stops the countdown from touching views after
        // the activity is gone.
        stopSecondTimer();
        mHandler.removeMessages(MSG_TIME_OUT);
        mHandler = null;
    }

    @Override
    protected void backBtnClick() {
        // Child 0 is the account-and-code page; from the password page, back returns to it instead
        // of closing the activity.
        if (viewFlipper.getDisplayedChild() == 0) {
            super.backBtnClick();
        } else {
            CommonUtils.viewFlipperShowPrevious(this, viewFlipper);
        }
    }

    /**
     * 获取验证码
     */
    private void net_GetIdentifyingCode() {
        showProgress(R.string.common_request, false, true);
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        // The same field holds a phone number or an email, but it is always sent under the key
        // phone.
        map.put("phone", moblePhone.getText().toString().trim());
        coreService.receiveMessage(new LocalMessage(this, MessageType.REGISTER_IDENTIFYING_CODE, GetIdentifyingCodeScene.class, map, null));
    }

    /**
     * 校验验证码
     */
    private void net_checkIdentifyingCode() {
        showProgress(R.string.common_request, false, true);
        Map<String, String> map = new HashMap<>();
        map.put("account", moblePhone.getText().toString().trim());
        map.put("identifying_code", vCode.getText().toString().trim());
        // This uses the same scene class as the code request; only the MessageType tells the reply
        // handler which step answered.
        coreService.receiveMessage(new LocalMessage(this, MessageType.CHECK_IDENTIFYING_CODE, GetIdentifyingCodeScene.class, map, null));
    }

    /**
     * 提交新密码
     */
    private void net_submitNewPassword() {
        // Checks run in order and stop at the first failure: both fields filled, both fields
        // equal, then the format check and a minimum length of 6; for example, a 5-character
        // password fails the third test even if both fields match.
        if (TextUtils.isEmpty(newPwd.getEditableText().toString().trim()) || TextUtils.isEmpty(confirmNewPwd.getEditableText().toString().trim())) {
            ToastUtils.showToast(this, getResources().getString(R.string.need_new_password));
        } else if (!newPwd.getEditableText().toString().trim().equals(confirmNewPwd.getEditableText().toString().trim())) {
            ToastUtils.showToast(this, getResources().getString(R.string.need_to_same));
        } else if (!CommonUtils.checkNumAndCharacter(newPwd.getText().toString().trim()) || (newPwd.getText().toString().trim().length() < 6)) {
            ToastUtils.showToast(this, getString(R.string.need_password_hint));
        } else {
            showProgress(R.string.common_request, false, true);
            Map<String, String> map = new HashMap<>();
            map.put("account", moblePhone.getEditableText().toString().trim());
            // The password is sent as the uppercase form of its MD5 string, never as typed.
            map.put("password", MD5Util.toMd5Code(newPwd.getEditableText().toString().trim()).toUpperCase());
            map.put("yzmbm", yzmbm);
            coreService.receiveMessage(new LocalMessage(this, MessageType.CHECK_IDENTIFYING_CODE_SUBMIT_NEW_PASSWORD, GetIdentifyingCodeScene.class, map, null));
        }
    }

    @Override
    protected void onCoreServiceBindSuccess() {
        super.onCoreServiceBindSuccess();
    }

    @Override
    protected void onBaseMessageSolved(int messageType, Object ret) {
        super.onBaseMessageSolved(messageType, ret);
        switch (messageType) {
            //获取验证码
            case MessageType.REGISTER_IDENTIFYING_CODE:
                hideProgress();
                IdentifyingCodeResult identifyingCodeResult = (IdentifyingCodeResult) ret;
                ToastUtils.showToast(this, identifyingCodeResult.getMsg());
                break;
            //验证验证码
            case MessageType.CHECK_IDENTIFYING_CODE:
                hideProgress();
                CheckVCodeResult checkVCodeResult = (CheckVCodeResult) ret;
                // Code "0" is success: the token is saved before the flipper moves so the password
                // page can submit it; any other code shows the server message and keeps the user
                // on the first page.
                if (checkVCodeResult.getCode().equals("0")) {
                    ToastUtils.showToast(this, getString(R.string.check_vcode_true));
                    yzmbm = checkVCodeResult.getData().getYzmbm();
                    CommonUtils.viewFlipperShowNext(this, viewFlipper);
                }
                else {
                    ToastUtils.showToast(this, checkVCodeResult.getMsg());
                }
                break;
            //提交新密码
            case MessageType.CHECK_IDENTIFYING_CODE_SUBMIT_NEW_PASSWORD:
                hideProgress();
                CommonResult result = (CommonResult) ret;
                // On success the activity closes after showing the server message; on failure it
                // stays open so the user can retry.
                if (result.getCode().equals("0")) {
                    ToastUtils.showToast(this, result.getMsg());
                    finish();
                } else {
                    ToastUtils.showToast(this, result.getMsg());
                }
                break;
        }
    }

    //倒计时刷新
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Each MSG_TIME_OUT is one tick: while currentSecond is above zero it is decremented,
            // shown on the button, and the next tick is scheduled one second later. Starting from
            // 100, the first tick shows 99 and the hundredth shows 0. The tick after that
            // re-enables the button, resets the counter to 100 and removes any pending runnable,
            // so the button stays locked for about 101 seconds.
            switch (msg.what) {
                case MSG_TIME_OUT:
                    Log.d("forgetpwd", "handleMessage MSG_TIME_OUT");
                    if (currentSecond != 0) {
                        currentSecond--;
                        getIdentifyingCodeBtn.setEnabled(false);
                        getIdentifyingCodeBtn.setText(currentSecond + getResources().getString(R.string.retry_verification_code));
                        mHandler.postDelayed(OneSecondRunnable, SECOND);
                    } else {
                        getIdentifyingCodeBtn.setEnabled(true);
                        getIdentifyingCodeBtn.setText(getResources().getString(R.string.get_identifying_code));
                        currentSecond = 100;
                        stopSecondTimer();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 1s定时器的runnable
     */
    private Runnable OneSecondRunnable = new Runnable() {

        @Override
        public void run() {
            Log.d("forgetpwd run", "OneSecondRunnable run");
            // The runnable only forwards to the Handler, so every countdown state change happens
            // in handleMessage.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_TIME_OUT, null));
        }
    };

    /**
     * Shared by startSecondTimer and the handler; it is reset to 100 only when the countdown
     * reaches zero.
     */
    private int currentSecond = 100;// 当前秒

    private void startSecondTimer() {
        Log.d("forgetpwd start", "startSecondTimer");
        getIdentifyingCodeBtn.setEnabled(false);
        // Shows the current value at once, e.g. 100 on a fresh start, before the first tick one
        // second later.
        getIdentifyingCodeBtn.setText(currentSecond + getResources().getString(R.string.retry_verification_code));
        mHandler.postDelayed(OneSecondRunnable, SECOND);
    }

    private void stopSecondTimer() {
        Log.d("forgetpwd stop", "stopSecondTimer");
        // Removes only pending runnables; messages already queued are removed separately in
        // onDestroy.
        mHandler.removeCallbacks(OneSecondRunnable);
    }

}
