/*
 * Shows one submitted foreigner application record, received as a serialized intent extra, as a
 * read-only summary screen. onCreate runs initParam, initView and initData in that order:
 * initParam reads the record and two option lists from ForeignerOrderDataUtils, initView inflates
 * the layout and binds the text views, and initData writes the record into them. Coded fields such
 * as state, passport type, business kind and residence type are turned into display text, either
 * through fixed code branches or by matching the option lists' submit names. A view whose code
 * matches no case keeps the text the layout gives it.
 */
package com.meltavan.immigrationwh.function.foreigner.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.TitleBarView;
import com.meltavan.immigrationwh.function.foreigner.bean.ForeignerHistoryInfo;
import com.meltavan.immigrationwh.function.foreigner.bean.ForeignerSelectDataInfo;
import com.meltavan.immigrationwh.tools.utils.ForeignerOrderDataUtils;
import com.meltavan.immigrationwh.tools.utils.TtfUtils;

import java.util.ArrayList;

public class ForeignerHistoryDetailActivity extends BaseWhcrjActivity {

    private Intent it;
    private ForeignerHistoryInfo foreignerHistoryInfo;

    // 提示文本
    private TextView iconResult;
    private TextView tvTitleHint;
    // 汇总文本
    private TextView tvSubmissionTime;
    private TextView tvName;
    private TextView tvDateOfBirth;
    private TextView tvNationality;
    private TextView tvPassportType;
    private TextView tvPassportNO;
    private TextView tvApplyForBusiness;
    private TextView tvPermitAddress;
    private TextView tvResidenceGrounds;
    private TextView tvContactTel;


    private ArrayList<ForeignerSelectDataInfo> passportTypes;
    private ArrayList<ForeignerSelectDataInfo> residenceGrounds;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        initView();
        initData();
    }

    @Override
    protected void initParam() {
        super.initParam();
        it = getIntent();
        // initData dereferences this record without a null check, so the starting intent must
        // carry this extra under exactly this key.
        foreignerHistoryInfo = (ForeignerHistoryInfo) it.getSerializableExtra("foreignerHistoryInfo");

        // These lists turn submitted codes back into display names in initData: passport types are
        // matched against passporttype and residence grounds against residence_type.
        passportTypes = ForeignerOrderDataUtils.getInstance(this).getPassportType();
        residenceGrounds = ForeignerOrderDataUtils.getInstance(this).getResidenceGrounds();
    }

    @Override
    protected void initView() {
        super.initView();
        // The layout must be set before the findViewById calls below, otherwise they return null.
        setContentView(R.layout.activity_foreigner_history_detail);
        setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, getString(R.string.details), null, null, null);

        iconResult = (TextView) findViewById(R.id.iconResult);
        tvTitleHint = (TextView) findViewById(R.id.tvTitleHint);
        tvSubmissionTime = (TextView) findViewById(R.id.tvSubmissionTime);
        tvName = (TextView) findViewById(R.id.tvName);
        tvDateOfBirth = (TextView) findViewById(R.id.tvDateOfBirth);
        tvNationality = (TextView) findViewById(R.id.tvNationality);
        tvPassportType = (TextView) findViewById(R.id.tvPassportType);
        tvPassportNO = (TextView) findViewById(R.id.tvPassportNO);
        tvApplyForBusiness = (TextView) findViewById(R.id.tvApplyForBusiness);
        tvPermitAddress = (TextView) findViewById(R.id.tvPermitAddress);
        tvResidenceGrounds = (TextView) findViewById(R.id.tvResidenceGrounds);
        tvContactTel = (TextView) findViewById(R.id.tvContactTel);

        // The icon view draws glyphs from the custom font, so the ttf_icon_* strings set in
        // initData show as icons.
        iconResult.setTypeface(TtfUtils.getTypeFaceInstance(this));
    }

    @Override
    protected void initData() {
        super.initData();
        // States 1, 2 and 4 count as pending review with no icon, 3, 5 and 99 as rejected with the
        // fail icon, and 6 as approved with the success icon; for example state "5" takes the
        // second branch. Any other state leaves the header as laid out, and a null state throws
        // here.
        if (foreignerHistoryInfo.getState().equals("1") || foreignerHistoryInfo.getState().equals("2") || foreignerHistoryInfo.getState().equals("4")) {
            iconResult.setVisibility(View.GONE);
            tvTitleHint.setText(getString(R.string.foreigner_waiting_for_review));
        }
        if (foreignerHistoryInfo.getState().equals("3") || foreignerHistoryInfo.getState().equals("5") || foreignerHistoryInfo.getState().equals("99")) {
            iconResult.setVisibility(View.VISIBLE);
            iconResult.setText(getString(R.string.ttf_icon_fail));
            tvTitleHint.setText(getString(R.string.foreigner_audit_not_through));
        }
        if (foreignerHistoryInfo.getState().equals("6")) {
            iconResult.setVisibility(View.VISIBLE);
            iconResult.setText(getString(R.string.ttf_icon_success));
            tvTitleHint.setText(getString(R.string.foreigner_audited));
        }

        tvSubmissionTime.setText(foreignerHistoryInfo.getCreatedate());
        // A null given name shows the surname alone; otherwise the name is "surname given" with
        // one space between.
        if (foreignerHistoryInfo.getGivenname() == null) {
            tvName.setText(foreignerHistoryInfo.getSurname());
        } else {
            tvName.setText(foreignerHistoryInfo.getSurname() + " " + foreignerHistoryInfo.getGivenname());
        }
        tvDateOfBirth.setText(foreignerHistoryInfo.getDateofbirth());
        // Both parts are joined; a null one is left out.
        tvNationality.setText(((foreignerHistoryInfo.getGj() == null ? "" : foreignerHistoryInfo.getGj()) + " "
                + (foreignerHistoryInfo.getNationality() == null ? "" : foreignerHistoryInfo.getNationality())).trim());
        // The scan stops at the first option whose submit_name equals the record's passporttype;
        // with no match the view keeps its layout text. getSubmit_name is called on every option
        // scanned, so each must be non-null.
        for (ForeignerSelectDataInfo info : passportTypes) {
            if (info.getSubmit_name().equals(foreignerHistoryInfo.getPassporttype())) {
                tvPassportType.setText(info.getName());
                break;
            }
        }
        tvPassportNO.setText(foreignerHistoryInfo.getPassportno());
        if (foreignerHistoryInfo.getSqzjzl() != null) {
            // sqzjzl picks the business kind: 1 visa, 2 stay, 3 residence permit, 4 visa
            // exemption. For 2 and 3 a W1, W2 or W3 sub-code picks apply, delay or renewal; for
            // example "3" with residence_yw "W2" shows the delay residence permit text. Unknown
            // codes leave the view untouched.
            switch (foreignerHistoryInfo.getSqzjzl()) {
                case "1":
                    // 申请签证
                    tvApplyForBusiness.setText(getString(R.string.foreigner_apply_visa));
                    break;
                case "2":
                    if (foreignerHistoryInfo.getStay_yw() != null) {
                        if (foreignerHistoryInfo.getStay_yw().equals("W1")) {
                            tvApplyForBusiness.setText(getString(R.string.foreigner_apply_stay));
                        }
                        if (foreignerHistoryInfo.getStay_yw().equals("W2")) {
                            tvApplyForBusiness.setText(getString(R.string.foreigner_delay_stay));
                        }
                        if (foreignerHistoryInfo.getStay_yw().equals("W3")) {
                            tvApplyForBusiness.setText(getString(R.string.foreigner_renewal_stay));
                        }
                    }
                    break;
                case "3":
                    // 申请外国人居留证件
                    if (foreignerHistoryInfo.getResidence_yw() != null) {
                        if (foreignerHistoryInfo.getResidence_yw().equals("W1")) {
                            tvApplyForBusiness.setText(getString(R.string.foreigner_apply_residence_permit));
                        }
                        if (foreignerHistoryInfo.getResidence_yw().equals("W2")) {
                            tvApplyForBusiness.setText(getString(R.string.foreigner_delay_residence_permit));
                        }
                        if (foreignerHistoryInfo.getResidence_yw().equals("W3")) {
                            tvApplyForBusiness.setText(getString(R.string.foreigner_renewal_residence_permit));
                        }
                    }
                    break;
                case "4":
                    // 申请免签证
                    tvApplyForBusiness.setText(getString(R.string.foreigner_apply_visa_exemption));
                    break;
            }
        }
        // The address is a fixed literal and is not read from the record.
        tvPermitAddress.setText("武汉市市民之家");
        // Same first-match lookup as for passport types, this time against residence_type.
        for (ForeignerSelectDataInfo info : residenceGrounds) {
            if (info.getSubmit_name().equals(foreignerHistoryInfo.getResidence_type())) {
                tvResidenceGrounds.setText(info.getName());
                break;
            }
        }
        tvContactTel.setText(foreignerHistoryInfo.getTel());
    }
}
