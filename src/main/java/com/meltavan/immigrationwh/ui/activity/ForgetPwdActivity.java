/*
 * Resets a forgotten password across two flipper pages: the first takes a phone number and
 * verification code, the second a new password entered twice. Tapping the code text validates the
 * phone and sends request 127. A successful reply disables that text and posts countdownTask on
 * handler. The confirm button validates both passwords and sends request 129 with the phone, the
 * code and the processed password, and onResult dispatches replies by these same codes. Back
 * navigation steps to the previous page before leaving, and onDestroy removes any pending
 * countdown task.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.util.CommonUtils;
import com.meltavan.immigrationwh.tools.util.Md5Util;
import com.meltavan.immigrationwh.tools.bean.LocalMessage;
import com.meltavan.immigrationwh.tools.bean.result.MyResult;
import com.meltavan.immigrationwh.ui.widget.ConfirmDialog;
import com.meltavan.immigrationwh.ui.widget.EditTextWithDel;
import com.meltavan.immigrationwh.ui.widget.EditTextWithVisible;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdActivity extends BaseTitleActivity implements View.OnClickListener {
    private ViewFlipper flipper;
    private Button nextButton;
    TextView codeText;
    private EditTextWithDel phoneEdit;
    private EditTextWithDel codeEdit;
    private EditTextWithVisible newPwdEdit;
    private EditTextWithVisible confirmPwdEdit;
    private Button confirmButton;

    /**
     * Package-visible like handler and countdownTask, so the helper objects built with this
     * activity can reach it. startCountdown shows it as the seconds value, so 100 appears followed
     * by the retry text.
     */
    int secondsLeft = 100;
    Handler handler = new CountdownHandler(this);

    Runnable countdownTask = new CountdownTicker(this);

    private void initViews() {
        initTitleBar(getResources().getString(R.string.forget_password_title), false, false, null);
        flipper = (ViewFlipper)findViewById(R.id.viewFlipper);
        nextButton = (Button)findViewById(R.id.next);
        nextButton.setOnClickListener(this);
        codeText = (TextView)findViewById(R.id.getCode);
        codeText.setOnClickListener(this);
        phoneEdit = (EditTextWithDel)findViewById(R.id.moblePhone);
        codeEdit = (EditTextWithDel)findViewById(R.id.vCode);
        newPwdEdit = (EditTextWithVisible)findViewById(R.id.newPwd);
        confirmPwdEdit = (EditTextWithVisible)findViewById(R.id.confirmNewPwd);
        confirmButton = (Button)findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
    }

    private void submitNewPassword() {
        // Both fields are trimmed before the checks, so whitespace-only entries are rejected. The
        // match test also compares trimmed values, so "abc " and "abc" count as equal.
        if (TextUtils.isEmpty(newPwdEdit.getEditableText().toString().trim())
                || TextUtils.isEmpty(confirmPwdEdit.getEditableText().toString().trim())) {
            showMessageDialog(getResources().getString(R.string.need_new_password));
            return;
        }
        if (!newPwdEdit.getEditableText().toString().trim().equals(confirmPwdEdit.getEditableText().toString().trim())) {
            showMessageDialog(getResources().getString(R.string.need_to_same));
            return;
        }
        showProgress(R.string.query_ing, false, true);
        Map<String, String> params = new HashMap<String, String>();
        // The password is sent as the uppercased result of Md5Util.encrypt applied to the trimmed
        // text, not as typed.
        params.put("dlmm", Md5Util.encrypt(newPwdEdit.getEditableText().toString().trim()).toUpperCase());
        params.put("sjh", phoneEdit.getEditableText().toString().trim());
        // Phone and code come from the first page, which the flipper keeps in the view tree, so
        // they can still be read while the second page is showing.
        params.put("yzm", codeEdit.getText().toString().trim());
        LocalMessage msg = new LocalMessage(this, 129, params);
        this.presenter.send(msg);
    }

    private void requestCode() {
        // The empty check and the CommonUtils.isPhoneNumber check each return before any progress
        // dialog is shown, so invalid input never reaches the presenter.
        if (TextUtils.isEmpty(phoneEdit.getEditableText().toString().trim())) {
            showMessageDialog(getResources().getString(R.string.need_phone_number));
            return;
        }
        if (!CommonUtils.isPhoneNumber(phoneEdit.getEditableText().toString().trim())) {
            showMessageDialog(getResources().getString(R.string.need_right_phone_number));
            return;
        }
        showProgress(R.string.query_ing, false, true);
        Map<String, String> params = new HashMap<String, String>();
        params.put("sjh", phoneEdit.getEditableText().toString().trim());
        LocalMessage msg = new LocalMessage(this, 127, params);
        this.presenter.send(msg);
    }

    private void startCountdown() {
        Log.d("forgetpwd start", "startSecondTimer");
        codeText.setEnabled(false);
        codeText.setText(secondsLeft + getResources().getString(R.string.retry_verification_code));
        // The first tick runs one second after the label is set. stopCountdown removes this same
        // Runnable, so the posted task must remain the countdownTask instance.
        handler.postDelayed(countdownTask, 1000L);
    }

    /**
     * Package-visible and final. Removing callbacks only drops ticks that are still queued; it
     * does not re-enable codeText.
     */
    final void stopCountdown() {
        Log.d("forgetpwd stop", "stopSecondTimer");
        handler.removeCallbacks(countdownTask);
    }

    @Override
    protected void refreshTitle() {
        super.refreshTitle();
    }

    @Override
    protected void onResult(int result, Object resultObj) {
        super.onResult(result, resultObj);
        MyResult myResult;
        switch (result) {
            // Reply to the code request: success starts the countdown, while failure shows the
            // server message and leaves the code text enabled.
            case 127:
                dismissProgress();
                myResult = (MyResult)resultObj;
                if (myResult.isSuccess()) {
                    startCountdown();
                } else {
                    showMessageDialog(myResult.getMsg());
                }
                break;

            // On success this moves the flipper forward one page, the same step the next button
            // takes without a request.
            case 128:
                dismissProgress();
                myResult = (MyResult)resultObj;
                if (myResult.isSuccess()) {
                    CommonUtils.showNextPage(this, flipper);
                } else {
                    showMessageDialog(myResult.getMsg());
                }
                break;

            case 129:
                dismissProgress();
                myResult = (MyResult)resultObj;
                if (myResult.isSuccess()) {
                    new ConfirmDialog(this, getString(R.string.is_success), 1, getResources().getString(R.string.confirm), null, null, new ForgetPwdSuccessListener(this), true, true).show();
                } else {
                    showMessageDialog(myResult.getMsg());
                }
                break;

        }
    }

    @Override
    protected void finishWithAnimation() {
        // Back on the first page leaves the activity; on the second page it returns to the phone
        // and code page.
        if (flipper.getDisplayedChild() == 0) {
            super.finishWithAnimation();
        } else {
            CommonUtils.showPreviousPage(this, flipper);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                // Only emptiness of the phone and code is checked before flipping, and no request
                // goes out here. The code is sent later, together with the new password, in
                // request 129.
                if (TextUtils.isEmpty(phoneEdit.getEditableText().toString().trim())) {
                    showMessageDialog(getResources().getString(R.string.need_phone_number));
                    return;
                }
                if (TextUtils.isEmpty(codeEdit.getEditableText().toString().trim())) {
                    showMessageDialog(getResources().getString(R.string.need_verify_code));
                    return;
                }
                CommonUtils.showNextPage(this, flipper);
                break;

            case R.id.getCode:
                requestCode();
                break;

            case R.id.confirm:
                submitNewPassword();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown task is removed before handler is cleared, because stopCountdown calls
        // through handler and would throw NullPointerException once it is null.
        stopCountdown();
        handler = null;
    }
}
