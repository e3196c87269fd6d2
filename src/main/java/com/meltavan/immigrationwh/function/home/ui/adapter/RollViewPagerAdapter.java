/*
 * Supplies banner pages that are built in code rather than inflated. Each getView call makes a new
 * full-size ImageView, loads the entry's image into it with Glide and crops the image to fill the
 * view, and getCount takes the page count straight from the list.
 */
package com.meltavan.immigrationwh.function.home.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meltavan.immigrationwh.function.home.bean.HomeWuhanRollImgInfo;
import com.meltavan.immigrationwh.function.home.ui.activity.TestWebActivity;
import com.meltavan.immigrationwh.tools.constants.Constants;
import com.bumptech.glide.Glide;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the home banner, one image each. A tap on an image that has a link opens it in
 * TestWebActivity.
 */
public class RollViewPagerAdapter extends StaticPagerAdapter {

    private Activity context;
    private ArrayList<HomeWuhanRollImgInfo> infos;

    public RollViewPagerAdapter(Activity context, ArrayList<HomeWuhanRollImgInfo> infos) {
        this.context = context;
        this.infos = infos;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Declared final so the click listener can read this entry's link and title.
        final HomeWuhanRollImgInfo info = infos.get(position);
        // Each call builds a new view, and the adapter keeps no reference to it.
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Glide gets the application context, so the load is not tied to this Activity's
        // lifecycle.
        Glide.with(context.getApplicationContext()).load(info.getImg_url()).into(view);
        // Images without a link do nothing when tapped.
        if (info.getSkip_url() != null && info.getSkip_url().length() > 0) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(context, TestWebActivity.class);
                    it.putExtra(Constants.INTENT_SKIP_URL, info.getSkip_url());
                    it.putExtra(Constants.INTENT_TITLE, info.getTitle());
                    context.startActivity(it);
                }
            });
        }
        return view;
    }

    @Override
    public int getCount() {
        // Kept by reference, so the pages follow changes to the list only after the adapter is
        // notified of them.
        return infos.size();
    }
}
