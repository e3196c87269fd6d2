/*
 * Collects a free-text feedback entry and sends it, together with the stored user id, through the
 * presenter as request code 126. onResult handles the reply that carries the same code. The
 * activity is its own click listener, and a progress dialog stays up from the send until that
 * reply arrives.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.util.UserUtil;
import com.meltavan.immigrationwh.tools.bean.LocalMessage;
import com.meltavan.immigrationwh.tools.bean.result.MyResult;
import com.meltavan.immigrationwh.ui.widget.EditTextWithDel;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseTitleActivity implements View.OnClickListener {
    private EditTextWithDel describeEdit;
    private Button submitButton;

    private void initViews() {
        initTitleBar(getResources().getString(R.string.feedback), false, false, null);
        describeEdit = (EditTextWithDel)findViewById(R.id.ed_feedback_describe);
        submitButton = (Button)findViewById(R.id.btn_submit);
        // The activity itself is the listener, so onClick must switch on the view id; only the
        // submit button is registered with it.
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void refreshTitle() {
        super.refreshTitle();
    }

    @Override
    protected void onResult(int result, Object resultObj) {
        super.onResult(result, resultObj);
        switch (result) {
            // 126 is the request code that onClick sends, so this branch is the reply to a
            // feedback submission; it first dismisses the progress dialog that onClick opened.
            case 126:
                dismissProgress();
                // The cast assumes the presenter delivers a MyResult for this code; any other type
                // would throw ClassCastException.
                MyResult rst = (MyResult)resultObj;
                if (rst.isSuccess()) {
                    showMessageDialogWithListener(getString(R.string.feed_success));
                } else {
                    showMessageDialog(rst.getMsg());
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String describe = describeEdit.getText().toString().trim();
                String userId = UserUtil.getUserId(this);
                // The text is trimmed before this check, so input made only of spaces counts as
                // empty and nothing is sent.
                if (TextUtils.isEmpty(describe)) {
                    showMessageDialog(getString(R.string.need_opinion_content));
                } else {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("yhid", userId);
                    params.put("fknr", describe);
                    LocalMessage msg = new LocalMessage(this, 126, params);
                    this.presenter.send(msg);
                    showProgress(getString(R.string.query_ing), false, true);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initViews();
    }
}
