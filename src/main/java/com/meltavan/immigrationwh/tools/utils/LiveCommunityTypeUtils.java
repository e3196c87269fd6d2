/*
 * Parses live_community_type.json from assets into a list of LiveCommunityTypeInfo with Gson,
 * substituting a fresh empty list when Gson yields null so that callers can iterate the result
 * without a null check.
 */
package com.meltavan.immigrationwh.tools.utils;

import android.content.Context;

import com.meltavan.immigrationwh.function.home.bean.LiveCommunityTypeInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 生活圈栏目类型数据获取
 */
public class LiveCommunityTypeUtils {

    private static final String fileName = "live_community_type.json";

    public static ArrayList<LiveCommunityTypeInfo> getInfo(Context context) {
        ArrayList<LiveCommunityTypeInfo> infos = new Gson().fromJson(CommonUtils.getAssetText(context, fileName),
                new TypeToken<ArrayList<LiveCommunityTypeInfo>>() {
                }.getType());
        // 读取失败时返回空列表
        return infos == null ? new ArrayList<LiveCommunityTypeInfo>() : infos;
    }
}
