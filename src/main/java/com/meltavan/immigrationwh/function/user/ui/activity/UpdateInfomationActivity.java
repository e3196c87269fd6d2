/*
 * Edits a single text value passed in by the caller. The extras update_title and update_info
 * supply the field's label and its current value. The confirm button in the title bar checks the
 * input. A changed, non-empty value is sent back with a NEED_REFRESH result.
 */
package com.meltavan.immigrationwh.function.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.EditTextWithDel;
import com.meltavan.immigrationwh.commonwidget.TitleBarView;
import com.meltavan.immigrationwh.tools.constants.Constants;
import com.meltavan.immigrationwh.tools.utils.ToastUtils;

/**
 * 修改信息
 */
public class UpdateInfomationActivity extends BaseWhcrjActivity {

    private EditTextWithDel editText;
    private Intent intent;
    private String update_title, update_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_infomation);
        initParam();
        initView();
    }

    @Override
    protected void initParam() {
        super.initParam();
        intent = getIntent();
        update_title = intent.getStringExtra("update_title");
        update_info = intent.getStringExtra("update_info");
    }

    @Override
    protected void initView() {
        // update_title serves as the screen title and the field hint, and is returned as new_type,
        // so the caller can tell which field was edited.
        setTitleBarStyle(TitleBarView.TITLE_STYLE_RIGHT_TEXT, update_title, getString(R.string.common_confirm), null, null);
        editText = findViewById(R.id.editText);
        editText.setHint(update_title);
        editText.setText(update_info);
    }

    @Override
    public void onRightTextClick() {
        super.onRightTextClick();
        // The unchanged check runs first, comparing the trimmed input with the original value. "
        // abc " against "abc" counts as no change. If the original was empty and the field is left
        // empty, the "no update" message is shown, not the empty-content message.
        if (editText.getText().toString().trim().equals(update_info)) {
            ToastUtils.showToast(this, getString(R.string.has_none_update));
        } else if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            ToastUtils.showToast(this, getString(R.string.need_content));
        } else {
            saveSuccess();
        }

    }

    /**
     * 保存成功
     */
    private void saveSuccess() {
        Intent it = new Intent();
        it.putExtra("new_type", update_title);
        it.putExtra("new_info", editText.getText().toString().trim());
        // The result must be set before finish() so the caller receives NEED_REFRESH with new_type
        // and the trimmed new_info.
        setResult(Constants.NEED_REFRESH, it);
        finish();
    }
}
