/*
 * Reads hongkong_macao_endorsement_type.json from assets through CommonUtils.getAssetText and maps
 * it with Gson onto a list of HongkongAndMacaoEndorsementTypeInfo, keeping the order of the JSON
 * array; Gson's result is returned unchanged.
 */
package com.meltavan.immigrationwh.tools.utils;

import android.content.Context;

import com.meltavan.immigrationwh.function.person_order.bean.HongkongAndMacaoEndorsementTypeInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 香港签注、澳门签注的签注类型数据获取
 */
public class HongkongAndMacaoEndorsementTypeUtils {

    private static final String fileName = "hongkong_macao_endorsement_type.json";

    public static ArrayList<HongkongAndMacaoEndorsementTypeInfo> getInfo(Context context) {
        return new Gson().fromJson(CommonUtils.getAssetText(context, fileName),
                new TypeToken<ArrayList<HongkongAndMacaoEndorsementTypeInfo>>() {
                }.getType());
    }
}
