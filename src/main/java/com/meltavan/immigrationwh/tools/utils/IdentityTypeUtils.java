/*
 * Loads one of three identity-type lists from assets, chosen by the public method called: adult,
 * adult without the civil-servant option, or minor. All three share getInfo, which parses the
 * asset text with Gson.
 */
package com.meltavan.immigrationwh.tools.utils;

import android.content.Context;

import com.meltavan.immigrationwh.function.person_order.bean.IdentityTypeInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 非武汉户籍申请人的身份类别数据获取
 */
public class IdentityTypeUtils {

    private static final String fileName1 = "identity_type_other_adult.json";
    private static final String fileName2 = "identity_type_other_adult_without_civil_servant.json";
    private static final String fileName3 = "identity_type_other_minor.json";

    /**
     * 成年人（湖北省非武汉市户籍）
     *
     * @return
     */
    public static ArrayList<IdentityTypeInfo> getOtherAdult(Context context) {
        return getInfo(context, fileName1);
    }

    /**
     * 成年人，不含国家工作人员（外省户籍）
     *
     * @return
     */
    public static ArrayList<IdentityTypeInfo> getOtherAdultWithOutCivilServant(Context context) {
        return getInfo(context, fileName2);
    }

    /**
     * 未成年人
     *
     * @return
     */
    public static ArrayList<IdentityTypeInfo> getOtherMinor(Context context) {
        return getInfo(context, fileName3);
    }

    /**
     * Each public method passes only its own file constant, so adding a list means adding a new
     * asset name and a new method that calls this one.
     */
    private static ArrayList<IdentityTypeInfo> getInfo(Context context, String fileName) {
        return new Gson().fromJson(CommonUtils.getAssetText(context, fileName),
                new TypeToken<ArrayList<IdentityTypeInfo>>() {
                }.getType());
    }
}
