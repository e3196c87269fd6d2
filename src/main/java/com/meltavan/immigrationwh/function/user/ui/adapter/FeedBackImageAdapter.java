/*
 * Shows a list of feedback image slots and reports taps back to the caller without changing the
 * list itself. An item whose URL is the empty string is drawn as an add button, and any other item
 * is drawn as its image, loaded with Glide, with a remove icon. A tap packs the item's adapter
 * position into a Bundle under POSITION and sends TAKE_PIC or REMOVE_PIC to the listener given to
 * the constructor. The caller therefore owns adding and removing entries and refreshing the
 * adapter. The context must be a FeedBackActivity, because the remove handler casts it to one.
 */
package com.meltavan.immigrationwh.function.user.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.user.bean.FeedBackImgInfo;
import com.meltavan.immigrationwh.function.user.ui.activity.FeedBackActivity;
import com.meltavan.immigrationwh.tools.helpui.OnViewClickBackListener;
import com.meltavan.immigrationwh.tools.utils.TtfUtils;
import com.bumptech.glide.Glide;
import com.zly.www.easyrecyclerview.adapter.CommonAdapter;
import com.zly.www.easyrecyclerview.adapter.viewholder.BaseViewHolder;

public class FeedBackImageAdapter extends CommonAdapter<FeedBackImgInfo, FeedBackImageAdapter.MyViewHolder> {

    private Context context;
    private OnViewClickBackListener listener;

    /**
     * Action codes sent as the first argument of listener.onViewClick, so the listener can tell an
     * add tap from a remove tap.
     */
    public final static int TAKE_PIC = 1;
    public final static int REMOVE_PIC = 2;
    /**
     * Bundle key under which both actions carry the tapped item's position.
     */
    public final static String POSITION = "position";

    public FeedBackImageAdapter(Context context, OnViewClickBackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public MyViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflateView(R.layout.feed_back_img_item, null));
    }

    @Override
    public void bindCustomViewHolder(MyViewHolder holder, FeedBackImgInfo feedBackImgInfo, final int position) {
        // The typeface is set on every bind, so a holder keeps it whichever item it is recycled
        // for.
        holder.tvAdd.setTypeface(TtfUtils.getTypeFaceInstance(context));
        holder.removeIcon.setTypeface(TtfUtils.getTypeFaceInstance(context));
        // An empty URL marks the slot that offers to add a new picture.
        if (feedBackImgInfo.getImg_url().equals("")) {
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The position is the one passed to this bind; the click handler keeps that
                    // value.
                    bundle.putInt(POSITION, position);
                    listener.onViewClick(TAKE_PIC, bundle);
                }
            });
            // Each branch sets both views' visibility, so a recycled holder never shows the
            // previous item's state.
            holder.flItem.setVisibility(View.GONE);
        } else {
            holder.tvAdd.setVisibility(View.GONE);
            holder.flItem.setVisibility(View.VISIBLE);
            // The load uses the application context, so the request is tied to the application's
            // lifecycle rather than to the activity's.
            Glide.with(context.getApplicationContext()).load(feedBackImgInfo.getImg_url()).into(holder.img);
            holder.removeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FeedBackActivity) context).closeInput((FeedBackActivity) context);
                    // The activity's closeInput runs before the removal is reported to the
                    // listener.
                    Bundle bundle = new Bundle();
                    bundle.putInt(POSITION, position);
                    listener.onViewClick(REMOVE_PIC, bundle);
                }
            });
        }
    }

    /**
     * Looks up the add button, image, image frame and remove icon once for each inflated row.
     */
    class MyViewHolder extends BaseViewHolder {
        TextView tvAdd, removeIcon;
        ImageView img;
        FrameLayout flItem;

        public MyViewHolder(View view) {
            super(view);
            tvAdd = (TextView) view.findViewById(R.id.tvAdd);
            img = (ImageView) view.findViewById(R.id.img);
            flItem = (FrameLayout) view.findViewById(R.id.flItem);
            removeIcon = (TextView) view.findViewById(R.id.removeIcon);
        }
    }

}
