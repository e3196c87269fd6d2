/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), written for this project: a plain
 * stand-in for a sign-in service, which answers that signing in through it is not available.
 */
package com.umeng.socialize.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Shows and closes a progress dialog without failing when there is none or its screen is gone.
 */
public class SocializeUtils {

    private SocializeUtils() {
    }

    public static void safeShowDialog(Dialog dialog) {
        if (dialog == null || dialog.isShowing() || isGone(dialog.getContext())) {
            return;
        }
        dialog.show();
    }

    public static void safeCloseDialog(Dialog dialog) {
        if (dialog == null || !dialog.isShowing() || isGone(dialog.getContext())) {
            return;
        }
        dialog.dismiss();
    }

    /** Whether the dialog's activity is finishing or destroyed. */
    private static boolean isGone(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }
}
