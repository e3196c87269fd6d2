/*
 * Shows the first step of a residence-permit order: three tappable rows for application, extension
 * and change. A tap sends the matching event code to the OnViewClickBackListener and stores the
 * matching permit code. getShowData0 and getStep0Data later turn that stored code into a display
 * label and a request field. Only the two-argument constructor inflates the layout and stores the
 * listener, so the other constructors leave an empty view whose clicks are never wired.
 */
package com.meltavan.immigrationwh.function.foreigner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.helpui.OnViewClickBackListener;
import com.meltavan.immigrationwh.tools.utils.TtfUtils;

import java.util.HashMap;
import java.util.Map;

public class ForeignerOrderStep0 extends LinearLayout implements View.OnClickListener {
    public static final int FOREIGNER_ORDER_STEP0 = 0;
    /**
     * Event codes sent to the listener. Each maps to one permit code: 41 to W1, 42 to W2, 43
     * to W3.
     */
    public static final int FOREIGNER_TYPE_APPLICATION = 41;
    public static final int FOREIGNER_TYPE_EXTENSION = 42;
    public static final int FOREIGNER_TYPE_CHANGE = 43;

    public static final String PERMIT_TYPE_1 = "W1";
    public static final String PERMIT_TYPE_2 = "W2";
    public static final String PERMIT_TYPE_3 = "W3";

    private Context context;
    private OnViewClickBackListener mListener;
    /**
     * This is null until a row is tapped, and both data getters read it.
     */
    private String currentPermitType;

    public ForeignerOrderStep0(Context context) {
        super(context);
    }

    public ForeignerOrderStep0(Context context, OnViewClickBackListener listener) {
        super(context);
        this.context = context;
        mListener = listener;
        // initView must run after context is assigned, because it gets the inflater from context.
        initView();
        initData();
    }

    public ForeignerOrderStep0(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private void initView() {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated into this view itself, so the row ids below are found as children
        // of this widget.
        inflater.inflate(R.layout.foreigner_order_step0, this);
        findViewById(R.id.llApplication).setOnClickListener(this);
        findViewById(R.id.llExtension).setOnClickListener(this);
        findViewById(R.id.llChange).setOnClickListener(this);
        ((TextView) findViewById(R.id.iconApplicationRight)).setTypeface(TtfUtils.getTypeFaceInstance(context));
        ((TextView) findViewById(R.id.iconExtensionRight)).setTypeface(TtfUtils.getTypeFaceInstance(context));
        ((TextView) findViewById(R.id.iconChangeRight)).setTypeface(TtfUtils.getTypeFaceInstance(context));
    }

    private void initData() {

    }


    @Override
    public void onClick(View v) {
        // The listener is called before currentPermitType is updated. A listener that calls
        // getPermitType during the callback therefore sees the previous selection, which is null
        // on the first tap.
        switch (v.getId()) {
            case R.id.llApplication:
                mListener.onViewClick(FOREIGNER_TYPE_APPLICATION, null);
                currentPermitType = PERMIT_TYPE_1;
                break;
            case R.id.llExtension:
                mListener.onViewClick(FOREIGNER_TYPE_EXTENSION, null);
                currentPermitType = PERMIT_TYPE_2;
                break;
            case R.id.llChange:
                mListener.onViewClick(FOREIGNER_TYPE_CHANGE, null);
                currentPermitType = PERMIT_TYPE_3;
                break;
        }
    }

    /**
     * Returns W1, W2 or W3 for the most recently tapped row, or null if no row has been tapped.
     */
    public String getPermitType() {
        return currentPermitType;
    }

    public Map<String, String> getShowData0() {
        Map<String, String> map = new HashMap<>();
        // A row must have been tapped before this is called, since equals is invoked on
        // currentPermitType. After a tap, exactly one branch matches; for example, W2 gives the
        // extension label.
        if (currentPermitType.equals(PERMIT_TYPE_1)) {
            map.put("applyType", "居留许可证申请\nResidence Permit application");
        }
        if (currentPermitType.equals(PERMIT_TYPE_2)) {
            map.put("applyType", "居留许可证延期\nResidence Permit extension");
        }
        if (currentPermitType.equals(PERMIT_TYPE_3)) {
            map.put("applyType", "居留许可证换发\nResidence Permit change");
        }
        return map;

    }

    public Map<String, String> getStep0Data() {
        Map<String, String> map = new HashMap<>();
        // Unlike getShowData0, this does not require a selection: with no tap, the key maps to
        // null, which HashMap accepts.
        map.put("residence_yw", currentPermitType);
        return map;
    }
}
