/*
 * Reads and clears the signed-in user, kept as JSON under the USER_INFO key of CommonPreferences.
 * Every getter fetches the stored string and parses it afresh with Gson into a UserInfo. isLogin
 * only checks that the key is present, and logOut removes it. The id, name and image getters call
 * a method on the parsed object, so they depend on stored user data being present.
 */
package com.meltavan.immigrationwh.tools.utils;

import android.content.Context;

import com.meltavan.immigrationwh.function.login_register.bean.info.UserInfo;
import com.fad.androidlib.sharepreference.CommonPreferences;
import com.google.gson.Gson;

public class UserUtils {
    private Context context;
    /**
     * Reassigned from the given context at the start of each method and read only within that
     * call.
     */
    private static CommonPreferences commonPreferences = null;

    public UserUtils(Context context){
        this.context = context;
    }

    public static String getUserID(Context context){
        commonPreferences = CommonPreferences.getInstance(context);
        UserInfo userInfo = new Gson().fromJson(commonPreferences.get(CommonPreferences.USER_INFO), UserInfo.class);
        return userInfo.getUserid();
    }

    public static String getUserName(Context context){
        commonPreferences = CommonPreferences.getInstance(context);
        UserInfo userInfo = new Gson().fromJson(commonPreferences.get(CommonPreferences.USER_INFO), UserInfo.class);
        return userInfo.getUsername();
    }


    public static boolean isLogin(Context context){
        commonPreferences = CommonPreferences.getInstance(context);
        boolean isHasUserInfo = commonPreferences.check(CommonPreferences.USER_INFO);
        return isHasUserInfo;
    }

    public static String getUserImageUrl(Context context){
        commonPreferences = CommonPreferences.getInstance(context);
        UserInfo userInfo = new Gson().fromJson(commonPreferences.get(CommonPreferences.USER_INFO), UserInfo.class);
        return userInfo.getUser_img();
    }

    /**
     * Returns whatever fromJson yields for the stored string, without checking it.
     */
    public static UserInfo getUserInfo(Context context){
        commonPreferences = CommonPreferences.getInstance(context);
        UserInfo userInfo = new Gson().fromJson(commonPreferences.get(CommonPreferences.USER_INFO), UserInfo.class);
        return userInfo;
    }
    public static void logOut(Context context){
        commonPreferences = CommonPreferences.getInstance(context);
        commonPreferences.remove(CommonPreferences.USER_INFO);
    }


}
