/*
 * Four-tab bottom bar built from TabButtonView children. Each tab gets gray and common blue
 * colors, an icon glyph string and a label. Exactly one tab at a time is FOCUSED with its "_press"
 * glyph, and the other three are UNFOCUSED with their plain glyphs. A tap updates all four states
 * and then reports the tab's index to the registered TabOnClickListener. setText(index) sets the
 * same states from code and does not notify the listener.
 */
package com.meltavan.immigrationwh.function.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.meltavan.immigrationwh.R;

/**
 * 首页底部Tab
 */
public class MainTabView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    /**
     * The indexes passed to tabOnClick and accepted by setText.
     */
    public final static int TAB_INDEX_FIRST = 0;
    public final static int TAB_INDEX_SECOND = 1;
    public final static int TAB_INDEX_THIRD = 2;
    public final static int TAB_INDEX_FORTH = 3;


    private TabButtonView tab_btn_first;
    private TabButtonView tab_btn_second;
    private TabButtonView tab_btn_third;
    private TabButtonView tab_btn_forth;

    /**
     * Null until setTabOnClickListener is called; taps still change the tab states without it.
     */
    private TabOnClickListener mLis = null;

    public MainTabView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public MainTabView(Context context, AttributeSet attr) {
        super(context, attr);
        this.mContext = context;
        init();
    }

    public void setTabOnClickListener(TabOnClickListener lis) {
        this.mLis = lis;
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root puts the four buttons inside this view, so the findViewById
        // calls below find them.
        inflater.inflate(R.layout.view_tab, this);

        tab_btn_first = (TabButtonView) findViewById(R.id.tab_btn_first);
        tab_btn_second = (TabButtonView) findViewById(R.id.tab_btn_second);
        tab_btn_third = (TabButtonView) findViewById(R.id.tab_btn_third);
        tab_btn_forth = (TabButtonView) findViewById(R.id.tab_btn_forth);

        // Each tab gets two colors, its icon glyph string and its label text; how TabButtonView
        // uses them is up to that class.
        tab_btn_first.setImgTx(getResources().getColor(R.color.gray), getResources().getColor(R.color.common_blue), getResources().getString(R.string.ttf_home), getResources().getString(R.string.tab_first_text));
        tab_btn_second.setImgTx(getResources().getColor(R.color.gray), getResources().getColor(R.color.common_blue), getResources().getString(R.string.ttf_international), getResources().getString(R.string.tab_second_text));
        tab_btn_third.setImgTx(getResources().getColor(R.color.gray), getResources().getColor(R.color.common_blue), getResources().getString(R.string.ttf_business_management), getResources().getString(R.string.tab_third_text));
        tab_btn_forth.setImgTx(getResources().getColor(R.color.gray), getResources().getColor(R.color.common_blue), getResources().getString(R.string.ttf_my), getResources().getString(R.string.tab_forth_text));

        // The bar starts with the first tab focused and shows its pressed glyph.
        tab_btn_first.setState(TabButtonView.STATE_FOCUSED, mContext.getString(R.string.ttf_home_press));
        tab_btn_second.setState(TabButtonView.STATE_UNFOCUSED, mContext.getString(R.string.ttf_international));
        tab_btn_third.setState(TabButtonView.STATE_UNFOCUSED, mContext.getString(R.string.ttf_business_management));
        tab_btn_forth.setState(TabButtonView.STATE_UNFOCUSED, mContext.getString(R.string.ttf_my));

        // All four buttons share this listener; onClick tells them apart by view id.
        tab_btn_first.setOnClickListener(this);
        tab_btn_second.setOnClickListener(this);
        tab_btn_third.setOnClickListener(this);
        tab_btn_forth.setOnClickListener(this);

    }

    /**
     * Re-applies colors, glyphs and labels, then the focus states. An index outside 0–3 matches no
     * case, so the tab states stay as they were.
     */
    public void setText(int index) {
        tab_btn_first.setImgTx(getResources().getColor(R.color.gray), getResources().getColor(R.color.common_blue), getResources().getString(R.string.ttf_home), getResources().getString(R.string.tab_first_text));
        tab_btn_second.setImgTx(getResources().getColor(R.color.gray), getResources().getColor(R.color.common_blue), getResources().getString(R.string.ttf_international), getResources().getString(R.string.tab_second_text));
        tab_btn_third.setImgTx(getResources().getColor(R.color.gray), getResources().getColor(R.color.common_blue), getResources().getString(R.string.ttf_business_management), getResources().getString(R.string.tab_third_text));
        tab_btn_forth.setImgTx(getResources().getColor(R.color.gray), getResources().getColor(R.color.common_blue), getResources().getString(R.string.ttf_my), getResources().getString(R.string.tab_forth_text));

        switch (index) {
            case TAB_INDEX_FIRST:
                tab_btn_first.setState(TabButtonView.STATE_FOCUSED, mContext.getString(R.string.ttf_home_press));
                tab_btn_second.setState(TabButtonView.STATE_UNFOCUSED, mContext.getString(R.string.ttf_international));
                tab_btn_third.setState(TabButtonView.STATE_UNFOCUSED, mContext.getString(R.string.ttf_business_management));
                tab_btn_forth.setState(TabButtonView.STATE_UNFOCUSED, mContext.getString(R.string.ttf_my));
                break;

            case TAB_INDEX_SECOND:
                // Unfocused tabs always get their plain glyph, so the glyph of a tab that was
                // focused before is reset.
                tab_btn_first.setState(TabButtonView.STATE_UNFOCUSED, mContext.getString(R.string.ttf_home));
                tab_btn_second.setState(TabButtonView.STATE_FOCUSED, mContext.getString(R.string.ttf_international_press));
                tab_btn_third.setState(TabButtonView.STATE_UNFOCUSED, mContext.getString(R.string.ttf_business_management));
                tab_btn_forth.setState(TabButtonView.STATE_UNFOCUSED, mContext.getString(R.string.ttf_my));
                break;

            case TAB_INDEX_THIRD:
                tab_btn_first.setState(TabButtonView.STATE_UNFOCUSED, mContext.getString(R.string.ttf_home));
                tab_btn_second.setState(TabButtonView.STATE_UNFOCUSED, mContext.getString(R.string.ttf_international));
                tab_btn_third.setState(TabButtonView.STATE_FOCUSED, mContext.getString(R.string.ttf_business_management_press));
                tab_btn_forth.setState(TabButtonView.STATE_UNFOCUSED, mContext.getString(R.string.ttf_my));
                break;

            case TAB_INDEX_FORTH:
                tab_btn_first.setState(TabButtonView.STATE_UNFOCUSED, mContext.getString(R.string.ttf_home));
                tab_btn_second.setState(TabButtonView.STATE_UNFOCUSED, mContext.getString(R.string.ttf_international));
                tab_btn_third.setState(TabButtonView.STATE_UNFOCUSED, mContext.getString(R.string.ttf_business_management));
                tab_btn_forth.setState(TabButtonView.STATE_FOCUSED, mContext.getString(R.string.ttf_my_press));
                break;
        }
    }

    /**
     * The switch matches the button ids from view_tab, so each id must stay the same as in that
     * layout.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_btn_first:
                tab_btn_first.setState(TabButtonView.STATE_FOCUSED, mContext.getString(R.string.ttf_home_press));
                tab_btn_second.setState(TabButtonView.STATE_UNFOCUSED, mContext.getString(R.string.ttf_international));
                tab_btn_third.setState(TabButtonView.STATE_UNFOCUSED, mContext.getString(R.string.ttf_business_management));
                tab_btn_forth.setState(TabButtonView.STATE_UNFOCUSED, mContext.getString(R.string.ttf_my));
                // The listener is called only after the four states are set, so the bar already
                // shows the new tab when the owner reacts.
                if (mLis != null) {
                    mLis.tabOnClick(TAB_INDEX_FIRST);
                }
                break;

            case R.id.tab_btn_second:
                tab_btn_first.setState(TabButtonView.STATE_UNFOCUSED, mContext.getString(R.string.ttf_home));
                tab_btn_second.setState(TabButtonView.STATE_FOCUSED, mContext.getString(R.string.ttf_international_press));
                tab_btn_third.setState(TabButtonView.STATE_UNFOCUSED, mContext.getString(R.string.ttf_business_management));
                tab_btn_forth.setState(TabButtonView.STATE_UNFOCUSED, mContext.getString(R.string.ttf_my));
                if (mLis != null) {
                    mLis.tabOnClick(TAB_INDEX_SECOND);
                }
                break;

            case R.id.tab_btn_third:
                tab_btn_first.setState(TabButtonView.STATE_UNFOCUSED, mContext.getString(R.string.ttf_home));
                tab_btn_second.setState(TabButtonView.STATE_UNFOCUSED, mContext.getString(R.string.ttf_international));
                tab_btn_third.setState(TabButtonView.STATE_FOCUSED, mContext.getString(R.string.ttf_business_management_press));
                tab_btn_forth.setState(TabButtonView.STATE_UNFOCUSED, mContext.getString(R.string.ttf_my));
                if (mLis != null) {
                    mLis.tabOnClick(TAB_INDEX_THIRD);
                }
                break;

            case R.id.tab_btn_forth:
                tab_btn_first.setState(TabButtonView.STATE_UNFOCUSED, mContext.getString(R.string.ttf_home));
                tab_btn_second.setState(TabButtonView.STATE_UNFOCUSED, mContext.getString(R.string.ttf_international));
                tab_btn_third.setState(TabButtonView.STATE_UNFOCUSED, mContext.getString(R.string.ttf_business_management));
                tab_btn_forth.setState(TabButtonView.STATE_FOCUSED, mContext.getString(R.string.ttf_my_press));
                if (mLis != null) {
                    mLis.tabOnClick(TAB_INDEX_FORTH);
                }
                break;
        }
    }

    /**
     * 声明 定义 回调接口
     */
    public interface TabOnClickListener {
        /**
         * Receives one of the TAB_INDEX constants, 0 to 3.
         */
        void tabOnClick(int index);
    }
}
