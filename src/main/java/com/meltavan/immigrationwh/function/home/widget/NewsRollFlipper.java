/*
 * Vertical news ticker built on ViewFlipper. init sets the flip interval and loads bottom-in and
 * top-out slide animations with a fixed duration. setViews replaces all child rows with one
 * inflated row per news item. Each row shows the title, an image loaded through Glide when a URL
 * is present, and a right icon drawn with the shared icon typeface.
 */
package com.meltavan.immigrationwh.function.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.bean.HomeWuhanNewsInfo;
import com.meltavan.immigrationwh.tools.utils.TtfUtils;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 新闻翻滚
 */

public class NewsRollFlipper extends ViewFlipper {
    private Context mContext;

    public NewsRollFlipper(Context context) {
        super(context);
        init(context, null, 0);
    }

    public NewsRollFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * Field initializers run after the superclass constructor returns and before the rest of the
     * constructor, so init sees these values.
     */
    private int interval = 3000;
    private boolean isSetAnimDuration = true;
    private int animDuration = 500;

    private void init(Context context, AttributeSet attrs, int defStyle) {
        mContext = context;
        // The value is in milliseconds: 3000 shows each row for three seconds.
        setFlipInterval(interval);
        if (isSetAnimDuration) {

            //动画时间
            Animation animIn = AnimationUtils.loadAnimation(mContext,
                    R.anim.slide_bottom_in);
            // Replaces the duration defined in the animation resource with animDuration, 500 ms by
            // default.
            animIn.setDuration(animDuration);
            setInAnimation(animIn);
            Animation animOut = AnimationUtils.loadAnimation(mContext,
                    R.anim.slide_top_out);
            animOut.setDuration(animDuration);
            setOutAnimation(animOut);
        }
    }

    /*
     * 添加view
     */
    public void setViews(List<HomeWuhanNewsInfo> infos) {

        // A null or empty list returns early and leaves the current rows in place.
        if (infos == null || infos.size() == 0) {
            return;
        }
        // Clearing first means each call replaces the rows instead of adding to them.
        removeAllViews();
        final int size = infos.size();
        for (int i = 0; i < size; i++) {
            final int position = i;
            HomeWuhanNewsInfo info = infos.get(position);
            // With a null parent the root's XML layout params are not used; addView gives the row
            // default params.
            LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.news_roll_item, null);

            TextView textView = (TextView) view.findViewById(R.id.tvContent);

            ImageView img = (ImageView) view.findViewById(R.id.img);

            TextView iconRight = (TextView) view.findViewById(R.id.iconRight);
            iconRight.setTypeface(TtfUtils.getTypeFaceInstance(mContext));


            textView.setText(infos.get(position).getTitle());
            // A null URL hides the image so the row shows only text.
            if (info.getImg_url() != null) {
                // Glide gets the application context, so the load is bound to the application
                // lifecycle rather than to an activity.
                Glide.with(mContext.getApplicationContext()).load(info.getImg_url()).into(img);
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.GONE);
            }
            addView(view);
        }
    }

    public boolean isSetAnimDuration() {
        return isSetAnimDuration;
    }

    public void setSetAnimDuration(boolean setAnimDuration) {
        isSetAnimDuration = setAnimDuration;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getAnimDuration() {
        return animDuration;
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }
}
