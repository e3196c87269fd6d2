/*
 * Callback reporting the clicked view and its list position.
 */
package com.meltavan.immigrationwh.tools.helpui;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    void onItemClick(View view, int position);
}
