/*
 * Runs a three-page application form in a ViewFlipper. Page 0 takes name, ID number, document
 * number, a start-end choice and phone; page 1 takes an HK and/or Macao endorsement type; page 2
 * shows everything for confirmation. Every button and the start-end row gets its own listener
 * object built with this activity, and validateStep1, goStep2 and submitApply are package-visible
 * entry points for the step logic. The chosen types are kept as ints in which 0 means none.
 * submitApply sends request 119, onResult turns the reply into a dialog or toast, and back
 * navigation walks the pages in reverse before leaving.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.util.CommonUtils;
import com.meltavan.immigrationwh.tools.util.FontUtil;
import com.meltavan.immigrationwh.tools.util.IdCardUtil;
import com.meltavan.immigrationwh.tools.util.UserUtil;
import com.meltavan.immigrationwh.tools.bean.LocalMessage;
import com.meltavan.immigrationwh.tools.bean.UserInfo;
import com.meltavan.immigrationwh.tools.bean.result.HkMacaoAgainResult;
import com.meltavan.immigrationwh.ui.widget.ConfirmDialog;
import com.meltavan.immigrationwh.ui.widget.EditTextWithDel;

import java.util.HashMap;
import java.util.Map;

public class HkMacaoAgainActivity extends BaseTitleActivity {
    /**
     * Package-visible, as are startEndText, the radio groups, applyDate and the endorse type ints,
     * so the listener objects created in initViews, which receive this activity, can reach them
     * directly.
     */
    ViewFlipper flipper;

    private EditTextWithDel nameEdit;
    private EditTextWithDel idEdit;
    private EditTextWithDel cidEdit;
    private LinearLayout startEndLayout;
    TextView startEndText;
    private TextView startEndArrow;
    private EditTextWithDel phoneEdit;
    private Button nextStep1Button;

    RadioGroup hkEndorseGroup;
    private RadioButton hkType1Radio;
    private RadioButton hkType2Radio;
    private RadioButton hkType3Radio;
    private RadioButton hkType4Radio;
    RadioGroup macaoEndorseGroup;
    private RadioButton macaoType1Radio;
    private RadioButton macaoType2Radio;
    private Button preStep2Button;
    private Button nextStep2Button;
    private Button resetButton;

    private TextView confirmNameText;
    private TextView confirmCidText;
    private TextView confirmIdText;
    private TextView confirmPhoneText;
    private TextView confirmHkEndorseText;
    private TextView confirmMacaoEndorseText;
    private Button preStep3Button;
    private Button submitButton;

    /**
     * Stays -1 until readServeType copies the serve_type extra; any value other than 0, 1 or 2
     * falls back to the type 0 title.
     */
    private int serveType = -1;
    /**
     * Initialized to CommonUtils.getToday() when the activity object is created, and sent as fzrq
     * by submitApply.
     */
    String applyDate = CommonUtils.getToday();

    String today = CommonUtils.getToday();
    /**
     * 0 means no type is chosen. fillConfirm has labels for HK values 1 to 4 and Macao values 1 to
     * 2.
     */
    int hkEndorseType = 0;
    int macaoEndorseType = 0;

    // Leaves the activity directly, without stepping back through the flipper pages
    static void finishPage(HkMacaoAgainActivity activity) {
        // A static method cannot call super on the activity, so this goes through the private
        // superFinishWithAnimation wrapper.
        activity.superFinishWithAnimation();
    }

    private void readServeType() {
        serveType = getIntent().getIntExtra("serve_type", -1);
    }

    private void initViews() {
        setContentView(R.layout.activity_hk_macao_again);

        // The title depends on serveType, so readServeType must run before this method, as
        // onCreate arranges.
        switch (serveType) {
            case 0:
                initTitleBar(getResources().getString(R.string.hk_macao_again_type_0), false, false, null);
                break;

            case 1:
                initTitleBar(getResources().getString(R.string.hk_macao_again_type_1), false, false, null);
                break;

            case 2:
                initTitleBar(getResources().getString(R.string.hk_macao_again_type_2), false, false, null);
                break;

            default:
                initTitleBar(getResources().getString(R.string.hk_macao_again_type_0), false, false, null);
                break;
        }

        flipper = (ViewFlipper)findViewById(R.id.flipper);

        nameEdit = (EditTextWithDel)findViewById(R.id.ed_hk_macao_name);
        idEdit = (EditTextWithDel)findViewById(R.id.ed_hk_macao_id);
        cidEdit = (EditTextWithDel)findViewById(R.id.ed_hk_macao_cid);
        startEndLayout = (LinearLayout)findViewById(R.id.ll_hk_macao_start_end);
        startEndLayout.setOnClickListener(new StartEndClickListener(this));
        startEndText = (TextView)findViewById(R.id.tv_hk_macao_start_end);
        startEndArrow = (TextView)findViewById(R.id.tv_hk_macao_start_end_arrow);
        startEndArrow.setTypeface(FontUtil.getIconTypeface(this));
        phoneEdit = (EditTextWithDel)findViewById(R.id.ed_hk_macao_phone);
        nextStep1Button = (Button)findViewById(R.id.btn_next_step_1);
        nextStep1Button.setOnClickListener(new NextStep1ClickListener(this));

        hkEndorseGroup = (RadioGroup)findViewById(R.id.rg_hk_endorse_type);
        hkEndorseGroup.setOnCheckedChangeListener(new HkEndorseCheckListener(this));
        hkType1Radio = (RadioButton)findViewById(R.id.rb_hk_endorse_type_1);
        hkType2Radio = (RadioButton)findViewById(R.id.rb_hk_endorse_type_2);
        hkType3Radio = (RadioButton)findViewById(R.id.rb_hk_endorse_type_3);
        hkType4Radio = (RadioButton)findViewById(R.id.rb_hk_endorse_type_4);
        macaoEndorseGroup = (RadioGroup)findViewById(R.id.rg_macao_endorse_type);
        macaoEndorseGroup.setOnCheckedChangeListener(new MacaoEndorseCheckListener(this));
        macaoType1Radio = (RadioButton)findViewById(R.id.rb_macao_endorse_type_1);
        macaoType2Radio = (RadioButton)findViewById(R.id.rb_macao_endorse_type_2);
        preStep2Button = (Button)findViewById(R.id.btn_pre_step_2);
        preStep2Button.setOnClickListener(new PreStep2ClickListener(this));
        nextStep2Button = (Button)findViewById(R.id.btn_next_step_2);
        nextStep2Button.setOnClickListener(new NextStep2ClickListener(this));
        resetButton = (Button)findViewById(R.id.btn_reset);
        resetButton.setOnClickListener(new ResetClickListener(this));

        confirmNameText = (TextView)findViewById(R.id.tv_hk_macao_confirm_name);
        confirmCidText = (TextView)findViewById(R.id.tv_hk_macao_confirm_cid);
        confirmIdText = (TextView)findViewById(R.id.tv_hk_macao_confirm_id);
        confirmPhoneText = (TextView)findViewById(R.id.tv_hk_macao_confirm_phone);
        confirmHkEndorseText = (TextView)findViewById(R.id.tv_hk_macao_confirm_hk_endorse);
        confirmMacaoEndorseText = (TextView)findViewById(R.id.tv_hk_macao_confirm_macao_endorse);
        preStep3Button = (Button)findViewById(R.id.btn_pre_step_3);
        preStep3Button.setOnClickListener(new PreStep3ClickListener(this));
        submitButton = (Button)findViewById(R.id.btn_submit_step_3);
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    private void fillUserInfo() {
        // Prefills name, ID and phone from the stored UserInfo, leaving the document number and
        // start-end choice to the user. It needs the views from initViews, so it runs after that
        // method.
        UserInfo user = UserUtil.getUserInfo(this);
        nameEdit.setText(user.getYhmc());
        idEdit.setText(user.getSfzh());
        phoneEdit.setText(user.getSjh());
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own toast; only when all
     * pass does the flipper advance. For example, a filled name with an ID that fails
     * IdCardUtil.isValidIdCard reports the invalid ID and never reaches the document number check.
     */
    final void validateStep1() {
        if (TextUtils.isEmpty(nameEdit.getEditableText().toString().trim())) {
            CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.need_hk_macao_name));
        } else if (TextUtils.isEmpty(idEdit.getEditableText().toString().trim())) {
            CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.need_hk_macao_id));
        } else if (!IdCardUtil.isValidIdCard(idEdit.getEditableText().toString().trim())) {
            CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.idCard_flase));
        } else if (TextUtils.isEmpty(cidEdit.getEditableText().toString().trim())) {
            CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.need_hk_macao_cid));
        } else if (startEndText.getText().toString().trim().equals(getString(R.string.need_hk_macao_start_end))) {
            CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.need_hk_macao_start_end));
        } else if (TextUtils.isEmpty(phoneEdit.getEditableText().toString().trim())) {
            CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.need_hk_macao_phone));
        } else if (!CommonUtils.isPhoneNumber(phoneEdit.getEditableText().toString().trim())) {
            CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.phoneNum_flase));
        } else {
            CommonUtils.showNextPage(this, flipper);
            // Swipe is turned off once past page 0. It is turned back on only when back navigation
            // returns from page 1 to page 0.
            setSwipeEnabled(false);
        }
    }

    final void goStep2() {
        // At least one of the two types must be chosen, and one alone is enough; for example, HK 2
        // with Macao 0 passes.
        if (hkEndorseType == 0 && macaoEndorseType == 0) {
            CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.need_select_endorse_type));
            return;
        }
        fillConfirm();
        CommonUtils.showNextPage(this, flipper);
    }

    private void fillConfirm() {
        confirmNameText.setText(nameEdit.getEditableText().toString().trim());
        confirmCidText.setText(cidEdit.getEditableText().toString().trim());
        confirmIdText.setText(idEdit.getEditableText().toString().trim());
        confirmPhoneText.setText(phoneEdit.getEditableText().toString().trim());
        // A type of 0 hits the default branch and leaves the confirm text as it was.
        switch (hkEndorseType) {
            case 1:
                confirmHkEndorseText.setText(getString(R.string.hk_endorse_type_1));
                break;

            case 2:
                confirmHkEndorseText.setText(getString(R.string.hk_endorse_type_2));
                break;

            case 3:
                confirmHkEndorseText.setText(getString(R.string.hk_endorse_type_3));
                break;

            case 4:
                confirmHkEndorseText.setText(getString(R.string.hk_endorse_type_4));
                break;

            default:
                break;
        }
        switch (macaoEndorseType) {
            case 1:
                confirmMacaoEndorseText.setText(getString(R.string.macao_endorse_type_1));
                break;

            case 2:
                confirmMacaoEndorseText.setText(getString(R.string.macao_endorse_type_2));
                break;

            default:
                break;
        }
    }

    final void submitApply() {
        // The progress dialog stays up until onResult receives code 119.
        showProgress(R.string.processing, false, true);
        Map<String, String> params = new HashMap<String, String>();
        params.put("yhid", UserUtil.getUserId(HkMacaoAgainActivity.this));
        params.put("sfzhm", idEdit.getEditableText().toString().trim());
        params.put("xm", nameEdit.getEditableText().toString().trim());
        params.put("zjhm", cidEdit.getEditableText().toString().trim());
        // Endorse types are sent as decimal strings and left out when 0; for example, HK 3 with
        // Macao 0 gives hk_qzlx "3" and no am_qzlx key.
        if (hkEndorseType != 0) {
            params.put("hk_qzlx", hkEndorseType + "");
        }
        if (macaoEndorseType != 0) {
            params.put("am_qzlx", macaoEndorseType + "");
        }
        params.put("phone", phoneEdit.getEditableText().toString().trim());
        params.put("fzrq", applyDate);
        this.presenter.send(new LocalMessage(this, 119, params));
    }

    @Override
    protected void refreshTitle() {
        super.refreshTitle();
    }

    @Override
    protected void onResult(int result, Object resultObj) {
        super.onResult(result, resultObj);
        switch (result) {
            case 119:
                dismissProgress();
                HkMacaoAgainResult applyResult = (HkMacaoAgainResult)resultObj;
                if (applyResult.isSuccess()) {
                    // A successful request shows the success dialog only when getSqzt() returns 2.
                    // Otherwise it shows the reply's getCw() text, or the busy message when that
                    // text is null or empty.
                    if (applyResult.getData().getSqzt() == 2) {
                        new ConfirmDialog(this, getString(R.string.submit_success), 1, getResources().getString(R.string.confirm), null, null, new HkMacaoAgainSuccessListener(this), true, true).show();
                    } else {
                        if (applyResult.getData().getCw() != null && !applyResult.getData().getCw().equals("")) {
                            showMessageDialog(applyResult.getData().getCw());
                        } else {
                            showMessageDialog(getString(R.string.server_is_beasy));
                        }
                    }
                } else {
                    // A failed request shows its message as a toast instead of a dialog.
                    CommonUtils.showToast(this, R.mipmap.ic_action_info, applyResult.getMsg());
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void finishWithAnimation() {
        // Back from page 2 goes to page 1 and keeps swipe off; back from page 1 to page 0 turns
        // swipe on again, undoing what validateStep1 did.
        switch (flipper.getDisplayedChild()) {
            case 0:
                super.finishWithAnimation();
                break;

            case 1:
                CommonUtils.showPreviousPage(this, flipper);
                setSwipeEnabled(true);
                break;

            case 2:
                CommonUtils.showPreviousPage(this, flipper);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: serveType picks the title in initViews, and fillUserInfo writes into
        // views that initViews looks up.
        readServeType();
        initViews();
        fillUserInfo();
    }

    /**
     * Lets finishPage reach the base implementation that this class overrides.
     */
    private void superFinishWithAnimation() {
        super.finishWithAnimation();
    }
}
