/*
 * Callback that reports a home click as an int type plus a Bundle.
 */
package com.meltavan.immigrationwh.function.user;

import android.os.Bundle;

public interface OnHomeClickListener {

    /**
     * 根据type对应具体点击的入口
     */
    void onHomeClick(int type, Bundle bundle);
}
