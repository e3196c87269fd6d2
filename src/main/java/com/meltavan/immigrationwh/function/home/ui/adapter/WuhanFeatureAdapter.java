/*
 * Binds feature columns to tiles that show an image and a title. A tap opens
 * WuhanFeatureListActivity for that column. The whole HomeWuhanFeatureInfo travels in the intent,
 * and the list screen takes both its title and the column id for its requests from it.
 */
package com.meltavan.immigrationwh.function.home.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.bean.HomeWuhanFeatureInfo;
import com.meltavan.immigrationwh.function.home.ui.activity.WuhanFeatureListActivity;
import com.meltavan.immigrationwh.tools.constants.Constants;
import com.bumptech.glide.Glide;
import com.zly.www.easyrecyclerview.adapter.CommonAdapter;
import com.zly.www.easyrecyclerview.adapter.viewholder.BaseViewHolder;

public class WuhanFeatureAdapter extends CommonAdapter<HomeWuhanFeatureInfo, WuhanFeatureAdapter.MyViewHolder> {

    private Context context;

    public WuhanFeatureAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflateView(R.layout.wuhan_feature_item, null));
    }

    @Override
    public void bindCustomViewHolder(MyViewHolder holder, final HomeWuhanFeatureInfo wuhanStyleInfo, int position) {
        // Glide is given the application context, so the load is tied to the application rather
        // than to the adapter's context.
        Glide.with(context.getApplicationContext()).load(wuhanStyleInfo.getImg_url()).into(holder.img);
        holder.tv.setText(wuhanStyleInfo.getTitle());

        // The listener is set again on every bind and captures the bound column, so a recycled
        // tile opens the column it currently shows.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, WuhanFeatureListActivity.class);
                // WuhanFeatureListActivity reads this extra with getSerializableExtra and casts it
                // back to HomeWuhanFeatureInfo, so the object must pass through as a Serializable.
                it.putExtra(Constants.INTENT_DATA, wuhanStyleInfo);
                context.startActivity(it);
            }
        });
    }

    /**
     * Looks up the three child views once per holder, so binding does not search the tile again.
     */
    class MyViewHolder extends BaseViewHolder {

        ImageView img;
        TextView tv;
        RelativeLayout rlItem;

        public MyViewHolder(View view) {
            super(view);

            img = (ImageView)itemView.findViewById(R.id.img);
            tv = (TextView)itemView.findViewById(R.id.tv);
            rlItem = (RelativeLayout)itemView.findViewById(R.id.rlItem);
        }
    }
}
