package com.meltavan.immigrationwh.tools.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.meltavan.immigrationwh.function.home.bean.LiveCommunityTypeInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 生活圈栏目类型数据获取
 */
public class LiveCommunityTypeUtils {

    private static final String fileName = "live_community_type.json";

    public static ArrayList<LiveCommunityTypeInfo> getInfo(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName), "UTF-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        ArrayList<LiveCommunityTypeInfo> infos = new Gson().fromJson(stringBuilder.toString(),
                new TypeToken<ArrayList<LiveCommunityTypeInfo>>() {
                }.getType());
        // 读取失败时返回空列表
        return infos == null ? new ArrayList<LiveCommunityTypeInfo>() : infos;
    }
}
