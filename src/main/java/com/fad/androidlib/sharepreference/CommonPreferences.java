package com.fad.androidlib.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置：以字符串保存在 SharedPreferences 中。
 */
public class CommonPreferences {

    public static final String USER_INFO = "USER_INFO";
    public static final String UUID = "UUID";
    public static final String PUSH_ID = "PUSH_ID";
    public static final String IS_JPUSH = "IS_JPUSH";
    public static final String HOME_INFO = "HOME_INFO";
    public static final String LANGUAGE = "LANGUAGE";

    private static CommonPreferences instance;
    private SharedPreferences preferences;

    private CommonPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("common_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized CommonPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new CommonPreferences(context);
        }
        return instance;
    }

    /**
     * @return 保存的值，没有时为 null
     */
    public String get(String key) {
        return preferences.getString(key, null);
    }

    /**
     * @return 是否保存了非空的值
     */
    public boolean check(String key) {
        String value = get(key);
        return value != null && value.length() > 0;
    }

    public void save(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public void remove(String key) {
        preferences.edit().remove(key).commit();
    }
}
