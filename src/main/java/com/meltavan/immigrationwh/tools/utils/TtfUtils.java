/*
 * Loads the iconfont.ttf asset on the first call and then hands every caller that same Typeface,
 * ignoring later contexts.
 */
package com.meltavan.immigrationwh.tools.utils;

import android.content.Context;
import android.graphics.Typeface;

public class TtfUtils {
    private static Typeface tfIcommon = null;
    public static Typeface getTypeFaceInstance(Context context){
        if (tfIcommon == null) {
            tfIcommon = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
        }
        return tfIcommon;
    }
}
