/*
 * Shows booking time slots in a grid and lets the user pick one. A slot with yyh above zero is
 * offered as bookable and styled by its ischeck flag; any other slot is shown as full and not
 * clickable. Tapping a bookable slot records its position, sets its flag, clears every other flag
 * and redraws the whole list. Selection therefore lives both in checkedPosition, which
 * ComprehensiveOrderStep3 reads, and in the ischeck flags of the caller's list.
 */
package com.meltavan.immigrationwh.function.person_order.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.person_order.bean.TransactTimesInfo;

import java.util.ArrayList;

public class OrderTimeAdapter extends RecyclerView.Adapter<OrderTimeAdapter.MyViewHolder> {

    private Context context;
    /**
     * Stays -1 until a bookable slot is tapped, and callers treat -1 as no choice. A new adapter
     * starts again at -1.
     */
    private int checkedPosition = -1;
    /**
     * This is the caller's own list, so the ischeck changes made on tap are visible to whoever
     * holds it.
     */
    private ArrayList<TransactTimesInfo> transactTimesInfos;

    public OrderTimeAdapter(Context context, ArrayList<TransactTimesInfo> transactTimesInfos) {
        this.context = context;
        this.transactTimesInfos = transactTimesInfos;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.oreder_time_item, null, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.time.setText(transactTimesInfos.get(position).getTimestr());
        // yyh above zero means seats remain, for example yyh 3 is bookable and yyh 0 is full.
        if (transactTimesInfos.get(position).getYyh() > 0) {
            holder.orderState.setText("可预约");
            holder.orderState.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.orderState.setBackgroundResource(R.drawable.green_red_check_selector);
            // A checked slot takes the pressed background over the selector, so the choice stays
            // highlighted after the redraw.
            if (transactTimesInfos.get(position).ischeck()) {
                holder.orderState.setBackgroundResource(R.drawable.shape_green_red_bg_press);
            }
            holder.orderState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the row is bound; notifyDataSetChanged rebinds
                    // every row, which refreshes each captured position.
                    checkedPosition = position;
                    transactTimesInfos.get(position).setIscheck(true);
                    // Keeps at most one flag true: tapping index 2 of four slots leaves only index
                    // 2 checked.
                    for (int i = 0; i < transactTimesInfos.size(); i++) {
                        if (i != position) {
                            transactTimesInfos.get(i).setIscheck(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            holder.orderState.setText("约满");
            holder.orderState.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.orderState.setBackgroundResource(R.drawable.shape_gray_bg);
            // This branch sets no listener and only turns off clicking for full slots.
            holder.orderState.setClickable(false);
        }
    }

    /**
     * Read when the step's next button is pressed, to find which slot was chosen.
     */
    public int getCheckedPosition() {
        return checkedPosition;
    }

    @Override
    public int getItemCount() {
        return transactTimesInfos.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView time, orderState;

        public MyViewHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.time);
            orderState = (TextView) view.findViewById(R.id.orderState);
        }
    }
}
