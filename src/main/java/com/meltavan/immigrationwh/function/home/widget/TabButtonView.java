/*
 * A tab button inflates a layout with an icon TextView, drawn in an icon font from TtfUtils, and a
 * label TextView, then colors them by selection state. The colors and glyph must be set through
 * setImg or setImgTx before setState, because setState and the press handlers read the stored
 * color fields, which are int 0 until set. The view takes every touch away from its children. Down
 * and move tint an unfocused tab, up and cancel restore it, and up also fires performClick. A
 * focused tab keeps its colors while pressed.
 */
package com.meltavan.immigrationwh.function.home.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.utils.TtfUtils;

public class TabButtonView extends LinearLayout {
    public static final int STATE_FOCUSED = 101;//已选择的状态
    public static final int STATE_UNFOCUSED = 102;//未选择的状态
    private TextView img_tab,tx_tab;
    private int color_focused,color_unfocused;//图标颜色
    /**
     * Starts unfocused, so press feedback applies until setState(STATE_FOCUSED) is called.
     */
    private int currentState = STATE_UNFOCUSED;//当前状态
    private Context mContext;//上下文

    public TabButtonView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public TabButtonView(Context context,AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init()
    {
        LayoutInflater mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views as children, which lets the
        // findViewById calls below find them.
        mInflater.inflate(R.layout.view_tab_button,this);


        img_tab = this.findViewById(R.id.img_tab);
        // The icon is a character in a custom font, so without this typeface the glyph string
        // would show as plain text.
        Typeface mtyperFace = TtfUtils.getTypeFaceInstance(mContext);
        img_tab.setTypeface(mtyperFace);
        tx_tab = this.findViewById(R.id.tx_tab);
    }

    /**
     * 设置图标
     * @param color_unfocused 未选择状态的颜色
     * @param color_focused 已选择状态的颜色
     * @param imgtx 图标字符
     */
    public void setImg(int color_unfocused,int color_focused,String imgtx)
    {
        // The colors are stored only when the icon view exists, so otherwise they stay at their
        // previous values.
        if (img_tab!=null)
        {
            this.color_unfocused = color_unfocused;
            this.color_focused = color_focused;

            img_tab.setText(imgtx);
            // The icon always starts in the unfocused color here, whatever currentState is.
            img_tab.setTextColor(color_unfocused);
        }

    }

    /**
     * 设置文本
     * @param str 文本
     */
    public void setTx(String str)
    {
        // A null label is ignored and the previous text stays.
        if (str!=null&&tx_tab!=null)
        {
            tx_tab.setText(str);
        }
    }

    /**
     * 设置图标和文本
     * @param color_unfocused 未选择状态的颜色
     * @param color_focused 已选择状态的颜色
     * @param imgtx 图标字符
     * @param str 文本
     */
    public void setImgTx(int color_unfocused,int color_focused,String imgtx,String str)
    {
        setImg(color_unfocused,color_focused,imgtx);
        setTx(str);
    }

    /**
     * 设置状态
     * @param state 当前是否被选择
     * @param ttfdImg 图标字符
     */
    public void setState(int state,String ttfdImg)
    {
        // Any other value is ignored and leaves both the state and the colors unchanged.
        if (state==STATE_FOCUSED||state==STATE_UNFOCUSED)
        {
            currentState = state;
            if (currentState==STATE_UNFOCUSED)
            {
                img_tab.setTextColor(color_unfocused);
                img_tab.setText(ttfdImg);
                tx_tab.setTextColor(color_unfocused);
            }else if (currentState==STATE_FOCUSED)
            {
                img_tab.setTextColor(color_focused);
                img_tab.setText(ttfdImg);
                tx_tab.setTextColor(color_focused);
            }

        }
    }

    /**
     * Returning true sends every touch event to this view's onTouchEvent, so the child TextViews
     * never get them and the whole area acts as one button.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // MOVE repeats the press coloring, so dragging outside the view keeps the pressed colors
        // until UP or CANCEL arrives.
        if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE){
            onBtnPress();
        } else if (event.getAction() == MotionEvent.ACTION_UP){
            onBtnUp();
            // The colors are restored before the click fires, so a click listener that calls
            // setState gets the last word on the colors.
            performClick();
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL){
            onBtnUp();
        }
        // Returning true for every action, including DOWN, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    //按下
    public void onBtnPress() {
        // Only an unfocused tab shows press feedback.
        if (currentState == STATE_UNFOCUSED)
        {
            img_tab.setTextColor(color_focused);
            // The label's press color comes from a color resource, while the icon uses
            // color_focused.
            tx_tab.setTextColor(mContext.getResources().getColor(R.color.tab_text_focus));
        }
    }
    //抬起
    public void onBtnUp() {
        if (currentState == STATE_UNFOCUSED)
        {
            img_tab.setTextColor(color_unfocused);
            // Restores the label to common_gray_color, not to color_unfocused.
            tx_tab.setTextColor(mContext.getResources().getColor(R.color.common_gray_color));
        }
    }
}
