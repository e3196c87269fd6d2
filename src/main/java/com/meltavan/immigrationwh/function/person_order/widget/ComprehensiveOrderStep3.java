/*
 * Lets the user pick a date, then a service place, then a time slot, reporting each pick to the
 * listener so the host can load the next list. Picking a date sends UPDATE_TRANSACT_PLACE with the
 * date as param1. Picking a place sends UPDATE_TRANSACT_TIMES with the place's date and fjid, and
 * the host is expected to answer through updateTransactPlace and updateTransactTimes. The two
 * pickers are built on first use and refilled from the current list each time they open. The next
 * button passes only when the time grid has a checked slot, after which getStep3Data turns that
 * slot and orderDate into request fields.
 */
package com.meltavan.immigrationwh.function.person_order.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.person_order.bean.TransactDateInfo;
import com.meltavan.immigrationwh.function.person_order.bean.TransactPlaceInfo;
import com.meltavan.immigrationwh.function.person_order.bean.TransactTimesInfo;
import com.meltavan.immigrationwh.function.person_order.ui.adapter.OrderTimeAdapter;
import com.meltavan.immigrationwh.function.station_map.bean.StationPointInfo;
import com.meltavan.immigrationwh.tools.helpui.FullyGridLayoutManager;
import com.meltavan.immigrationwh.tools.helpui.OnViewClickBackListener;
import com.meltavan.immigrationwh.tools.utils.RollSelectorUtils;
import com.meltavan.immigrationwh.tools.utils.ToastUtils;
import com.meltavan.immigrationwh.tools.utils.TtfUtils;
import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ComprehensiveOrderStep3 extends LinearLayout implements View.OnClickListener {

    private Context context;
    private OnViewClickBackListener mListener;
    private TextView tvPlaceName, tvOrderDate;
    private RelativeLayout rlPlaceName, rlOrderDate;
    /**
     * Event codes 21 to 23 are sent through the same listener as the other steps, which use 1 to 9
     * and 31.
     */
    public static final int ORDER_STEP3_NEXT = 21;
    private RecyclerView recyTimeChoose;
    private OrderTimeAdapter adapter;
    public static final int UPDATE_TRANSACT_PLACE = 22;
    public static final int UPDATE_TRANSACT_TIMES = 23;
    private ArrayList<TransactDateInfo> transactDateInfos = new ArrayList<>();
    private ArrayList<TransactPlaceInfo> transactPlaceInfos = new ArrayList<>();
    private ArrayList<TransactTimesInfo> transactTimesInfos = new ArrayList<>();
    private OptionsPickerView pvOptions1, pvOptions2;
    private StationPointInfo stationPointInfo;
    /**
     * Copied from the adapter when next passes. getStep3Data indexes transactTimesInfos with it,
     * so it must be read after a successful next and before the time list is replaced.
     */
    private int currentCheckedIndex;
    /**
     * The first ten characters of a yysj, set by default in setTransactDateInfos and changed by
     * the date picker.
     */
    private String orderDate;

    /**
     * This constructor and the one from a layout leave context null and inflate nothing. Only the
     * listener constructor builds the step.
     */
    public ComprehensiveOrderStep3(Context context) {
        super(context);
    }

    public ComprehensiveOrderStep3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComprehensiveOrderStep3(Context context, OnViewClickBackListener listener) {
        super(context);
        this.context = context;
        mListener = listener;
        // initView must run first, because initParam uses the grid it looks up.
        initView();
        initParam();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.comprehensive_order_step3, this);
        rlPlaceName = (RelativeLayout) findViewById(R.id.rlPlaceName);
        rlOrderDate = (RelativeLayout) findViewById(R.id.rlOrderDate);
        tvPlaceName = (TextView) findViewById(R.id.tvPlaceName);
        tvOrderDate = (TextView) findViewById(R.id.tvOrderDate);
        recyTimeChoose = (RecyclerView) findViewById(R.id.recyTimeChoose);
        rlPlaceName.setOnClickListener(this);
        rlOrderDate.setOnClickListener(this);
        findViewById(R.id.step3Next).setOnClickListener(this);
        ((TextView) findViewById(R.id.orderDateIcon)).setTypeface(TtfUtils.getTypeFaceInstance(context));
        ((TextView) findViewById(R.id.placeNameIcon)).setTypeface(TtfUtils.getTypeFaceInstance(context));
    }

    private void initParam() {
        // Three slots per row in a vertical grid.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(context, 3);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyTimeChoose.setLayoutManager(layoutManager);
        recyTimeChoose.setHasFixedSize(true);
        // The adapter starts on the empty list held in the field.
        adapter = new OrderTimeAdapter(context, transactTimesInfos);
        recyTimeChoose.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlOrderDate:
                popOrderDate();
                break;
            case R.id.rlPlaceName:
                popOrderPlace();
                break;
            case R.id.step3Next:
                // -1 means no slot was tapped, so the user is prompted and the step does not
                // advance.
                currentCheckedIndex = adapter.getCheckedPosition();
                if (currentCheckedIndex == -1) {
                    ToastUtils.showToast(context, context.getString(R.string.need_choose_order_times));
                } else {
                    mListener.onViewClick(ORDER_STEP3_NEXT, null);
                }
                break;
            default:
                break;
        }
    }

    private void popOrderDate() {
        // Built once. The callback reads the transactDateInfos field when it fires, so later list
        // replacements still apply.
        if (pvOptions1 == null) {
            pvOptions1 = RollSelectorUtils.createDefaultOptionPicker(context, new RollSelectorUtils.OptionPickerViewListener() {
                @Override
                public void optionPickerViewBack(int options1, int option2, int options3, View v) {
                    // An empty list ignores the pick instead of indexing past the end.
                    if (transactDateInfos.size() > 0) {
                        // Keeps the first ten characters of yysj as the date, and a shorter yysj
                        // throws. The same value is shown, sent as param1 and kept in orderDate.
                        tvOrderDate.setText(transactDateInfos.get(options1).getYysj().substring(0, 10));
                        Bundle bundle = new Bundle();
                        bundle.putString("param1", transactDateInfos.get(options1).getYysj().substring(0, 10));
                        mListener.onViewClick(UPDATE_TRANSACT_PLACE, bundle);
                        orderDate = transactDateInfos.get(options1).getYysj().substring(0, 10);
                    }
                }
            });
        }
        // Reloads the current list on each open, since setTransactDateInfos may have replaced it.
        pvOptions1.setPicker(transactDateInfos);
        pvOptions1.show();
    }

    private void popOrderPlace() {
        if (pvOptions2 == null) {
            pvOptions2 = RollSelectorUtils.createDefaultOptionPicker(context, new RollSelectorUtils.OptionPickerViewListener() {
                @Override
                public void optionPickerViewBack(int options1, int option2, int options3, View v) {
                    if (transactPlaceInfos.size() > 0) {
                        tvPlaceName.setText(transactPlaceInfos.get(options1).getFjname());
                        Bundle bundle = new Bundle();
                        // param1 comes from the chosen place's own yysj, not from orderDate;
                        // param2 is its fjid.
                        bundle.putString("param1", transactPlaceInfos.get(options1).getYysj().substring(0, 10));
                        bundle.putString("param2", transactPlaceInfos.get(options1).getFjid());
                        mListener.onViewClick(UPDATE_TRANSACT_TIMES, bundle);
                    }
                }
            });
        }
        // Reloads on every open, so a list from updateTransactPlace shows even if the picker was
        // built before it arrived.
        pvOptions2.setPicker(transactPlaceInfos);
        pvOptions2.show();
    }

    /**
     * Needs a non-empty list whose first yysj has at least ten characters. The first date becomes
     * the default and orderDate, and no UPDATE_TRANSACT_PLACE is sent for it.
     */
    public void setTransactDateInfos(ArrayList<TransactDateInfo> transactInfos) {
        transactDateInfos = transactInfos;
        tvOrderDate.setText(transactInfos.get(0).getYysj().substring(0, 10));
        orderDate = transactDateInfos.get(0).getYysj().substring(0, 10);
    }

    /**
     * Expects a non-empty list, because its first place is shown as the default when no station
     * was passed in.
     */
    public void setTransactPlaceInfos(ArrayList<TransactPlaceInfo> transactPlaceInfos) {
        this.transactPlaceInfos = transactPlaceInfos;
        // With a station set, its name stays in place of the first place.
        if (stationPointInfo == null) {
            tvPlaceName.setText(transactPlaceInfos.get(0).getFjname());
        }
    }

    /**
     * Replaces only the field; the grid adapter keeps its own list until updateTransactTimes
     * builds a new one.
     */
    public void setTransactTimesInfos(ArrayList<TransactTimesInfo> transactTimesInfos) {
        this.transactTimesInfos = transactTimesInfos;
    }

    /**
     * Locks the place choice to the given station: its name is shown, the row stops responding,
     * turns grey and loses its icon. Nothing changes when info is null.
     */
    public void setStationInfo(StationPointInfo info) {
        stationPointInfo = info;
        if (stationPointInfo != null) {
            tvPlaceName.setText(stationPointInfo.getFjname());
            rlPlaceName.setClickable(false);
            rlPlaceName.setBackgroundResource(R.drawable.circle_frame_bg_gray);
            findViewById(R.id.placeNameIcon).setVisibility(View.GONE);
        }
    }

    public void updateTransactPlace(ArrayList<TransactPlaceInfo> transactPlaceInfos) {
        this.transactPlaceInfos = transactPlaceInfos;
        // If the picker does not exist yet, popOrderPlace loads this list when it first creates
        // it.
        if (pvOptions2 != null) {
            pvOptions2.setPicker(transactPlaceInfos);
        }
    }

    public void updateTransactTimes(ArrayList<TransactTimesInfo> transactTimesInfos) {
        this.transactTimesInfos = transactTimesInfos;
        // A new adapter starts with checkedPosition at -1, so any earlier slot choice is dropped
        // and must be made again.
        adapter = new OrderTimeAdapter(context, transactTimesInfos);
        recyTimeChoose.setAdapter(adapter);
    }

    /**
     * With currentCheckedIndex 2, the third slot gives yyfjid and yysbid, and yyrq comes from
     * orderDate.
     */
    public Map<String, String> getStep3Data() {
        TransactTimesInfo info = transactTimesInfos.get(currentCheckedIndex);
        Map<String, String> map = new HashMap<>();
        map.put("yyfjid", info.getFjid());
        map.put("yysbid", info.getId());
        map.put("yyrq", orderDate);
        return map;
    }
}
