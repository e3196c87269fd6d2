/*
 * Registers a new user account. The submit click runs submit, which checks each field in a fixed
 * order and stops with a toast at the first problem. Only when every check passes does it send
 * message 116 with the form values through messageClient. The reply reaches onMessageResult. On
 * success it shows a message dialog and sets result code 105; otherwise it shows the message
 * carried by the LoginResult. The captcha image comes from the shared CaptchaManager instance and
 * is drawn again when tapped.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.bean.LocalMessage;
import com.meltavan.immigrationwh.tools.bean.result.LoginResult;
import com.meltavan.immigrationwh.tools.util.CaptchaManager;
import com.meltavan.immigrationwh.tools.util.CommonUtils;
import com.meltavan.immigrationwh.tools.util.IdCardUtil;
import com.meltavan.immigrationwh.tools.util.Md5Util;
import com.meltavan.immigrationwh.ui.widget.EditTextWithDel;
import com.meltavan.immigrationwh.ui.widget.EditTextWithVisible;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseTitleActivity implements View.OnClickListener {

    private EditTextWithDel userNameInput;
    private EditTextWithVisible passwordInput;
    private EditTextWithDel nameInput;
    private EditTextWithDel idNumInput;
    private EditTextWithDel mobileNumInput;
    private EditTextWithDel vCodeInput;

    private ImageView vCodeImage;
    private Button submitButton;

    private CaptchaManager captchaManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initViews();
    }

    private void initViews() {
        initTitleBar(getResources().getString(R.string.register_title), false, false, null);
        setSwipeEnabled(true);
        userNameInput = (EditTextWithDel)findViewById(R.id.userName);
        passwordInput = (EditTextWithVisible)findViewById(R.id.password);
        nameInput = (EditTextWithDel)findViewById(R.id.name);
        idNumInput = (EditTextWithDel)findViewById(R.id.idNum);
        mobileNumInput = (EditTextWithDel)findViewById(R.id.mobileNum);
        vCodeInput = (EditTextWithDel)findViewById(R.id.vCode);
        vCodeImage = (ImageView)findViewById(R.id.vCodeImg);
        submitButton = (Button)findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        // The captcha bitmap is drawn once at start-up, and the code checked in submit is read
        // back from the same CaptchaManager instance.
        vCodeImage.setImageBitmap(captchaManager.getInstance().createBitmap());
        vCodeImage.setOnClickListener(this);
    }

    private void submit() {
        // Checks run in this order: user name, password, ID number present, name, mobile present,
        // mobile format via CommonUtils.isMobileNumber, ID validity via IdCardUtil.isValidIdCard,
        // then the captcha. As a result, an invalid ID is reported only after the mobile number
        // has passed.
        if (TextUtils.isEmpty(userNameInput.getText().toString().trim())) {
            CommonUtils.showToast(this, R.mipmap.ic_action_info,getString(R.string.need_user_name));
        } else if (TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
            CommonUtils.showToast(this, R.mipmap.ic_action_info,getString(R.string.need_password));
        } else if (TextUtils.isEmpty(idNumInput.getText().toString().trim())) {
            CommonUtils.showToast(this, R.mipmap.ic_action_info,getString(R.string.need_id_num));
        } else if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
            CommonUtils.showToast(this, R.mipmap.ic_action_info,getString(R.string.need_name));
        } else if (TextUtils.isEmpty(mobileNumInput.getText().toString().trim())) {
            CommonUtils.showToast(this, R.mipmap.ic_action_info,getString(R.string.need_mobile_num));
        } else if(!CommonUtils.isMobileNumber(mobileNumInput.getText().toString().trim())) {
            CommonUtils.showToast(this, R.mipmap.ic_action_info,getString(R.string.phoneNum_flase));
        } else if (!IdCardUtil.isValidIdCard(idNumInput.getText().toString().trim())) {
            CommonUtils.showToast(this, R.mipmap.ic_action_info,getString(R.string.error_id_num));
        }else if( !captchaManager.getInstance().getCode().equalsIgnoreCase(vCodeInput.getText().toString().trim())) {
            CommonUtils.showToast(this, R.mipmap.ic_action_info,getString(R.string.error_vcode));
        } else {
            // The loading text stays up until the 116 reply arrives and onMessageResult hides it.
            showLoadingText(getString(R.string.query_ing), false, true);
            Map<String, String> params = new HashMap<String, String>();
            params.put("dlyhm", userNameInput.getText().toString().trim());
            // The password is trimmed, hashed with Md5Util.md5 and upper-cased, so dlmm carries
            // the upper-cased hash rather than the typed text.
            params.put("dlmm", Md5Util.md5(passwordInput.getText().toString().trim()).toUpperCase());
            params.put("sfzh", idNumInput.getText().toString().trim());
            params.put("yhmc", nameInput.getText().toString().trim());
            params.put("sjh", mobileNumInput.getText().toString().trim());
            messageClient.send(new LocalMessage(this, 116, params));
        }
    }

    @Override
    protected void onMessageResult(int resCode, Object obj) {
        super.onMessageResult(resCode, obj);
        switch (resCode) {
            case 116:
                hideLoadingDialog();
                LoginResult result = (LoginResult)obj;
                if (result.isSuccess()) {
                    showMessageDialogWithListener(getString(R.string.register_success));
                    // Result code 105 is set only on success, and the launching screen receives it
                    // when this activity later finishes.
                    setResult(105);
                } else {
                    showMessageDialog(result.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                submit();
                break;
            case R.id.vCodeImg:
                // Tapping the image asks CaptchaManager for a fresh bitmap; submit reads getCode
                // at the moment of each submit, not when the screen was created.
                vCodeImage.setImageBitmap(captchaManager.getInstance().createBitmap());
                break;
        }
    }
}
