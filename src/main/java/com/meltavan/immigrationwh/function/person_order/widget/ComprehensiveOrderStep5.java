/*
 * Inflates the fifth order step layout into this LinearLayout and shows caller-supplied text in
 * its content TextView. Taps on its next button go to the listener given at construction, with
 * code ORDER_STEP5_NEXT and no payload. Only the listener constructor builds the views; the other
 * two constructors just call the superclass.
 */
package com.meltavan.immigrationwh.function.person_order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.helpui.OnViewClickBackListener;

public class ComprehensiveOrderStep5 extends LinearLayout{

    /**
     * Code passed to onViewClick when the next button is tapped.
     */
    public static final int ORDER_STEP5_NEXT = 41;
    private Context context;
    private OnViewClickBackListener mListener;
    private TextView tvOrderContent;

    public ComprehensiveOrderStep5(Context context) {
        super(context);
    }

    public ComprehensiveOrderStep5(Context context, OnViewClickBackListener onViewClickBackListener) {
        super(context);
        this.context = context;
        this.mListener = onViewClickBackListener;
        // This runs after context and mListener are set, because inflation uses context and the
        // click handler calls mListener.
        initView();
        initParam();
    }

    public ComprehensiveOrderStep5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.comprehensive_order_step5, this);
        tvOrderContent = (TextView) findViewById(R.id.tvOrderContent);
        findViewById(R.id.step5Next).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onViewClick(ORDER_STEP5_NEXT,null);
            }
        });
    }

    private void initParam() {

    }

    /**
     * 设置显示的内容
     * @param orderContent
     */
    public void setOrderContent(String orderContent) {
        // A null value keeps the current text; any other string, even an empty one, replaces it.
        if(orderContent != null)
            tvOrderContent.setText(orderContent);
    }
}
