/*
 * Reads home_button.json from assets as text and maps it with Gson onto a list of HomeButtonInfo
 * in file order; Gson's result is returned as is, without a null substitution.
 */
package com.meltavan.immigrationwh.tools.utils;

import android.content.Context;

import com.meltavan.immigrationwh.function.home.bean.HomeButtonInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 首页功能按钮数据获取
 */
public class HomeButtonUtils {

    private static final String fileName = "home_button.json";

    public static ArrayList<HomeButtonInfo> getInfo(Context context) {
        return new Gson().fromJson(CommonUtils.getAssetText(context, fileName),
                new TypeToken<ArrayList<HomeButtonInfo>>() {
                }.getType());
    }
}
