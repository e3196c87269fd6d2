/*
 * Loads the Taiwan endorsement categories: the taiwan_endorsement_type.json asset text is parsed
 * by Gson into a list in file order, where the type at position i matches group i of the flat list
 * from TaiwanEndorsementUtils.
 */
package com.meltavan.immigrationwh.tools.utils;

import android.content.Context;

import com.meltavan.immigrationwh.function.person_order.bean.TaiwanEndorsementTypeInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 台湾签注类别数据获取
 */
public class TaiwanEndorsementTypeUtils {

    private static final String fileName = "taiwan_endorsement_type.json";

    public static ArrayList<TaiwanEndorsementTypeInfo> getInfo(Context context) {
        return new Gson().fromJson(CommonUtils.getAssetText(context, fileName),
                new TypeToken<ArrayList<TaiwanEndorsementTypeInfo>>() {
                }.getType());
    }
}
