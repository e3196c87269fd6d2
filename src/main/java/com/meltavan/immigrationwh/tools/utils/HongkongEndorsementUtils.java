package com.meltavan.immigrationwh.tools.utils;

import android.content.Context;

import com.meltavan.immigrationwh.function.person_order.bean.HongkongEndorsementInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 香港签注具体签注数据获取
 */
public class HongkongEndorsementUtils {

    private static final String fileName = "hongkong_endorsement.json";

    /**
     * Returns the list flat, in file order. The caller cuts it into groups, where index 0 opens a
     * group and isLast closes it, and group i belongs to type i of hongkong_macao_endorsement_type.json.
     */
    public static ArrayList<HongkongEndorsementInfo> getInfo(Context context) {
        return new Gson().fromJson(CommonUtils.getAssetText(context, fileName),
                new TypeToken<ArrayList<HongkongEndorsementInfo>>() {
                }.getType());
    }
}
