/*
 * Reads the asset cjsy_info.json as text through CommonUtils.getAssetText and lets Gson map it
 * onto a list of CjsyInfo, using the anonymous TypeToken to carry the generic list type at
 * runtime.
 */
package com.meltavan.immigrationwh.tools.utils;

import android.content.Context;

import com.meltavan.immigrationwh.function.person_order.bean.CjsyInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 因私短期出国（境）事由类别数据获取
 */
public class CjsyInfoUtils {

    private static final String fileName = "cjsy_info.json";

    public static ArrayList<CjsyInfo> getInfo(Context context) {
        return new Gson().fromJson(CommonUtils.getAssetText(context, fileName),
                new TypeToken<ArrayList<CjsyInfo>>() {
                }.getType());
    }
}
