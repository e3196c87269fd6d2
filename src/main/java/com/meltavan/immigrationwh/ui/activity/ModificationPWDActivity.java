/*
 * Password change form. The submit handler checks the old, new and confirm fields in that order
 * and requires new and confirm to match after trimming. It then sends request 123 with the user
 * id, the old password and the new password, each trimmed, MD5-hashed and upper-cased. Success
 * opens a confirm dialog handled by DialogConfirmListener; failure shows the server message.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.util.Md5Util;
import com.meltavan.immigrationwh.tools.util.UserUtil;
import com.meltavan.immigrationwh.tools.bean.LocalMessage;
import com.meltavan.immigrationwh.tools.bean.result.MyResult;
import com.meltavan.immigrationwh.ui.widget.ConfirmDialog;
import com.meltavan.immigrationwh.ui.widget.EditTextWithVisible;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码页面
 */
public class ModificationPWDActivity extends BaseTitleActivity implements View.OnClickListener {

    private EditTextWithVisible oldPwdInput;
    private EditTextWithVisible newPwdInput;
    private EditTextWithVisible confirmPwdInput;
    private Button submitButton;

    private void initViews() {
        initTitleBar(getResources().getString(R.string.modification_pwd), false, false, null);
        oldPwdInput = (EditTextWithVisible) findViewById(R.id.oldPwd);
        newPwdInput = (EditTextWithVisible) findViewById(R.id.newPwd);
        confirmPwdInput = (EditTextWithVisible) findViewById(R.id.affirmNewPwd);
        submitButton = (Button)findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modification_pwd);
        initViews();
    }

    @Override
    protected void onRequestResult(int requestCode, Object result) {
        super.onRequestResult(requestCode, result);
        switch (requestCode) {
            case 123:
                MyResult myResult = (MyResult) result;
                if (myResult.isSuccess()) {
                    // Success is confirmed in a dialog, and its confirm action is handled by
                    // DialogConfirmListener.
                    ConfirmDialog modifyDialog = new ConfirmDialog(this,getString(R.string.modification_success),1,getResources().getString(R.string.confirm),null,null,new DialogConfirmListener(this),true,true);
                    modifyDialog.show();
                } else {
                    // On failure the form stays open with its input kept.
                    showMessageDialog(myResult.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Checks run in a fixed order and only the first failing one is reported: old
                // empty, new empty, confirm empty, then a mismatch.
                if(TextUtils.isEmpty(oldPwdInput.getText().toString().trim()))
                {
                    showMessageDialog(getString(R.string.old_pwd_hint));
                } else if(TextUtils.isEmpty(newPwdInput.getText().toString().trim())) {
                    showMessageDialog(getString(R.string.new_pwd_hint));
                } else if(TextUtils.isEmpty(confirmPwdInput.getText().toString().trim())) {
                    showMessageDialog(getString(R.string.affirm_new_pwd_hint));
                } else if(!newPwdInput.getText().toString().trim().equals(confirmPwdInput.getText().toString().trim())){
                    showMessageDialog(getString(R.string.twice_different));
                } else {
                    Map<String, String> param = new HashMap<>();
                    param.put("id", UserUtil.getUserId(this));
                    // The old password goes under yyhmm and the new one under dlmm, both trimmed,
                    // hashed and upper-cased the same way LoginActivity treats its password.
                    param.put("yyhmm", Md5Util.md5(oldPwdInput.getText().toString().trim()).toUpperCase());
                    param.put("dlmm", Md5Util.md5(newPwdInput.getText().toString().trim()).toUpperCase());
                    // No progress dialog is shown while this request runs.
                    messageSender.send(new LocalMessage(this, 123, param));
                }
                break;
        }
    }
}
