/*
 * Stand-in for the AlertView library (com.bigkoo.alertview), written for this project from the
 * app's callers: an action sheet (or alert) listing buttons and reporting the one tapped.
 */
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with an optional title and message, then one row per button: the destructive buttons
 * (red) and the others (blue), and the cancel button set apart below them. A tap on a button
 * closes the dialog and reports its position (-1 for cancel) to the listener. ActionSheet shows
 * across the bottom of the screen, Alert in the middle.
 */
public class AlertView {

    public enum Style {
        ActionSheet,
        Alert
    }

    private static final int BLUE = Color.rgb(0x1e, 0x88, 0xe5);
    private static final int RED = Color.rgb(0xe5, 0x39, 0x35);

    private final Context context;
    private final OnItemClickListener onItemClickListener;
    private final Dialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.rgb(0xee, 0xee, 0xee));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.VERTICAL);
        buttons.setBackgroundColor(Color.WHITE);
        if (title != null) {
            buttons.addView(text(title, Color.GRAY, 14, false));
        }
        if (msg != null) {
            buttons.addView(text(msg, Color.DKGRAY, 14, false));
        }
        int position = 0;
        if (destructive != null) {
            for (String label : destructive) {
                addButton(buttons, label, RED, false, position++);
            }
        }
        if (others != null) {
            for (String label : others) {
                addButton(buttons, label, BLUE, false, position++);
            }
        }
        root.addView(buttons);

        if (cancel != null) {
            LinearLayout cancelRow = new LinearLayout(context);
            cancelRow.setOrientation(LinearLayout.VERTICAL);
            cancelRow.setBackgroundColor(Color.WHITE);
            addButton(cancelRow, cancel, BLUE, true, -1);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = dp(8);
            root.addView(cancelRow, params);
        }

        // Shown here in a Dialog window, unlike the library's AlertView, which adds its own view
        // into the activity's content view instead of opening a dialog.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(style == Style.ActionSheet ? Gravity.BOTTOM : Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void addButton(LinearLayout parent, String label, int color, boolean bold, final int position) {
        if (parent.getChildCount() > 0) {
            View line = new View(context);
            line.setBackgroundColor(Color.rgb(0xdd, 0xdd, 0xdd));
            parent.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        TextView button = text(label, color, 18, bold);
        button.setClickable(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
            }
        });
        parent.addView(button);
    }

    private TextView text(String value, int color, int sizeSp, boolean bold) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        if (bold) {
            view.setTypeface(null, Typeface.BOLD);
        }
        int padding = dp(14);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
