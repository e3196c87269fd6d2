package com.meltavan.immigrationwh.tools.utils;

import android.content.Context;

import com.meltavan.immigrationwh.function.person_order.bean.MacaoEndorsementInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 澳门签注具体签注数据获取
 */
public class MacaoEndorsementUtils {

    private static final String fileName = "macao_endorsement.json";

    /**
     * Returns the list flat, in file order. The caller cuts it into groups, where index 0 opens a
     * group and isLast closes it, and group i belongs to type i of hongkong_macao_endorsement_type.json.
     */
    public static ArrayList<MacaoEndorsementInfo> getInfo(Context context) {
        return new Gson().fromJson(CommonUtils.getAssetText(context, fileName),
                new TypeToken<ArrayList<MacaoEndorsementInfo>>() {
                }.getType());
    }
}
