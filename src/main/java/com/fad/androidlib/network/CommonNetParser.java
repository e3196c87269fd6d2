package com.fad.androidlib.network;

import android.content.Context;

/**
 * 协议解析器（单例）。
 */
public class CommonNetParser {

    private static CommonNetParser instance;

    private CommonNetParser() {
    }

    public static synchronized CommonNetParser getInstance(Context context) {
        if (instance == null) {
            instance = new CommonNetParser();
        }
        return instance;
    }
}
