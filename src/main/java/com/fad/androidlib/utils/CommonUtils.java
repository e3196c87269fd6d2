package com.fad.androidlib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.util.UUID;

/**
 * 设备与应用信息工具。
 */
public class CommonUtils {

    /** 网络状态，与 MessageType 的网络状态一致 */
    public static final int NET_CONNECTED_MOBILE = 101;
    public static final int NET_UNCONNECT = 102;
    public static final int NET_CONNECT_WIFI = 103;

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 设备标识：ANDROID_ID，取不到时生成一个并保存在本机
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.length() == 0) {
            android.content.SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
            id = sp.getString("device_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("device_id", id).commit();
            }
        }
        return id;
    }

    public static int getCurrentNetState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NET_UNCONNECT;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NET_CONNECT_WIFI : NET_CONNECTED_MOBILE;
    }
}
