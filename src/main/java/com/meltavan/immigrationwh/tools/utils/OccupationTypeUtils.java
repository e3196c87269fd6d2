/*
 * Reads the occupation_type.json asset as text and has Gson turn its JSON array into a list of
 * OccupationTypeInfo in file order, with a new Gson on each call.
 */
package com.meltavan.immigrationwh.tools.utils;

import android.content.Context;

import com.meltavan.immigrationwh.function.person_order.bean.OccupationTypeInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 职业数据获取
 */
public class OccupationTypeUtils {

    private static final String fileName = "occupation_type.json";

    public static ArrayList<OccupationTypeInfo> getInfo(Context context) {
        return new Gson().fromJson(CommonUtils.getAssetText(context, fileName),
                new TypeToken<ArrayList<OccupationTypeInfo>>() {
                }.getType());
    }
}
