/*
 * Binds life-circle entries to list rows that hold an image, a title and a description line.
 * getView inflates a row only once and keeps its three views in a holder in the row's tag. On
 * every call it loads the image through Glide, fills in the texts and attaches a new click
 * listener.
 */
package com.meltavan.immigrationwh.function.home.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.bean.HomeWuhanLiveRangeInfo;
import com.meltavan.immigrationwh.function.home.ui.activity.TestWebActivity;
import com.meltavan.immigrationwh.tools.constants.Constants;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Life-circle rows on the home tab. Tapping a row opens its link in TestWebActivity with the entry
 * title.
 */
public class LiveMessageAdapter extends BaseAdapter {

    /**
     * An Activity is kept because the click handler starts another screen from it.
     */
    private Activity context;
    /**
     * Kept by reference, so the owner has to call notifyDataSetChanged after it changes the list.
     */
    private ArrayList<HomeWuhanLiveRangeInfo> infos;

    public LiveMessageAdapter(Activity context, ArrayList<HomeWuhanLiveRangeInfo> infos) {
        this.context = context;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so a row is inflated with the
        // parent's layout params but is not attached to the parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.live_message_item, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.describe = (TextView) convertView.findViewById(R.id.describe);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below can capture this entry.
        final HomeWuhanLiveRangeInfo info = infos.get(position);
        // Glide is given the application context, as in the life-circle list.
        Glide.with(context.getApplicationContext()).load(info.getImg_url()).into(holder.img);
        holder.title.setText(info.getTitle());
        // The subtitle is the description; entries without one show their column name.
        if (info.getTitle_sub() != null && info.getTitle_sub().length() > 0) {
            holder.describe.setText(info.getTitle_sub());
        } else {
            holder.describe.setText(info.getColumn_name());
        }
        // Replaced on each bind, so a recycled row opens its current entry.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, TestWebActivity.class);
                it.putExtra(Constants.INTENT_SKIP_URL, info.getSkip_url());
                it.putExtra(Constants.INTENT_TITLE, info.getTitle());
                // Starting from the adapter's Activity keeps the new screen in the current task
                // without FLAG_ACTIVITY_NEW_TASK.
                context.startActivity(it);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's three child views so that rebinding a recycled row needs no findViewById
     * calls.
     */
    class ViewHolder {
        ImageView img;
        TextView title;
        TextView describe;
    }
}
