/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written for this project
 * from the app's callers.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel of a picker: a short scrolling list of texts, one of them selected. A tap on a row
 * selects it. The list view carries a tag (e.g. "options1", "year") so it can be found in the
 * dialog.
 */
class WheelColumn extends LinearLayout {

    interface OnSelectListener {
        void onSelected(int index);
    }

    private static final int ROW_DP = 40;
    private static final int VISIBLE_ROWS = 5;

    private final TextView label;
    private final ListView list;
    private final List<String> texts = new ArrayList<>();
    private int selected;
    private OnSelectListener listener;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return texts.size();
        }

        @Override
        public Object getItem(int position) {
            return texts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(parent.getContext());
                row.setGravity(Gravity.CENTER);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                row.setSingleLine(true);
                row.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(ROW_DP)));
            }
            row.setText(texts.get(position));
            boolean isSelected = position == selected;
            row.setTextColor(isSelected ? Color.rgb(0x1e, 0x88, 0xe5) : Color.DKGRAY);
            row.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
            row.setBackgroundColor(isSelected ? Color.rgb(0xee, 0xf4, 0xfb) : Color.TRANSPARENT);
            return row;
        }
    };

    WheelColumn(Context context, String tag) {
        super(context);
        setOrientation(VERTICAL);

        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.GRAY);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setVisibility(GONE);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        list = new ListView(context);
        list.setTag(tag);
        list.setVerticalScrollBarEnabled(false);
        list.setAdapter(adapter);
        // Only a tap on a row changes the selection here; scrolling the list selects nothing. This
        // differs from the library's wheel, where the item that comes to rest in the middle after
        // a scroll becomes the selection.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelected(position);
                if (listener != null) {
                    listener.onSelected(position);
                }
            }
        });
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, dp(ROW_DP * VISIBLE_ROWS)));
    }

    void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /** A caption above the wheel; null hides it. */
    void setLabel(String text) {
        label.setText(text);
        label.setVisibility(text == null ? GONE : VISIBLE);
    }

    void setTexts(List<String> newTexts, int selectedIndex) {
        texts.clear();
        texts.addAll(newTexts);
        setSelected(selectedIndex);
    }

    /** Selects a row (kept within the list) and scrolls it into the middle of the wheel. */
    void setSelected(int index) {
        selected = Math.max(0, Math.min(index, texts.size() - 1));
        adapter.notifyDataSetChanged();
        list.setSelection(Math.max(0, selected - VISIBLE_ROWS / 2));
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
