/*
 * Shows a three-page picture guide; the enter button marks the guide as seen and moves on to
 * HomeActivity. The pages are plain ImageViews built in code and handed to GuidePagerAdapter. A
 * PagerPageChangeListener holding this activity is attached to the pager. The service and message
 * callbacks are left empty, since the guide sends no messages.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.coreservice.cache.CacheKeys;
import com.meltavan.immigrationwh.ui.adapter.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WelcomActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager pager;
    private List<View> pages;

    Button enterButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initViews();
        initPages();
    }

    private void initViews() {
        pager = (ViewPager) findViewById(R.id.pager_welcome);

        enterButton = (Button) findViewById(R.id.btn_enter);
        enterButton.setOnClickListener(this);
    }

    private void initPages() {
        pages = new ArrayList<View>();

        //页面一
        ImageView view1 = new ImageView(this);
        view1.setImageResource(R.mipmap.welcome1);
        // FIT_XY stretches each picture to fill the page without keeping its aspect ratio.
        view1.setScaleType(ImageView.ScaleType.FIT_XY);
        pages.add(view1);
        //页面二
        ImageView view2 = new ImageView(this);
        view2.setImageResource(R.mipmap.welcome2);
        view2.setScaleType(ImageView.ScaleType.FIT_XY);
        pages.add(view2);
        //页面三
        ImageView view3 = new ImageView(this);
        view3.setImageResource(R.mipmap.welcome3);
        view3.setScaleType(ImageView.ScaleType.FIT_XY);
        pages.add(view3);

        // The adapter receives the finished list of three views in the order welcome1, welcome2,
        // welcome3.
        pager.setAdapter(new GuidePagerAdapter(pages));
        pager.addOnPageChangeListener(new PagerPageChangeListener(this));
    }





    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_enter:
                // GUIDE_SHOWN is stored under its own key to record that the guide was completed.
                // finish then removes this screen, so Back from HomeActivity does not return to
                // it.
                SessionStore.put(CacheKeys.GUIDE_SHOWN, CacheKeys.GUIDE_SHOWN);
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                finish();
                break;
        }

    }

    @Override
    protected void onServiceReady() {

    }

    @Override
    protected void onMessageResult(int resCode, Object obj) {

    }
}
