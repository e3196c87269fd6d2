/*
 * Runs the sign-up screen where a user enters an account (a phone number or an email address), a
 * password and, for phone accounts, a verification code, and picks a nationality. Each edit of the
 * account field decides whether the code row is shown, and the request sent by the submit button
 * differs between email and phone accounts. Both network calls are sent as LocalMessage objects to
 * coreService, and their results come back through onMessageSolved, keyed by the same MessageType.
 * The resend countdown is a loop: OneSecondRunnable sends MSG_TIME_OUT to mHandler, which updates
 * the button and posts the runnable again until currentSecond reaches zero.
 */
package com.meltavan.immigrationwh.function.login_register.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.CommonDialog;
import com.meltavan.immigrationwh.commonwidget.EditTextWithDel;
import com.meltavan.immigrationwh.commonwidget.EditTextWithVisible;
import com.meltavan.immigrationwh.function.login_register.bean.result.IdentifyingCodeResult;
import com.meltavan.immigrationwh.function.login_register.bean.result.RegisterResult;
import com.meltavan.immigrationwh.network.scene.GetIdentifyingCodeScene;
import com.meltavan.immigrationwh.network.scene.RegisterScene;
import com.meltavan.immigrationwh.tools.constants.Constants;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.meltavan.immigrationwh.tools.utils.CommonUtils;
import com.meltavan.immigrationwh.tools.utils.MD5Util;
import com.meltavan.immigrationwh.tools.utils.ToastUtils;
import com.fad.androidlib.entity.LocalMessage;
import com.fad.androidlib.sharepreference.CommonPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户注册界面
 */
public class RegisterActivity extends BaseWhcrjActivity implements View.OnClickListener {

    /**
     * The message "what" code for one countdown tick; onDestroy removes any queued ones by this
     * code.
     */
    private final static int MSG_TIME_OUT = 101;
    /**
     * The delay between countdown ticks, in milliseconds.
     */
    private static final int SECOND = 1000;

    private RadioGroup rgNationality;
    private TextView cancel;
    private EditTextWithDel editUserId;
    private TextView getIdentifyingCodeBtn;
    private EditText editIdentifyingCode;
    private LinearLayout llidentifyingCode;
    private EditTextWithVisible editPassword;
    private Button registerBtn;

    /**
     * Chooses the "type" field of the register request: "2" when true, "1" when false.
     */
    private boolean isForeignersRegister = false; //默认不是外籍人士
    /**
     * Worked out again on every edit of the account field; it decides whether the code row is
     * shown, whether a code is required, the account_type that is sent, and whether success goes
     * through a dialog.
     */
    private boolean isEmail = false; //默认不是邮箱


    /**
     * The seconds shown on the code button. Only mHandler lowers it, and it is reset to 100 only
     * when it reaches 0, so one countdown runs from 100 down to 0 and then takes one more tick,
     * about 101 seconds.
     */
    private int currentSecond = 100; //默认为100秒

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // initView must run first because initData attaches listeners to rgNationality and
        // editUserId, which are looked up there.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();

        cancel = (TextView) findViewById(R.id.cancel);
        editUserId = (EditTextWithDel) findViewById(R.id.editUserId);
        getIdentifyingCodeBtn = (TextView) findViewById(R.id.getIdentifyingCodeBtn);
        editIdentifyingCode = (EditText) findViewById(R.id.editIdentifyingCode);
        llidentifyingCode = (LinearLayout) findViewById(R.id.llidentifyingCode);
        editPassword = (EditTextWithVisible) findViewById(R.id.editPassword);
        registerBtn = (Button) findViewById(R.id.registerBtn);
        rgNationality = (RadioGroup) findViewById(R.id.rgNationality);
        cancel.setOnClickListener(this);
        getIdentifyingCodeBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        // The flag only follows changes made after this listener is attached, so whatever the
        // layout checks at the start leaves it at false.
        rgNationality.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Any other checked id, such as -1 when the selection is cleared, leaves the flag
                // as it was.
                if (checkedId == R.id.rbChinese) {
                    isForeignersRegister = false;
                }
                if (checkedId == R.id.rbForeigners) {
                    isForeignersRegister = true;
                }
            }
        });
        editUserId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The trimmed text is tested on every edit, so the code row hides or shows as soon
                // as the text starts or stops passing CommonUtils.isEmail.
                if (CommonUtils.isEmail(editUserId.getText().toString().trim())) {
                    isEmail = true; //邮箱注册时隐藏验证码输入
                } else {
                    isEmail = false;
                }
                setState(isEmail);
            }
        });
    }

    /**
     * 邮箱注册时隐藏验证码输入，否则显示
     *
     * @param emails 是否为邮箱注册
     */
    private void setState(boolean emails) {

        // GONE, unlike INVISIBLE, also frees the space the code row and button took in the layout.
        if (emails) {
            llidentifyingCode.setVisibility(View.GONE);
            getIdentifyingCodeBtn.setVisibility(View.GONE);
        } else {
            llidentifyingCode.setVisibility(View.VISIBLE);
            getIdentifyingCodeBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.registerBtn:
                net_SubmitRegister();
                break;
            case R.id.cancel:
                backBtnClick();
                break;
            case R.id.getIdentifyingCodeBtn:
                // The checks run in order: the field must not be empty, then it must be a valid
                // phone number or email; only then does the countdown start and the request go
                // out.
                if (TextUtils.isEmpty(editUserId.getText().toString().trim())) {
                    ToastUtils.showToast(RegisterActivity.this, getString(R.string.need_phone_num));
                } else {
                    if (CommonUtils.isPhoneNumberValid(editUserId.getText().toString().trim()) || CommonUtils.isEmail(editUserId.getText().toString().trim())) {
                        // The timer starts before the request, so the button is disabled at once
                        // and repeated taps cannot send more requests while it counts down.
                        startSecondTimer();
                        net_GetIdentifyingCode();
                    } else {
                        ToastUtils.showToast(RegisterActivity.this, getString(R.string.need_right_user_id));
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both calls are needed because a tick may be waiting as a posted runnable or as a queued
        // MSG_TIME_OUT message; if either were left, the handler would keep updating the button
        // after the screen is destroyed.
        stopSecondTimer();
        mHandler.removeMessages(MSG_TIME_OUT);
    }

    /*获取验证码*/
    private void net_GetIdentifyingCode() {
        // The progress indicator shown here is hidden in the REGISTER_IDENTIFYING_CODE branch of
        // onMessageSolved.
        showProgress(R.string.common_request, false, true);
        Map<String, String> map = new HashMap<>();
        // The trimmed account is sent under the "phone" key even when it is an email address.
        map.put("phone", editUserId.getText().toString().trim());
        coreService.receiveMessage(new LocalMessage(this, MessageType.REGISTER_IDENTIFYING_CODE, GetIdentifyingCodeScene.class, map, null));
    }

    //注册提交
    private void net_SubmitRegister() {
        // Validation stops at the first failure and shows one toast: empty account, then a missing
        // code (phone accounts only), then the password check.
        if (TextUtils.isEmpty(editUserId.getText().toString().trim())) {
            ToastUtils.showToast(RegisterActivity.this, getString(R.string.need_user_id));
        } else {
            if (!isEmail && TextUtils.isEmpty(editIdentifyingCode.getText().toString().trim())) { //如果不是邮箱注册，则必须填写验证码
                ToastUtils.showToast(RegisterActivity.this, getString(R.string.need_identifying_dode));
            } else {
                // The trimmed password needs at least 6 characters and must pass
                // checkNumAndCharacter; for example, "abc12" is rejected for length whatever its
                // content.
                if (!CommonUtils.checkNumAndCharacter(editPassword.getText().toString().trim()) || editPassword.getText().toString().trim().length() < 6) {
                    ToastUtils.showToast(RegisterActivity.this, getString(R.string.need_password_hint));//需要六位以上字母和数字
                } else {
                    showProgress(R.string.common_request, false, true);
                    Map<String, String> map = new HashMap<>();
                    map.put("account", editUserId.getText().toString().trim());
                    // When no UUID is stored, deviceid is sent as an empty string rather than left
                    // out.
                    if (commonPreferences.get(CommonPreferences.UUID) != null) {
                        map.put("deviceid", commonPreferences.get(CommonPreferences.UUID));
                    } else {
                        map.put("deviceid", "");
                    }
                    map.put("devicetype", "1");
                    if (isForeignersRegister) {
                        map.put("type", "2"); //如果选择了外籍人士注册，则传2
                    } else {
                        map.put("type", "1"); //中国人员注册
                    }
                    if (isEmail) {
                        map.put("account_type", "2"); //2为邮箱注册
                    } else {
                        map.put("account_type", "1"); //1为电话注册
                        // The verification code is added only for phone accounts; email requests
                        // carry no identifying_code key.
                        map.put("identifying_code", editIdentifyingCode.getText().toString().trim());
                    }
                    // Trimmed first, so spaces at the start or end are not part of the password;
                    // the server gets the MD5Util digest in upper case, not the typed text.
                    map.put("password", MD5Util.toMd5Code(editPassword.getText().toString().trim()).toUpperCase());
                    coreService.receiveMessage(new LocalMessage(this, MessageType.REGISTER, RegisterScene.class, map, null));
                }
            }
        }
    }

    @Override
    protected void onCoreServiceBindSuccess() {
        // Adds nothing to the base class's handling of the service binding.
        super.onCoreServiceBindSuccess();
    }

    @Override
    public void onMessageSolved(int messageType, Object ret) {
        super.onMessageSolved(messageType, ret);
        switch (messageType) {
            case MessageType.REGISTER: //注册网络请求回调
                hideProgress();
                final RegisterResult registerResult = (RegisterResult) ret;
                // Only the code "0" counts as success; any other code just shows the server's
                // message as a toast.
                if (registerResult.getCode().equals("0")) {
                    // For email accounts the screen closes only after the user confirms the
                    // dialog, which shows the server's message; phone accounts finish at once.
                    if (isEmail) { //如果是邮箱注册，则弹出Dialog提示
                        CommonDialog commonDialog = new CommonDialog(this, registerResult.getMsg(), 1, getResources().getString(R.string.common_confirm), null, null, new CommonDialog.OnDialogBtnClickListener() {
                            @Override
                            public void onDialogBtnClick(int clickId) {//点击确认返回销毁页面
                                Intent it = new Intent();
                                it.putExtra("phoneNum", editUserId.getText().toString().trim());
                                // The account goes back under the "phoneNum" extra even for email
                                // accounts, along with the Constants.NEED_REFRESH result code.
                                setResult(Constants.NEED_REFRESH, it);
                                finish();
                            }
                        }, true, true);
                        commonDialog.show(); //弹出Dialog
                    } else {
                        Intent it = new Intent();
                        it.putExtra("phoneNum", editUserId.getText().toString().trim());
                        setResult(Constants.NEED_REFRESH, it);
                        finish();
                    }

                }
                // This toast runs on every path, success included, after finish() has already been
                // called on the phone path.
                ToastUtils.showToast(RegisterActivity.this, registerResult.getMsg());
                break;
            case MessageType.REGISTER_IDENTIFYING_CODE://验证码网络请求回调
                hideProgress();
                IdentifyingCodeResult identifyingCodeResult = (IdentifyingCodeResult) ret;
                ToastUtils.showToast(RegisterActivity.this, identifyingCodeResult.getMsg());
                break;
        }
    }

    /**
     * Shows the current count at once and schedules the first tick one second later; it does not
     * reset currentSecond, which is 100 at that point because the button stays disabled until the
     * previous countdown has reset it.
     */
    private void startSecondTimer() {
        Log.d("forgetpwd start", "startSecondTimer");
        getIdentifyingCodeBtn.setEnabled(false);
        getIdentifyingCodeBtn.setText(currentSecond + getResources().getString(R.string.retry_verification_code));
        mHandler.postDelayed(OneSecondRunnable, SECOND);
    }

    /**
     * Only removes a pending runnable; it does not re-enable or relabel the button, which the
     * final tick does before calling this.
     */
    private void stopSecondTimer() {
        Log.d("forgetpwd stop", "stopSecondTimer");
        mHandler.removeCallbacks(OneSecondRunnable);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, so
     * handleMessage runs on that thread and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TIME_OUT:
                    Log.d("forgetpwd", "handleMessage MSG_TIME_OUT");
                    // Trace: after the start shows 100, tick 1 shows 99, tick 100 shows 0 and
                    // posts again, and tick 101 finds 0 and restores the button.
                    if (currentSecond != 0) {
                        currentSecond--;
                        getIdentifyingCodeBtn.setEnabled(false);
                        getIdentifyingCodeBtn.setText(currentSecond + getResources().getString(R.string.retry_verification_code));
                        mHandler.postDelayed(OneSecondRunnable, SECOND);
                    } else {
                        getIdentifyingCodeBtn.setEnabled(true);
                        getIdentifyingCodeBtn.setText(getResources().getString(R.string.get_identifying_code));
                        // The reset lets the next tap start a full countdown.
                        currentSecond = 100;
                        stopSecondTimer();

                    }
                    break;
            }
        }
    };

    private Runnable OneSecondRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d("forgetpwd run", "OneSecondRunnable run");
            // Each run sends exactly one tick message; the chain goes on only because
            // handleMessage posts this runnable again.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_TIME_OUT, null));
        }
    };
}
