/*
 * Reads nationality lists from JSON assets, one file in Chinese and one in English, and turns them
 * into NationalityInfo objects with Gson. Two methods load a fixed language, while
 * getNationalityStrings picks the file from the stored language preference and returns only the
 * display names. Each method opens and parses its asset again on every call; nothing is cached.
 */
package com.meltavan.immigrationwh.tools.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.meltavan.immigrationwh.function.user.bean.NationalityInfo;
import com.meltavan.immigrationwh.tools.constants.Constants;
import com.fad.androidlib.sharepreference.CommonPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 国籍数据获取
 *
 */
public class ForeignerNationalityUtils {

    private static final String fileName1 = "nationality_cn.json";
    private static final String fileName2 = "nationality_en.json";

    /**
     * Reassigned by every method here, but only getNationalityStrings reads it, to look up the
     * language.
     */
    private static CommonPreferences commonPreferences;

    public static ArrayList<NationalityInfo> getNationalityInfo(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        commonPreferences = CommonPreferences.getInstance(context);
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName1)));
            String line;
            // Lines are joined without separators, which keeps the JSON valid, since line breaks
            // between JSON tokens are only whitespace.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If the asset cannot be read, the builder stays empty, and Gson returns null for empty
        // input, so callers can receive null instead of a list.
        return new Gson().fromJson(stringBuilder.toString(),
                new TypeToken<ArrayList<NationalityInfo>>() {
                }.getType());
    }

    public static ArrayList<NationalityInfo> getNationalityENInfo(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        commonPreferences = CommonPreferences.getInstance(context);
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName2)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new Gson().fromJson(stringBuilder.toString(),
                new TypeToken<ArrayList<NationalityInfo>>() {
                }.getType());
    }

    public static String[] getNationalityStrings(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        commonPreferences = CommonPreferences.getInstance(context);
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = null;

            // A preference of "cn" picks the Chinese file and "en" picks the English one. These
            // are two separate if statements, and both cannot match at once.
            if (commonPreferences.get(CommonPreferences.LANGUAGE).equals(Constants.CN)) {
                bf = new BufferedReader(new InputStreamReader(
                        assetManager.open(fileName1)));
            }
            if (commonPreferences.get(CommonPreferences.LANGUAGE).equals(Constants.EN)) {
                bf = new BufferedReader(new InputStreamReader(
                        assetManager.open(fileName2)));
            }

            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        ArrayList<NationalityInfo> arrayList = new Gson().fromJson(stringBuilder.toString(),
                new TypeToken<ArrayList<NationalityInfo>>() {
                }.getType());
        // Maps each entry to its display name in the JSON's order; for example, a two-entry file
        // yields a two-element array.
        Object[] objects = arrayList.toArray();
        String[] strings = new String[objects.length];
        for (int i = 0; i < objects.length; i++) {
            strings[i] = ((NationalityInfo) objects[i]).getDisplayName();
        }
        return strings;
    }
}
