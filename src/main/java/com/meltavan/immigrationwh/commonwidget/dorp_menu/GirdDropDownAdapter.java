package com.meltavan.immigrationwh.commonwidget.dorp_menu;

import android.content.Context;

import java.util.ArrayList;

/**
 * Area list of the drop-down menu: rows as in ListDropDownAdapter. The list is kept by reference,
 * so rows added to it show after notifyDataSetChanged.
 */
public class GirdDropDownAdapter extends ListDropDownAdapter {

    public GirdDropDownAdapter(Context context, ArrayList<String> list) {
        super(context, list);
    }
}
