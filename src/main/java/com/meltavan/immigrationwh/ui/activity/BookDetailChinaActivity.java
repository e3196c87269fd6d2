/*
 * Form where the user picks an application type and enters the related visa or endorsement
 * details. Values from an earlier entry can arrive as a SerializableMap under "default_data"; they
 * are read first and then used to preset the radio group and fields once the views exist. The
 * radio group switches which detail section is visible. On Done, the input is checked for the
 * selected type and packed into a map under "china_map", returned with result code 304. The type
 * codes "1" to "5" under key hz_sqlx, and the other map keys, are the same when reading defaults
 * and when writing the result.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.utils.CommonUtils;
import com.meltavan.immigrationwh.tools.bean.SerializableMap;
import com.meltavan.immigrationwh.ui.widget.DateSelectDialog;
import com.meltavan.immigrationwh.ui.widget.EditTextWithDel;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 预约详情：申请类型及签注信息
 */

public class BookDetailChinaActivity extends BaseTitleActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private RadioGroup typeRadioGroup;
    /**
     * Only one of reissueLayout, changeApplyLayout and addVisaLayout is shown at a time;
     * onCheckedChanged keeps them in step with the checked radio button.
     */
    private LinearLayout reissueLayout, changeApplyLayout, addVisaLayout, reissueEndDateLayout, changeApplyEndDateLayout;
    private EditTextWithDel reissueVisaNumber, changeApplyVisaNumber, addVisaUsedName,
            addVisaName, addVisaUsedPassport;
    private CheckBox addVisaUsedNameCheck, addVisaNameCheck, addVisaUsedPassportCheck;
    private Button doneButton;
    TextView reissueEndDateText, changeApplyEndDateText;

    /**
     * Stays null when the intent has no "default_data" extra; in that case only the current dates
     * are filled in.
     */
    private Map defaultData = null;//默认数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: defaults are read before the views are found, and they are applied
        // only after the change listener is attached, so presetting a type also shows its section.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail_china);

        loadDefaultData();
        initViews();
        fillDefaultData();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * 加载默认数据
     */
    private void loadDefaultData() {
        SerializableMap serializableMap = (SerializableMap) getIntent().getSerializableExtra("default_data");
        if (serializableMap != null) {
            defaultData = serializableMap.getMap();
        }
    }

    /**
     * 初始化
     */
    private void initViews() {
        initTitleBar(getResources().getString(R.string.china), false, false, null);
        typeRadioGroup = (RadioGroup) findViewById(R.id.rg_china);
        // rb_first is checked before the listener is set, so this initial check does not go
        // through onCheckedChanged.
        typeRadioGroup.check(R.id.rb_first);
        typeRadioGroup.setOnCheckedChangeListener(this);
        reissueLayout = (LinearLayout) findViewById(R.id.ll_reissue);
        reissueVisaNumber = (EditTextWithDel) findViewById(R.id.ed_reissue_visa_number);
        reissueEndDateLayout = (LinearLayout) findViewById(R.id.ll_reissue_end_date);
        reissueEndDateLayout.setOnClickListener(this);
        reissueEndDateText = (TextView) findViewById(R.id.tv_reissue_end_date);
        changeApplyLayout = (LinearLayout) findViewById(R.id.ll_change_apply);
        changeApplyVisaNumber = (EditTextWithDel) findViewById(R.id.ed_change_apply_visa_number);
        changeApplyEndDateLayout = (LinearLayout) findViewById(R.id.ll_change_apply_end_date);
        changeApplyEndDateLayout.setOnClickListener(this);
        changeApplyEndDateText = (TextView) findViewById(R.id.tv_change_apply_end_date);
        addVisaLayout = (LinearLayout) findViewById(R.id.ll_add_visa);
        addVisaUsedNameCheck = (CheckBox) findViewById(R.id.cb_add_visa_used_name);
        addVisaUsedName = (EditTextWithDel) findViewById(R.id.ed_add_visa_used_name);
        addVisaNameCheck = (CheckBox) findViewById(R.id.cb_add_visa_name);
        addVisaName = (EditTextWithDel) findViewById(R.id.ed_add_visa_name);
        addVisaUsedPassportCheck = (CheckBox) findViewById(R.id.cb_add_visa_used_passport);
        addVisaUsedPassport = (EditTextWithDel) findViewById(R.id.ed_add_visa_used_passport);

        doneButton = (Button) findViewById(R.id.btn_done);
        doneButton.setOnClickListener(this);
    }

    /**
     * 填入默认数据
     */
    private void fillDefaultData() {
        // Both date fields start at the current date. Only type 2 or type 3 defaults overwrite
        // them, and each overwrites only its own field.
        reissueEndDateText.setText(CommonUtils.getCurrentDate());
        changeApplyEndDateText.setText(CommonUtils.getCurrentDate());
        if (defaultData != null) {
            // Codes "1" to "5" select the matching radio button. Any other code leaves rb_first
            // checked.
            switch ((String) defaultData.get("hz_sqlx")) {
                case "1":
                    typeRadioGroup.check(R.id.rb_first);
                    break;
                case "2":
                    typeRadioGroup.check(R.id.rb_reissue);
                    reissueVisaNumber.setText((String) defaultData.get("hz_zj"));
                    reissueEndDateText.setText((String) defaultData.get("hz_rq"));
                    break;
                case "3":
                    typeRadioGroup.check(R.id.rb_change_apply);
                    changeApplyVisaNumber.setText((String) defaultData.get("hz_zj"));
                    changeApplyEndDateText.setText((String) defaultData.get("hz_rq"));
                    break;
                case "4":
                    typeRadioGroup.check(R.id.rb_expiry_reapply);
                    break;
                case "5":
                    typeRadioGroup.check(R.id.rb_add_visa);
                    // hz_jz_nr is a comma list such as "1,3,", in the form returnResult writes it.
                    // String.split drops the trailing empty piece, so this gives ["1","3"], which
                    // checks the used-name and used-passport boxes and fills their text.
                    String[] types = ((String) defaultData.get("hz_jz_nr")).split(",");
                    for (int i = 0; i < types.length; i++) {
                        switch (types[i]) {
                            case "1":
                                addVisaUsedNameCheck.setChecked(true);
                                addVisaUsedName.setText((String) defaultData.get("hz_jz_cym"));
                                break;
                            case "2":
                                addVisaNameCheck.setChecked(true);
                                addVisaName.setText((String) defaultData.get("hz_jz_xm"));

                                break;
                            case "3":
                                addVisaUsedPassportCheck.setChecked(true);
                                addVisaUsedPassport.setText((String) defaultData.get("hz_jz_ccz"));
                                break;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 验证输入
     *
     * @return 输入是否有效
     */
    private boolean validateInput() {
        // Only types 2, 3 and 5 need extra input. Types 1 and 4 always pass.
        if (typeRadioGroup.getCheckedRadioButtonId() == R.id.rb_reissue) {
            if (TextUtils.isEmpty(reissueVisaNumber.getEditableText().toString().trim())) {
                CommonUtils.showToast(BookDetailChinaActivity.this, R.mipmap.ic_action_info,
                        getResources().getString(R.string.need_visa_number));
                return false;
            }
        } else if (typeRadioGroup.getCheckedRadioButtonId() == R.id.rb_change_apply) {
            if (TextUtils.isEmpty(changeApplyVisaNumber.getEditableText().toString().trim())) {
                CommonUtils.showToast(BookDetailChinaActivity.this, R.mipmap.ic_action_info,
                        getResources().getString(R.string.need_visa_number));
                return false;
            }
        } else if (typeRadioGroup.getCheckedRadioButtonId() == R.id.rb_add_visa) {
            // For type 5, at least one endorsement box must be checked. After that, each checked
            // box must have non-blank text, and the boxes are checked in order: used name, name,
            // then passport. The first failure shows its toast and stops.
            if (!addVisaUsedNameCheck.isChecked() && !addVisaNameCheck.isChecked() && !addVisaUsedPassportCheck.isChecked()) {
                CommonUtils.showToast(BookDetailChinaActivity.this, R.mipmap.ic_action_info,
                        getResources().getString(R.string.need_add_visa));
                return false;
            } else {
                if (addVisaUsedNameCheck.isChecked()) {
                    if (TextUtils.isEmpty(addVisaUsedName.getEditableText().toString().trim())) {
                        CommonUtils.showToast(BookDetailChinaActivity.this, R.mipmap.ic_action_info,
                                getResources().getString(R.string.need_used_name));
                        return false;
                    }
                }
                if (addVisaNameCheck.isChecked()) {
                    if (TextUtils.isEmpty(addVisaName.getEditableText().toString().trim())) {
                        CommonUtils.showToast(BookDetailChinaActivity.this, R.mipmap.ic_action_info,
                                getResources().getString(R.string.need_visa_name));
                        return false;
                    }
                }
                if (addVisaUsedPassportCheck.isChecked()) {
                    if (TextUtils.isEmpty(addVisaUsedPassport.getEditableText().toString().trim())) {
                        CommonUtils.showToast(BookDetailChinaActivity.this, R.mipmap.ic_action_info,
                                getResources().getString(R.string.need_passport_number));
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 返回结果
     */
    private void returnResult() {
        // Only the keys for the selected type are put in the map. For example, type 4 produces
        // just hz_sqlx = "4", with no dates or numbers.
        Map map = new HashMap();
        switch (typeRadioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_first:
                map.put("hz_sqlx", "1");
                break;
            case R.id.rb_reissue:
                map.put("hz_sqlx", "2");
                // The visa numbers are trimmed, while the dates are taken exactly as shown in the
                // text views.
                map.put("hz_zj", reissueVisaNumber.getEditableText().toString().trim());
                map.put("hz_rq", reissueEndDateText.getText().toString());
                break;
            case R.id.rb_change_apply:
                map.put("hz_sqlx", "3");
                map.put("hz_zj", changeApplyVisaNumber.getEditableText().toString().trim());
                map.put("hz_rq", changeApplyEndDateText.getText().toString());
                break;
            case R.id.rb_expiry_reapply:
                map.put("hz_sqlx", "4");
                break;
            case R.id.rb_add_visa:
                map.put("hz_sqlx", "5");
                // Each checked box adds its code plus a comma, so used name and passport give
                // "1,3,". With no box checked the value is "", but validateInput rules that case
                // out before this runs.
                String types = "";
                if (addVisaUsedNameCheck.isChecked()) {
                    types += "1,";
                    map.put("hz_jz_cym", addVisaUsedName.getEditableText().toString().trim());
                }
                if (addVisaNameCheck.isChecked()) {
                    types += "2,";
                    map.put("hz_jz_xm", addVisaName.getEditableText().toString().trim());
                }
                if (addVisaUsedPassportCheck.isChecked()) {
                    types += "3,";
                    map.put("hz_jz_ccz", addVisaUsedPassport.getEditableText().toString().trim());
                }
                map.put("hz_jz_nr", types);
                break;
        }
        // The map is wrapped in a SerializableMap so that it can be put into the Bundle with
        // putSerializable.
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(map);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("china_map", serializableMap);
        intent.putExtras(bundle);
        // The caller receives result code 304 together with the "china_map" extra; the screen then
        // closes with the slide animation.
        setResult(304, intent);
        finishWithAnimation();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Types 1 and 4 hide all three sections, because they need no extra input. Each other type
        // shows only its own section.
        switch (checkedId) {
            case R.id.rb_first:
                reissueLayout.setVisibility(View.GONE);
                changeApplyLayout.setVisibility(View.GONE);
                addVisaLayout.setVisibility(View.GONE);
                break;
            case R.id.rb_reissue:
                reissueLayout.setVisibility(View.VISIBLE);
                changeApplyLayout.setVisibility(View.GONE);
                addVisaLayout.setVisibility(View.GONE);
                break;
            case R.id.rb_change_apply:
                changeApplyLayout.setVisibility(View.VISIBLE);
                reissueLayout.setVisibility(View.GONE);
                addVisaLayout.setVisibility(View.GONE);
                break;
            case R.id.rb_expiry_reapply:
                reissueLayout.setVisibility(View.GONE);
                changeApplyLayout.setVisibility(View.GONE);
                addVisaLayout.setVisibility(View.GONE);
                break;
            case R.id.rb_add_visa:
                addVisaLayout.setVisibility(View.VISIBLE);
                reissueLayout.setVisibility(View.GONE);
                changeApplyLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_reissue_end_date:
                // The dialog opens on the date currently shown in the text view. A new
                // ReissueEndDateListener is created with this activity.
                DateSelectDialog dateSelectDialog = new DateSelectDialog(BookDetailChinaActivity.this, reissueEndDateText.getText().toString().trim(), new ReissueEndDateListener(this), false, true);
                dateSelectDialog.show();
                break;
            case R.id.ll_change_apply_end_date:
                // Same as above for the change-application end date, using its own text view and a
                // ChangeApplyEndDateListener.
                DateSelectDialog dateSelectDialog1 = new DateSelectDialog(BookDetailChinaActivity.this, changeApplyEndDateText.getText().toString().trim(), new ChangeApplyEndDateListener(this), false, true);
                dateSelectDialog1.show();
                break;
            case R.id.btn_done:
                // returnResult is reached only when validation passes. A failed check shows its
                // toast and leaves the form open for correction.
                if (validateInput()) {
                    returnResult();
                }
                break;
        }
    }
}
