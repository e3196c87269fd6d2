/*
 * Custom row view that inflates a fixed layout into itself. The row has a left icon glyph, a main
 * text, a right text, a right icon glyph and an icon next to the text. The two-argument
 * constructor reads every item_style XML attribute into fields and then calls init, which applies
 * them once to the child views. Afterwards only the right text, the right icon visibility and the
 * main text can be changed, through the public setters.
 */
package com.meltavan.immigrationwh.function.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.utils.TtfUtils;

/**
 * 公用横向列表Item
 */

public class ItemVithTtfAndText extends LinearLayout {

    private RelativeLayout relativeLayout;
    private TextView iconTtf;
    private TextView itemText;
    private TextView iconRight;
    private TextView rightText;

    /**
     * Drawable resource id; an unset attribute gives 0, and setBackgroundResource(0) clears the
     * background.
     */
    private int icon_background;
    private int icon_color;
    private String icon_ttf;
    /**
     * Sizes come from getDimensionPixelSize, so they are already pixels; init applies them with
     * COMPLEX_UNIT_PX so they are not scaled a second time. An unset size stays 0.
     */
    private float icon_size;

    private String icon_text_right;
    private int icon_text_right_color;
    private float icon_text_right_size;

    private String item_text;
    private int item_text_color;
    private float item_text_size;

    private String icon_right;

    private String right_text;
    private float right_text_size;
    private int right_text_color;

    /**
     * These defaults match the defaults read in the attribute constructor: without XML attributes
     * only the right icon is shown.
     */
    private boolean show_icon_ttf = false;
    private boolean show_right_text = false;
    private boolean show_right_icon = true;
    private boolean show_text_right_icon = false;

    /**
     * Kept for init, which needs it for the inflater and the typeface.
     */
    private Context context;
    private int paddingleft, paddingright;
    private TextView iconTextRight;

    /**
     * Inflates the layout with the field defaults, as for XML without attributes.
     */
    public ItemVithTtfAndText(Context context) {
        super(context);
        this.context = context;
        init();
    }


    /**
     * Every attribute is read into a field before init runs, because init copies the fields onto
     * the views only once. Colors default to 0, which is fully transparent ARGB.
     */
    public ItemVithTtfAndText(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        TypedArray typeArray = context.obtainStyledAttributes(attr, R.styleable.item_style);
        icon_background = typeArray.getResourceId(R.styleable.item_style_icon_background, 0);
        icon_color = typeArray.getColor(R.styleable.item_style_icon_color, 0);
        icon_ttf = typeArray.getString(R.styleable.item_style_icon_ttf);
        icon_size = typeArray.getDimensionPixelSize(R.styleable.item_style_icon_size, 0);

        item_text = typeArray.getString(R.styleable.item_style_item_text);
        item_text_color = typeArray.getColor(R.styleable.item_style_item_text_color, 0);
        item_text_size = typeArray.getDimensionPixelSize(R.styleable.item_style_item_text_size, 0);

        icon_right = typeArray.getString(R.styleable.item_style_icon_right);

        show_icon_ttf = typeArray.getBoolean(R.styleable.item_style_show_icon_ttf, false);
        show_right_text = typeArray.getBoolean(R.styleable.item_style_show_right_text, false);
        show_text_right_icon = typeArray.getBoolean(R.styleable.item_style_show_text_right_icon, false);


        right_text = typeArray.getString(R.styleable.item_style_right_text);
        right_text_size = typeArray.getDimensionPixelSize(R.styleable.item_style_right_text_size, 0);
        right_text_color = typeArray.getColor(R.styleable.item_style_right_text_color, 0);
        show_right_icon = typeArray.getBoolean(R.styleable.item_style_show_right_icon, true);

        paddingleft = typeArray.getDimensionPixelSize(R.styleable.item_style_paddingleft, 0);
        paddingright = typeArray.getDimensionPixelSize(R.styleable.item_style_paddingright, 0);

        icon_text_right = typeArray.getString(R.styleable.item_style_icon_text_right);
        icon_text_right_color = typeArray.getColor(R.styleable.item_style_icon_text_right_color, 0);
        icon_text_right_size = typeArray.getDimensionPixelSize(R.styleable.item_style_icon_text_right_size, 0);

        // The TypedArray goes back to the pool here, so no attribute reads may follow this line.
        typeArray.recycle();
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated children to this LinearLayout, which is what
        // lets the findViewById calls below find them.
        inflater.inflate(R.layout.item_vith_ttf_and_text, this);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        iconTtf = (TextView) findViewById(R.id.iconTtf);
        itemText = (TextView) findViewById(R.id.itemText);
        iconRight = (TextView) findViewById(R.id.iconRight);
        rightText = (TextView) findViewById(R.id.rightText);
        iconTextRight = (TextView) findViewById(R.id.iconTextRight);

        iconTtf.setTypeface(TtfUtils.getTypeFaceInstance(context));
        iconRight.setTypeface(TtfUtils.getTypeFaceInstance(context));
        iconTextRight.setTypeface(TtfUtils.getTypeFaceInstance(context));
        // The left icon and the text-right icon use GONE, so they give up their space. The right
        // text and right icon use INVISIBLE, so they keep their space and the rest of the row does
        // not shift.
        if (show_icon_ttf) {
            iconTtf.setVisibility(View.VISIBLE);
        } else {
            iconTtf.setVisibility(View.GONE);
        }
        if (show_right_text) {
            rightText.setVisibility(View.VISIBLE);
        } else {
            rightText.setVisibility(View.INVISIBLE);
        }
        if (show_right_icon) {
            iconRight.setVisibility(View.VISIBLE);
        } else {
            iconRight.setVisibility(View.INVISIBLE);
        }
        if (show_text_right_icon) {
            iconTextRight.setVisibility(View.VISIBLE);
        } else {
            iconTextRight.setVisibility(View.GONE);
        }
        iconTtf.setText(icon_ttf);
        iconTtf.setTextSize(TypedValue.COMPLEX_UNIT_PX, icon_size);
        iconTtf.setTextColor(icon_color);
        iconTtf.setBackgroundResource(icon_background);


        itemText.setText(item_text);
        itemText.setTextColor(item_text_color);
        itemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, item_text_size);

        iconRight.setText(icon_right);
        // The right icon is sized with icon_size, the same value as the left icon; it has no size
        // attribute of its own.
        iconRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, icon_size);

        rightText.setText(right_text);
        rightText.setTextColor(right_text_color);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, right_text_size);
        // Only the left and right padding come from attributes; top and bottom are forced to 0.
        relativeLayout.setPadding(paddingleft, 0, paddingright, 0);

        iconTextRight.setText(icon_text_right);
        iconTextRight.setTextColor(icon_text_right_color);
        iconTextRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, icon_text_right_size);
    }


    public String getRightText() {
        return right_text;
    }

    /**
     * Updates both the field and the view, so getRightText returns the latest value.
     */
    public void setRightText(String right_text) {
        this.right_text = right_text;
        rightText.setText(right_text);
    }

    /**
     * 设置右侧图标状态  true展示 false不展示
     *
     * @param state
     */
    public void setRightIconSatate(boolean state) {
        // Uses INVISIBLE rather than GONE, the same as init, so hiding the icon keeps the row's
        // layout unchanged.
        if (state) {
            iconRight.setVisibility(View.VISIBLE);
        } else {
            iconRight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Changes the view only; the item_text field keeps its value from the XML.
     */
    public void setItemText(String text) {
        itemText.setText(text);
    }
}
