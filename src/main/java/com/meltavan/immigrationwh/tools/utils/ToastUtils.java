/*
 * Shows a message as a short-duration Android toast; Toast needs a looper thread, usually the main
 * one.
 */
package com.meltavan.immigrationwh.tools.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
