/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written for this project
 * from the app's callers.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The dialog a picker shows itself in, and the pieces its default layout is made of.
 */
final class PickerDialog {

    private PickerDialog() {
    }

    /**
     * A dialog holding content: in the middle of the screen when centered, otherwise across the
     * bottom of it.
     */
    static Dialog create(Context context, View content, boolean centered) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(centered ? Gravity.CENTER : Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /** The default top bar: 取消 on the left, 确定 on the right. */
    static LinearLayout buttonBar(Context context, View.OnClickListener onCancel, View.OnClickListener onSubmit) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.rgb(0xf5, 0xf5, 0xf5));
        bar.addView(button(context, "取消", "cancel", Color.GRAY, onCancel));
        View space = new View(context);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(button(context, "确定", "submit", Color.rgb(0x1e, 0x88, 0xe5), onSubmit));
        return bar;
    }

    private static TextView button(Context context, String text, String tag, int color, View.OnClickListener onClick) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTag(tag);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding * 2, padding, padding * 2, padding);
        button.setOnClickListener(onClick);
        return button;
    }
}
