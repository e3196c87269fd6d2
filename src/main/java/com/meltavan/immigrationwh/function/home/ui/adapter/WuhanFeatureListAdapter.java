/*
 * Binds the entries of one feature column to rows that show an image, a title and a subtitle. A
 * tap opens TestWebActivity with the entry's skip URL and title as extras. The CommonAdapter base
 * class holds the entries; WuhanFeatureListActivity clears, fills and appends them page by page.
 */
package com.meltavan.immigrationwh.function.home.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.bean.HomeWuhanFeatureInfo;
import com.meltavan.immigrationwh.function.home.ui.activity.TestWebActivity;
import com.meltavan.immigrationwh.tools.constants.Constants;
import com.bumptech.glide.Glide;
import com.zly.www.easyrecyclerview.adapter.CommonAdapter;
import com.zly.www.easyrecyclerview.adapter.viewholder.BaseViewHolder;

public class WuhanFeatureListAdapter extends CommonAdapter<HomeWuhanFeatureInfo, WuhanFeatureListAdapter.MyViewHolder> {

    private Context context;

    public WuhanFeatureListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflateView(R.layout.wuhan_feature_list_item, parent));
    }

    @Override
    public void bindCustomViewHolder(MyViewHolder holder, final HomeWuhanFeatureInfo wuhanStyleInfo, int position) {
        // Glide is given the application context, so the load is tied to the application rather
        // than to the adapter's context. The image comes from the entry's img_url.
        Glide.with(context.getApplicationContext()).load(wuhanStyleInfo.getImg_url()).into(holder.img);
        holder.title.setText(wuhanStyleInfo.getTitle());
        // The content line shows title_sub, the entry's second text, under the title.
        holder.content.setText(wuhanStyleInfo.getTitle_sub());

        // The listener is set again on every bind and captures the bound entry, so a recycled row
        // opens the entry it currently shows.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both extras come from the same bound entry, so the opened page and its title
                // always match.
                Intent it = new Intent(context, TestWebActivity.class);
                it.putExtra(Constants.INTENT_SKIP_URL, wuhanStyleInfo.getSkip_url());
                it.putExtra(Constants.INTENT_TITLE, wuhanStyleInfo.getTitle());
                context.startActivity(it);
            }
        });
    }

    /**
     * Looks up the four child views once per holder, so binding does not search the row again.
     */
    class MyViewHolder extends BaseViewHolder {

        ImageView img;
        TextView title;
        TextView content;
        LinearLayout llItem;

        public MyViewHolder(View view) {
            super(view);

            img = (ImageView)itemView.findViewById(R.id.img);
            title = (TextView)itemView.findViewById(R.id.title);
            content = (TextView)itemView.findViewById(R.id.content);
            llItem = (LinearLayout)itemView.findViewById(R.id.llItem);
        }
    }
}
