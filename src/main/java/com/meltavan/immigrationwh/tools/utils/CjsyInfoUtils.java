package com.meltavan.immigrationwh.tools.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.meltavan.immigrationwh.function.person_order.bean.CjsyInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 因私短期出国（境）事由类别数据获取
 */
public class CjsyInfoUtils {

    private static final String fileName1 = "cjsy_info.json";

    public static ArrayList<CjsyInfo> getInfo(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName1)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new Gson().fromJson(stringBuilder.toString(),
                new TypeToken<ArrayList<CjsyInfo>>() {
                }.getType());
    }
}
