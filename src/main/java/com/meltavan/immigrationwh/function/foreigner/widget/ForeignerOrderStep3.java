/*
 * Builds the last page of the foreigner appointment flow as a custom LinearLayout. setSubmitData
 * fills a read-only summary from a string map and stamps it with the current system date. A tap on
 * the submit button is passed to the listener as FOREIGNER_ORDER_STEP3, and setStateByNetResult
 * then shows a success or failure icon and title, hiding or showing the button.
 */
package com.meltavan.immigrationwh.function.foreigner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.helpui.OnViewClickBackListener;
import com.meltavan.immigrationwh.tools.utils.CommonUtils;
import com.meltavan.immigrationwh.tools.utils.TtfUtils;

import java.util.Map;

public class ForeignerOrderStep3 extends LinearLayout implements View.OnClickListener {
    private OnViewClickBackListener mListener;

    //data
    private Context context;
    /**
     * Event code that onClick sends to the listener when submit is tapped.
     */
    public static final int FOREIGNER_ORDER_STEP3 = 31;

    //views
    private TextView iconResult;
    private TextView tvTitleHint;
    private TextView tvSubmissionTime;
    private TextView tvName;
    private TextView tvNationality;
    private TextView tvPassportType;
    private TextView tvPassportNO;
    private TextView tvApplyForBusiness;
    private TextView tvPermitAddress;
    private Button btnStep3Submit;


    /**
     * The cast to AttributeSet picks the attrs constructor, since a bare null would match both
     * two-argument constructors. The listener is then taken from the context.
     */
    public ForeignerOrderStep3(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * Sets the listener that the submit button calls. The other two constructors take the host
     * screen as the listener when it is one.
     */
    public ForeignerOrderStep3(Context context, OnViewClickBackListener mListener) {
        super(context);
        this.context = context;
        this.mListener = mListener;
        initView();
    }

    /**
     * When the context does not implement OnViewClickBackListener, mListener is left null.
     */
    public ForeignerOrderStep3(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (context instanceof OnViewClickBackListener) {
            mListener = (OnViewClickBackListener) context;
        }
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.foreigner_order_step3, this);
        iconResult = (TextView) findViewById(R.id.iconResult);
        tvTitleHint = (TextView) findViewById(R.id.tvTitleHint);
        tvSubmissionTime = (TextView) findViewById(R.id.tvSubmissionTime);
        tvName = (TextView) findViewById(R.id.tvName);
        tvNationality = (TextView) findViewById(R.id.tvNationality);
        tvPassportType = (TextView) findViewById(R.id.tvPassportType);
        tvPassportNO = (TextView) findViewById(R.id.tvPassportNO);
        tvApplyForBusiness = (TextView) findViewById(R.id.tvApplyForBusiness);
        tvPermitAddress = (TextView) findViewById(R.id.tvPermitAddress);
        btnStep3Submit = (Button) findViewById(R.id.btnStep3Submit);
        btnStep3Submit.setOnClickListener(this);
        // Applies the icon typeface so the ttf_icon strings set in setStateByNetResult are drawn
        // with it.
        iconResult.setTypeface(TtfUtils.getTypeFaceInstance(context));
    }

    private void initData() {
    }

    /**
     * The "name" and "passportNO" values are upper-cased, so the map must hold both keys with
     * non-null values. The other four keys are used as they are. The submission time is the system
     * date at the moment this method is called.
     */
    public void setSubmitData(Map<String, String> map) {
        tvTitleHint.setText(context.getString(R.string.foreigner_check_information));
        tvSubmissionTime.setText(CommonUtils.getSystemDate());
        tvName.setText(map.get("name").toUpperCase());
        tvNationality.setText(map.get("nationality"));
        tvPassportType.setText(map.get("passportType"));
        tvPassportNO.setText(map.get("passportNO").toUpperCase());
        tvApplyForBusiness.setText(map.get("applyType"));
        tvPermitAddress.setText(map.get("station"));
    }

    /**
     * Success hides the submit button so the order cannot be sent twice. Failure shows it again so
     * the user can retry, and the icon and title are swapped to match each case.
     */
    public void setStateByNetResult(boolean state) {
        if (state) {
            iconResult.setVisibility(View.VISIBLE);
            iconResult.setText(context.getString(R.string.ttf_icon_success));
            tvTitleHint.setText(context.getString(R.string.foreigner_order_success));
            btnStep3Submit.setVisibility(View.GONE);
        } else {
            iconResult.setVisibility(View.VISIBLE);
            iconResult.setText(context.getString(R.string.ttf_icon_fail));
            tvTitleHint.setText(context.getString(R.string.foreigner_order_fail));
            btnStep3Submit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener.
        switch (v.getId()) {
            case R.id.btnStep3Submit:
                mListener.onViewClick(FOREIGNER_ORDER_STEP3, null);
                break;
        }
    }
}
