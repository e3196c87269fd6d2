package com.meltavan.immigrationwh.tools.helpui;

import android.os.Bundle;

public interface OnPagerListRefrashListener {
    /**
     * @param position position of view in the pagerView
     * @param bundle extra data
     */
    void onRefreshing(int position, Bundle bundle);
}
