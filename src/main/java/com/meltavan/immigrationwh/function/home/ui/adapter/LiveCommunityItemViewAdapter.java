/*
 * Serves a fixed list of prebuilt LiveCommunityItemView pages to a ViewPager; pages are attached
 * when needed and detached when dropped, while the views stay in mViews and keep their state.
 */
package com.meltavan.immigrationwh.function.home.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.meltavan.immigrationwh.function.home.bean.LiveCommunityTypeInfo;
import com.meltavan.immigrationwh.function.home.widget.LiveCommunityItemView;

import java.util.ArrayList;

/**
 * Pages of the life-circle screen, one list view per column. The page titles are the column names
 * that the tab indicator shows.
 */
public class LiveCommunityItemViewAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<LiveCommunityTypeInfo> typeInfos;
    private ArrayList<LiveCommunityItemView> mViews;

    /**
     * Both lists are matched by index: page i shows views.get(i) titled by typeInfos.get(i), so
     * typeInfos needs at least as many entries as views or getPageTitle throws.
     */
    public LiveCommunityItemViewAdapter(Context context, ArrayList<LiveCommunityTypeInfo> typeInfos,
                                        ArrayList<LiveCommunityItemView> views) {
        this.context = context;
        this.typeInfos = typeInfos;
        this.mViews = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViews.get(position));
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return typeInfos.get(position).getColumn_name();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view that is still attached is not added again, since adding a view that already has a
        // parent throws.
        if (container.indexOfChild(mViews.get(position)) < 0) {
            container.addView(mViews.get(position));
        }
        return mViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
