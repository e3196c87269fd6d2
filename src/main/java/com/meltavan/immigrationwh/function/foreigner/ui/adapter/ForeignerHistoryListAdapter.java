/*
 * Binds each ForeignerHistoryInfo record to a list row that shows the person's name and creation
 * date, and opens ForeignerHistoryDetailActivity with that record when the row is tapped.
 * createCustomViewHolder inflates the row layout, and MyViewHolder looks up its four views once.
 * bindCustomViewHolder then fills those views for each position. The stored context is used both
 * to read string resources and to start the detail screen.
 */
package com.meltavan.immigrationwh.function.foreigner.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.foreigner.bean.ForeignerHistoryInfo;
import com.meltavan.immigrationwh.function.foreigner.ui.activity.ForeignerHistoryDetailActivity;
import com.meltavan.immigrationwh.tools.utils.TtfUtils;
import com.zly.www.easyrecyclerview.adapter.CommonAdapter;
import com.zly.www.easyrecyclerview.adapter.viewholder.BaseViewHolder;

public class ForeignerHistoryListAdapter extends CommonAdapter<ForeignerHistoryInfo, ForeignerHistoryListAdapter.MyViewHolder> {
    /**
     * This context must be an Activity, because the click handler casts it to one to start the
     * detail screen for a result with request code 0.
     */
    private Context context;

    public ForeignerHistoryListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflateView(R.layout.foreigner_oreder_list_item, parent));
    }

    @Override
    public void bindCustomViewHolder(MyViewHolder holder, final ForeignerHistoryInfo foreignerHistoryInfo, int position) {
        // A null given name is left out, so the row reads "<label> Smith" rather than "Smith
        // null". An empty given name still takes the second branch and adds a trailing space.
        if (foreignerHistoryInfo.getGivenname() == null) {
            holder.orderPlace.setText(context.getString(R.string.full_name_colon) + " " + foreignerHistoryInfo.getSurname());
        } else {
            holder.orderPlace.setText(context.getString(R.string.full_name_colon) + " " + foreignerHistoryInfo.getSurname() + " " + foreignerHistoryInfo.getGivenname());
        }
        holder.orderTime.setText(context.getString(R.string.foreigner_apply_time_colon) + " " + foreignerHistoryInfo.getCreatedate());
        // The typeface is set on every bind because recycled rows reuse this holder.
        holder.iconRight.setTypeface(TtfUtils.getTypeFaceInstance(context));
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, ForeignerHistoryDetailActivity.class);
                // The detail activity must read the record back under this same key.
                it.putExtra("foreignerHistoryInfo", foreignerHistoryInfo);
                ((Activity) context).startActivityForResult(it, 0);

            }
        });
    }

    class MyViewHolder extends BaseViewHolder {
        TextView orderPlace;
        TextView orderTime;
        TextView iconRight;
        LinearLayout llItem;

        public MyViewHolder(View view) {
            super(view);
            orderPlace = (TextView) view.findViewById(R.id.orderPlace);
            orderTime = (TextView) view.findViewById(R.id.orderTime);
            iconRight = (TextView) view.findViewById(R.id.iconRight);
            llItem = (LinearLayout) view.findViewById(R.id.llItem);
        }
    }

}
