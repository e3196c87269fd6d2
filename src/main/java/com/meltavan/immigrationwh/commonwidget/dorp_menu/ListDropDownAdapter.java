/*
 * Shows each string as a one-text row and reuses rows through a holder kept in the view tag.
 * setCheckItem stores one position and redraws the list, and getView colours that row with
 * common_blue and every other row black.
 */
package com.meltavan.immigrationwh.commonwidget.dorp_menu;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;

import java.util.List;

/**
 * Sort-condition list of the drop-down menu. The checked row is drawn in the accent colour.
 */
public class ListDropDownAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    /**
     * Starts at 0, so the first row is checked before any call to setCheckItem.
     */
    private int checkItemPosition = 0;

    public ListDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        // Without this the list keeps its old colours until something else rebinds it.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its holder in its tag, which was set below when the row
        // was first inflated.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_drop_down, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mText = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(viewHolder);
        }
        viewHolder.mText.setText(list.get(position));
        // Both branches set a colour because a recycled row may still carry the checked colour
        // from its earlier position.
        if (checkItemPosition == position) {
            viewHolder.mText.setTextColor(ContextCompat.getColor(context, R.color.common_blue));
        } else {
            viewHolder.mText.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView mText;
    }
}
