/*
 * Reads country_info.json from assets through CommonUtils.getAssetText and lets Gson map it onto a
 * list of CountryInfo in file order, with the TypeToken supplying the generic list type.
 */
package com.meltavan.immigrationwh.tools.utils;

import android.content.Context;

import com.meltavan.immigrationwh.function.person_order.bean.CountryInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 前往国家（地区）数据获取
 */
public class CountryInfoUtils {

    private static final String fileName = "country_info.json";

    public static ArrayList<CountryInfo> getInfo(Context context) {
        return new Gson().fromJson(CommonUtils.getAssetText(context, fileName),
                new TypeToken<ArrayList<CountryInfo>>() {
                }.getType());
    }
}
