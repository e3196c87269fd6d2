package com.meltavan.immigrationwh.tools.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.meltavan.immigrationwh.function.home.bean.HomeButtonInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 首页功能按钮数据获取
 */
public class HomeButtonUtils {

    private static final String fileName = "home_button.json";

    public static ArrayList<HomeButtonInfo> getInfo(Context context) {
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

        ArrayList<HomeButtonInfo> infos = new Gson().fromJson(stringBuilder.toString(),
                new TypeToken<ArrayList<HomeButtonInfo>>() {
                }.getType());
        // 读取失败时返回空列表，首页按钮区为空而不是崩溃
        return infos == null ? new ArrayList<HomeButtonInfo>() : infos;
    }
}
