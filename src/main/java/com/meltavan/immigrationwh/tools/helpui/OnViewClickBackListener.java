/*
 * Callback passing a clicked position and a Bundle of extras.
 */
package com.meltavan.immigrationwh.tools.helpui;

import android.os.Bundle;

public interface OnViewClickBackListener {
    void onViewClick(int position, Bundle bundle);
}
