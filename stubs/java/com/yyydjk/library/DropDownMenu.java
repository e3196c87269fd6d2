/*
 * Stand-in for the DropDownMenu library (com.yyydjk.library), written for this project from the
 * app's callers: a row of tabs, each opening its own drop-down view over the content.
 */
package com.yyydjk.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs over the content, each a TextView showing its text. A tap on a tab opens its
 * drop-down view over the top of the content (the tab turns blue), with the rest of the content
 * dimmed; a tap on the open tab or on the dimmed part closes it. setTabText renames the open tab.
 */
public class DropDownMenu extends LinearLayout {

    private static final int TAB_COLOR = Color.rgb(0x33, 0x33, 0x33);
    private static final int OPEN_TAB_COLOR = Color.rgb(0x1e, 0x88, 0xe5);
    private static final int OPEN_TAB_BACKGROUND = Color.rgb(0xee, 0xf4, 0xfb);

    private LinearLayout tabBar;
    private FrameLayout container;
    private View mask;
    private FrameLayout popupContainer;

    private final List<TextView> tabs = new ArrayList<>();
    private final List<String> tabTexts = new ArrayList<>();
    private final List<View> popupViews = new ArrayList<>();
    /** The open tab, or -1. */
    private int openTab = -1;

    public DropDownMenu(Context context) {
        super(context);
        init(context);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);

        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(Color.WHITE);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));

        View line = new View(context);
        line.setBackgroundColor(Color.rgb(0xdd, 0xdd, 0xdd));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /**
     * One tab per text, each opening the popup view at the same index; contentView fills the
     * space under the tabs.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("每个标签需要一个下拉视图 (tabs: " + tabTexts.size()
                    + ", popup views: " + popupViews.size() + ")");
        }
        openTab = -1;
        this.tabTexts.clear();
        this.tabTexts.addAll(tabTexts);
        this.popupViews.clear();
        this.popupViews.addAll(popupViews);

        tabBar.removeAllViews();
        tabs.clear();
        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(index);
                }
            });
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabs.add(tab);
            showTab(i, false);
        }

        container.removeAllViews();
        detach(contentView);
        container.addView(contentView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        mask = new View(getContext());
        mask.setBackgroundColor(Color.argb(0x88, 0, 0, 0));
        mask.setVisibility(GONE);
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        container.addView(mask, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        popupContainer = new FrameLayout(getContext());
        popupContainer.setBackgroundColor(Color.WHITE);
        popupContainer.setVisibility(GONE);
        for (View popup : popupViews) {
            detach(popup);
            popup.setVisibility(GONE);
            popupContainer.addView(popup, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        container.addView(popupContainer, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /** Renames the open tab; with no tab open nothing changes. */
    public void setTabText(String text) {
        if (openTab != -1) {
            tabTexts.set(openTab, text);
            showTab(openTab, true);
        }
    }

    public void closeMenu() {
        if (openTab == -1) {
            return;
        }
        showTab(openTab, false);
        popupViews.get(openTab).setVisibility(GONE);
        popupContainer.setVisibility(GONE);
        mask.setVisibility(GONE);
        openTab = -1;
    }

    /** Opens the tab's drop-down, or closes it when it is the open one. */
    private void switchMenu(int index) {
        if (openTab == index) {
            closeMenu();
            return;
        }
        closeMenu();
        openTab = index;
        showTab(index, true);
        popupViews.get(index).setVisibility(VISIBLE);
        popupContainer.setVisibility(VISIBLE);
        mask.setVisibility(VISIBLE);
    }

    private void showTab(int index, boolean open) {
        TextView tab = tabs.get(index);
        tab.setText(tabTexts.get(index));
        tab.setTextColor(open ? OPEN_TAB_COLOR : TAB_COLOR);
        tab.setBackgroundColor(open ? OPEN_TAB_BACKGROUND : Color.TRANSPARENT);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
