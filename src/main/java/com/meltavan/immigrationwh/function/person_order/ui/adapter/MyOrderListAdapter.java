/*
 * Binds each OrderInfo to a list row that shows the person's name, the booking date with its time
 * slot, and a status badge whose colours depend on sqzt. Tapping a row opens MyOrderDetailActivity
 * for a result and passes the OrderInfo under the extra "order_info". The click handler casts the
 * stored context to Activity, so the adapter must be built with an Activity and not an application
 * context.
 */
package com.meltavan.immigrationwh.function.person_order.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.person_order.bean.OrderInfo;
import com.meltavan.immigrationwh.function.person_order.ui.activity.MyOrderDetailActivity;
import com.zly.www.easyrecyclerview.adapter.CommonAdapter;
import com.zly.www.easyrecyclerview.adapter.viewholder.BaseViewHolder;

/**
 * 用户中心---我的预约
 */
public class MyOrderListAdapter extends CommonAdapter<OrderInfo, MyOrderListAdapter.MyViewHolder> {
    /**
     * Used for label strings, colours and starting the detail screen; the click handler casts it
     * to Activity.
     */
    private Context context;

    public MyOrderListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        // The holder is built from oreder_list_item, so that layout must contain every id the
        // holder looks up.
        return new MyViewHolder(inflateView(R.layout.oreder_list_item, parent));
    }

    @Override
    public void bindCustomViewHolder(MyViewHolder holder, final OrderInfo orderInfo, int position) {
        // The row reads as the name label, one space, then getXm().
        holder.orderPlace.setText(context.getString(R.string.full_name_colon) + " " + orderInfo.getXm());
        // Label, one space, getYyrq(), two spaces, then getTimestr(): a date "D" and slot "T" give
        // "<label> D  T".
        holder.orderTime.setText(context.getString(R.string.order_time_colon) + " " + orderInfo.getYyrq() + "  " + orderInfo.getTimestr());
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 sends the detail screen's result to the host Activity's
                // onActivityResult.
                Intent it = new Intent(context, MyOrderDetailActivity.class);
                // putExtra with an object compiles only if OrderInfo is Serializable or
                // Parcelable, and the detail screen must read it back under the same key.
                it.putExtra("order_info", orderInfo);
                ((Activity)context).startActivityForResult(it,0);
            }
        });
        // sqzt "-1", "0" and "3" get the green badge, while "1" and "2" get grey text on a grey
        // frame. Any other value sets neither text nor style, so a recycled row keeps the badge it
        // showed before.
        if (orderInfo.getSqzt().equals("-1") || orderInfo.getSqzt().equals("0") || orderInfo.getSqzt().equals("3")) {
            holder.state.setText(orderInfo.getSqztmsg());
            holder.state.setTextColor(ContextCompat.getColor(context, R.color.common_green));
            holder.state.setBackgroundResource(R.drawable.frame_green_bg);
        }
        if (orderInfo.getSqzt().equals("1")) {
            holder.state.setText(orderInfo.getSqztmsg());
            holder.state.setTextColor(ContextCompat.getColor(context, R.color.hint_text));
            holder.state.setBackgroundResource(R.drawable.frame_gray_bg);
        }
        if (orderInfo.getSqzt().equals("2")) {
            holder.state.setText(orderInfo.getSqztmsg());
            holder.state.setTextColor(ContextCompat.getColor(context, R.color.hint_text));
            holder.state.setBackgroundResource(R.drawable.frame_gray_bg);
        }
    }

    /**
     * Looks up the row's four views once, so binding only sets their content.
     */
    class MyViewHolder extends BaseViewHolder {
        TextView orderPlace, orderTime, state;
        LinearLayout llItem;

        public MyViewHolder(View view) {
            super(view);
            orderPlace = (TextView) view.findViewById(R.id.orderPlace);
            orderTime = (TextView) view.findViewById(R.id.orderTime);
            state = (TextView) view.findViewById(R.id.state);
            llItem = (LinearLayout) view.findViewById(R.id.llItem);
        }
    }
}
