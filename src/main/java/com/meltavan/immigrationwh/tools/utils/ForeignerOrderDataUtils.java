/*
 * Loads the foreign resident choice options from one JSON asset once, when the shared instance is
 * first created, and serves them grouped by a parent id. The entries sit in the static list infos.
 * Each getter walks that list in order and keeps the entries whose pId equals its group id, from
 * "1" to "5". Every getter except getPassportType stops at the first entry of the next group, so
 * entries of a group that appear after that point are skipped.
 */
package com.meltavan.immigrationwh.tools.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.meltavan.immigrationwh.function.foreigner.bean.ForeignerSelectDataInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 外国人口选择数据获取
 */
public class ForeignerOrderDataUtils {

    private static final String fileName = "foreigner_order_data.json";
    private static ForeignerOrderDataUtils foreignerOrderDataUtils;
    /**
     * Static, but filled by the private constructor, so it holds data only after getInstance has
     * been called once.
     */
    private static ArrayList<ForeignerSelectDataInfo> infos = new ArrayList<>();
    private Context context;

    /**
     * Creates the instance, and so parses the asset, only on the first call; the context passed on
     * later calls is ignored.
     */
    public static ForeignerOrderDataUtils getInstance(Context context) {
        if (foreignerOrderDataUtils == null) {
            foreignerOrderDataUtils = new ForeignerOrderDataUtils(context);
        }
        return foreignerOrderDataUtils;
    }

    private ForeignerOrderDataUtils(Context context) {
        this.context = context;
        infos = getDatas();
    }

    private ArrayList<ForeignerSelectDataInfo> getDatas() {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Returns null when the asset is missing or empty, because Gson maps empty input to null.
        return new Gson().fromJson(stringBuilder.toString(),
                new TypeToken<ArrayList<ForeignerSelectDataInfo>>() {
                }.getType());
    }

    /**
     * 居住事由
     *
     * @return
     */
    public ArrayList<ForeignerSelectDataInfo> getResidenceGrounds() {
        ArrayList<ForeignerSelectDataInfo> foreignerSelectDataInfos = new ArrayList<>();
        for (ForeignerSelectDataInfo i : infos) {
            // Ids are compared as strings, so "01" would not match "1". Example: pIds 1, 1, 2, 1
            // give the first two entries, because the loop breaks on the 2.
            if (i.getpId().equals("1"))
                foreignerSelectDataInfos.add(i);
            if (i.getpId().equals("2"))
                break;
        }
        return foreignerSelectDataInfos;
    }

    /**
     * 居留目的
     *
     * @return
     */
    public ArrayList<ForeignerSelectDataInfo> getPurposeOfStay() {
        ArrayList<ForeignerSelectDataInfo> foreignerSelectDataInfos = new ArrayList<>();
        for (ForeignerSelectDataInfo i : infos) {
            if (i.getpId().equals("2"))
                foreignerSelectDataInfos.add(i);
            if (i.getpId().equals("3"))
                break;
        }
        return foreignerSelectDataInfos;
    }

    /**
     * 证件类型
     *
     * @return
     */
    public ArrayList<ForeignerSelectDataInfo> getPermitType() {
        ArrayList<ForeignerSelectDataInfo> foreignerSelectDataInfos = new ArrayList<>();
        for (ForeignerSelectDataInfo i : infos) {
            if (i.getpId().equals("3"))
                foreignerSelectDataInfos.add(i);
            if (i.getpId().equals("4"))
                break;
        }
        return foreignerSelectDataInfos;
    }

    /**
     * 现持证件
     *
     * @return
     */
    public ArrayList<ForeignerSelectDataInfo> getCurrentCertificate() {
        ArrayList<ForeignerSelectDataInfo> foreignerSelectDataInfos = new ArrayList<>();
        for (ForeignerSelectDataInfo i : infos) {
            if (i.getpId().equals("4"))
                foreignerSelectDataInfos.add(i);
            if (i.getpId().equals("5"))
                break;
        }
        return foreignerSelectDataInfos;
    }

    /**
     * 护照类别
     *
     * @return
     */
    public ArrayList<ForeignerSelectDataInfo> getPassportType() {
        ArrayList<ForeignerSelectDataInfo> foreignerSelectDataInfos = new ArrayList<>();
        // There is no following group to stop at, so there is no break, and matching entries are
        // collected from anywhere in the list.
        for (ForeignerSelectDataInfo i : infos) {
            if (i.getpId().equals("5"))
                foreignerSelectDataInfos.add(i);
        }
        return foreignerSelectDataInfos;
    }

}
