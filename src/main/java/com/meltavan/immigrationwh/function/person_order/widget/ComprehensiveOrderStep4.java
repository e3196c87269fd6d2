/*
 * Collects how the result is to be received, either picked up in person or sent by mail. The mail
 * fields are shown only when mail is chosen. The next button checks those fields only for mail,
 * then reports ORDER_STEP4_NEXT, and getStep4Data turns the choice and the four mail fields into
 * request entries.
 */
package com.meltavan.immigrationwh.function.person_order.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.helpui.OnViewClickBackListener;
import com.meltavan.immigrationwh.tools.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ComprehensiveOrderStep4 extends LinearLayout {

    private Context context;
    private CheckBox checkBoxGotoPoliceCollect;
    private CheckBox checkBoxByMail;
    private EditText editRecipients;
    private EditText editRecipientsPhone;
    private EditText editMailAddress;
    private EditText editZipCode;
    private LinearLayout llMailData;
    private OnViewClickBackListener mListener;
    public static final int ORDER_STEP4_NEXT = 31;

    /**
     * This constructor and the one from a layout inflate nothing and set no listener; only the
     * listener constructor builds the step.
     */
    public ComprehensiveOrderStep4(Context context) {
        super(context);
    }

    public ComprehensiveOrderStep4(Context context, OnViewClickBackListener listener) {
        super(context);
        this.context = context;
        mListener = listener;
        initView();
        // initParam wires listeners onto views that initView has looked up, so it must run second.
        initParam();
    }

    public ComprehensiveOrderStep4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.comprehensive_order_step4, this);
        checkBoxGotoPoliceCollect = (CheckBox) findViewById(R.id.checkBoxGotoPoliceCollect);
        checkBoxByMail = (CheckBox) findViewById(R.id.checkBoxByMail);
        editRecipients = (EditText) findViewById(R.id.editRecipients);
        editRecipientsPhone = (EditText) findViewById(R.id.editRecipientsPhone);
        editMailAddress = (EditText) findViewById(R.id.editMailAddress);
        editZipCode = (EditText) findViewById(R.id.editZipCode);
        llMailData = (LinearLayout) findViewById(R.id.llMailData);
    }

    private void initParam() {
        // Checking either box unchecks the other, but unchecking one does not check the other, so
        // both can end up unchecked.
        checkBoxGotoPoliceCollect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Unchecking the mail box fires its listener with false, which does nothing,
                    // so the two listeners do not call each other in a loop.
                    checkBoxByMail.setChecked(false);
                    llMailData.setVisibility(GONE);
                }
            }
        });
        checkBoxByMail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkBoxGotoPoliceCollect.setChecked(false);
                    llMailData.setVisibility(VISIBLE);
                }
            }
        });
        findViewById(R.id.step4Next).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks stop at the first field that is empty after trimming. For example, a name
                // with a blank phone shows only the phone message.
                if (checkBoxByMail.isChecked()) {
                    if (TextUtils.isEmpty(editRecipients.getText().toString().trim())) {
                        ToastUtils.showToast(context, context.getString(R.string.need_recipients));
                        return;
                    }
                    if (TextUtils.isEmpty(editRecipientsPhone.getText().toString().trim())) {
                        ToastUtils.showToast(context, context.getString(R.string.need_recipients_phone));
                        return;
                    }
                    if (TextUtils.isEmpty(editMailAddress.getText().toString().trim())) {
                        ToastUtils.showToast(context, context.getString(R.string.need_mail_address));
                        return;
                    }
                    if (TextUtils.isEmpty(editZipCode.getText().toString().trim())) {
                        ToastUtils.showToast(context, context.getString(R.string.need_zip_code));
                        return;
                    }
                }
                // Reached when mail is not chosen, or when every mail field has text; neither box
                // needs to be checked.
                mListener.onViewClick(ORDER_STEP4_NEXT, null);
            }
        });
    }

    public Map<String, String> getStep4Data() {
        Map<String, String> map = new HashMap<>();
        // The listeners keep at most one box checked, so qzfs is "1", "2" or left out when neither
        // is checked.
        if (checkBoxGotoPoliceCollect.isChecked()) {
            map.put("qzfs", "1");
        }
        if (checkBoxByMail.isChecked()) {
            map.put("qzfs", "2");
        }
        // All four mail entries are always added, including for pick-up, as trimmed and possibly
        // empty strings.
        map.put("yjdz", editMailAddress.getText().toString().trim());
        map.put("yjlxdh", editRecipientsPhone.getText().toString().trim());
        map.put("yjsjr", editRecipients.getText().toString().trim());
        map.put("yjyb", editZipCode.getText().toString().trim());
        return map;
    }
}
