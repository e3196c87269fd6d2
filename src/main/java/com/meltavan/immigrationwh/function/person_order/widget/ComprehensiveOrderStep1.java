/*
 * Inflates a panel of nine choice buttons, three rows (wh, hb, other) by three destinations (Hong
 * Kong/Macao, Taiwan, abroad), and turns each tap into a code from 1 to 9 for the listener, always
 * with a null bundle. The listener comes from the constructor, or from the host context when the
 * view is built from a layout. The host uses the code to decide what the booking flow does next.
 */
package com.meltavan.immigrationwh.function.person_order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.helpui.OnViewClickBackListener;

public class ComprehensiveOrderStep1 extends LinearLayout implements View.OnClickListener {

    private Context context;
    private OnViewClickBackListener mListener;
    /**
     * Codes go row by row: row index times three, plus destination index, plus one. For example
     * HB_TAIWAN is 1*3+1+1 = 5.
     */
    public static final int WH_HONGKONE_MACAO = 1;
    public static final int WH_TAIWAN = 2;
    public static final int WH_ABROAD = 3;
    public static final int HB_HONGKONE_MACAO = 4;
    public static final int HB_TAIWAN = 5;
    public static final int HB_ABROAD = 6;
    public static final int OTHER_HONGKONE_MACAO = 7;
    public static final int OTHER_TAIWAN = 8;
    public static final int OTHER_ABROAD = 9;

    /**
     * This constructor sets neither context nor listener and inflates nothing, so the view stays
     * empty.
     */
    public ComprehensiveOrderStep1(Context context) {
        super(context);
    }

    /**
     * Sets the listener that onClick calls; built from a layout, the view takes the host screen
     * when it is one. context must be assigned before initView, which reads it to get the
     * inflater.
     */
    public ComprehensiveOrderStep1(Context context, OnViewClickBackListener listener) {
        super(context);
        this.context = context;
        mListener = listener;
        initView();
    }

    public ComprehensiveOrderStep1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // If the host screen does not implement the callback, mListener stays null.
        if (context instanceof OnViewClickBackListener) {
            mListener = (OnViewClickBackListener) context;
        }
        initView();
    }

    /**
     * Inflates into this view, then wires the nine buttons to the shared onClick.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.comprehensive_order_step1, this);
        findViewById(R.id.wh_hongkong_macao).setOnClickListener(this);
        findViewById(R.id.wh_taiwan).setOnClickListener(this);
        findViewById(R.id.wh_abroad).setOnClickListener(this);
        findViewById(R.id.hb_hongkong_macao).setOnClickListener(this);
        findViewById(R.id.hb_taiwan).setOnClickListener(this);
        findViewById(R.id.hb_abroad).setOnClickListener(this);
        findViewById(R.id.other_hongkong_macao).setOnClickListener(this);
        findViewById(R.id.other_taiwan).setOnClickListener(this);
        findViewById(R.id.other_abroad).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids outside the nine cases fall to default and are ignored.
        switch (v.getId()) {
            case R.id.wh_hongkong_macao:
                mListener.onViewClick(WH_HONGKONE_MACAO, null);
                break;
            case R.id.wh_taiwan:
                mListener.onViewClick(WH_TAIWAN, null);
                break;
            case R.id.wh_abroad:
                mListener.onViewClick(WH_ABROAD, null);
                break;
            case R.id.hb_hongkong_macao:
                mListener.onViewClick(HB_HONGKONE_MACAO, null);
                break;
            case R.id.hb_taiwan:
                mListener.onViewClick(HB_TAIWAN, null);
                break;
            case R.id.hb_abroad:
                mListener.onViewClick(HB_ABROAD, null);
                break;
            case R.id.other_hongkong_macao:
                mListener.onViewClick(OTHER_HONGKONE_MACAO, null);
                break;
            case R.id.other_taiwan:
                mListener.onViewClick(OTHER_TAIWAN, null);
                break;
            case R.id.other_abroad:
                mListener.onViewClick(OTHER_ABROAD, null);
                break;
            default:
        }
    }
}
