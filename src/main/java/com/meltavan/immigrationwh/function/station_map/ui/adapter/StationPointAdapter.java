/*
 * Binds each StationPointInfo in the list to a row showing an image loaded with Glide, the name,
 * the address and phone with resource labels, and a distance in metres or kilometres.
 * CommonAdapter calls createCustomViewHolder to inflate a row and bindCustomViewHolder to fill it
 * for each position. Tapping a row starts BaiduMapActivity with the tapped item as an extra.
 */
package com.meltavan.immigrationwh.function.station_map.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.station_map.bean.StationPointInfo;
import com.meltavan.immigrationwh.function.station_map.ui.activity.BaiduMapActivity;
import com.meltavan.immigrationwh.tools.utils.TtfUtils;
import com.bumptech.glide.Glide;
import com.zly.www.easyrecyclerview.adapter.CommonAdapter;
import com.zly.www.easyrecyclerview.adapter.viewholder.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 子站列表适配器
 *
 */

public class StationPointAdapter extends CommonAdapter<StationPointInfo, StationPointAdapter.MyViewHolder> {

    private Context context;

    public StationPointAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        // Inflates tansaction_point_list_item against parent; MyViewHolder then looks up its child
        // views once, so binding does no id lookups.
        return new MyViewHolder(inflateView(R.layout.tansaction_point_list_item, parent));
    }

    @Override
    public void bindCustomViewHolder(MyViewHolder holder, final StationPointInfo stationPointInfo, int position) {

        Glide.with(context).load(stationPointInfo.getImg_url()).into(holder.img);
        holder.name.setText(stationPointInfo.getFjname());
        holder.address.setText(context.getString(R.string.address_colon)+stationPointInfo.getFjdz());
        // getFjphone() must not be null. When it is empty, the tel view is cleared, because row
        // views are reused.
        if (!stationPointInfo.getFjphone().equals("")) {
            holder.tel.setText(context.getString(R.string.tel_colon)+stationPointInfo.getFjphone());
        } else {
            holder.tel.setText("");
        }


        holder.arrow.setTypeface(TtfUtils.getTypeFaceInstance(context));

        //如果distance为0，则不显示
        if (!stationPointInfo.getMy_distance().equals("0.0")) {
            // getMy_distance() is text and must parse as a double; only the exact string "0.0"
            // hides the distance, so "0" would show "0.0m".
            double distance = Double.valueOf(stationPointInfo.getMy_distance());
            if (Math.floor(distance) < 1000) {
                // Math.floor returns a double, so the text keeps a ".0": 523.7 gives "523.0m" and
                // 999.9 gives "999.0m", while 1000 moves to kilometres.
                holder.distance.setText(Math.floor(distance) + "m");
            } else {
                // DecimalFormat rounds half-even by default, so 1250 m becomes 1.25 km and then
                // "1.2km".
                DecimalFormat decimalFormat = new DecimalFormat(".#", DecimalFormatSymbols.getInstance(Locale.ROOT));
                // Rounds to one decimal with a point whatever the locale, then reparses: 1234 gives
                // "1.2km", and 2000 gives "2" and then "2.0km".
                double kilometres = Double.parseDouble(decimalFormat.format(distance / 1000));
                holder.distance.setText(kilometres + "km");
            }

        } else {
            holder.distance.setText("");
        }


        // Each bind replaces the previous listener, and the new one captures the final
        // stationPointInfo, so a reused row opens the item it now shows.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, BaiduMapActivity.class);
                it.putExtra("subStationInfo",stationPointInfo);
                it.putExtra("TAG","map_by_station_list");
                context.startActivity(it);

            }
        });


    }

    /**
     * Inner holder whose constructor resolves all seven child views by id once per inflated row.
     */
    class MyViewHolder extends BaseViewHolder {
        ImageView img;
        TextView name;
        TextView address;
        TextView tel;
        TextView arrow;
        TextView distance;
        RelativeLayout item;

        public MyViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.img);
            name = (TextView) view.findViewById(R.id.name);
            address = (TextView) view.findViewById(R.id.address);
            tel = (TextView) view.findViewById(R.id.tel);
            arrow = (TextView) view.findViewById(R.id.arrow);
            distance = (TextView) view.findViewById(R.id.distance);
            item = (RelativeLayout) view.findViewById(R.id.item);
        }
    }
}
