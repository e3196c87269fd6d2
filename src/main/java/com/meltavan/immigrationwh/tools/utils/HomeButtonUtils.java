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
        ArrayList<HomeButtonInfo> infos = new Gson().fromJson(CommonUtils.getAssetText(context, fileName),
                new TypeToken<ArrayList<HomeButtonInfo>>() {
                }.getType());
        // 读取失败时返回空列表，首页按钮区为空而不是崩溃
        return infos == null ? new ArrayList<HomeButtonInfo>() : infos;
    }
}
