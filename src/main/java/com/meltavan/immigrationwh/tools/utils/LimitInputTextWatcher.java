/*
 * afterTextChanged runs the whole field text through NOT_ALLOWED, and only when something was
 * removed does it write the cleaned text back, move the cursor to the end and show the
 * input_chinese toast.
 */
package com.meltavan.immigrationwh.tools.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.commonwidget.EditTextWithDel;

import java.util.regex.Pattern;

/**
 * 中文名输入限制：只保留汉字和外国人中文译名的间隔号“·”，其他字符被去掉并提示输入中文
 */
public class LimitInputTextWatcher implements TextWatcher {

    private static final Pattern NOT_ALLOWED = Pattern.compile("[^\\u4e00-\\u9fa5·]");

    private Context context;
    private EditTextWithDel editText;

    public LimitInputTextWatcher(Context context, EditTextWithDel editText) {
        this.context = context;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String str = editable.toString();
        String filtered = NOT_ALLOWED.matcher(str).replaceAll("");
        // setText fires this watcher again, but the text is then already filtered, so it stops.
        if (!str.equals(filtered)) {
            editText.setText(filtered);
            // The cursor is moved to the end because setText resets it, so a character removed
            // from the middle of the text still leaves the cursor at the end.
            editText.setSelection(filtered.length());
            ToastUtils.showToast(context, context.getString(R.string.input_chinese));
        }
    }
}
