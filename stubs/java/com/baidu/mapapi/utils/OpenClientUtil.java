/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: a plain stand-in
 * for a renderer. Routes are planned by the separate Baidu map app, which is asked by intent.
 */
package com.baidu.mapapi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Helps the user get the Baidu map app.
 */
public class OpenClientUtil {

    /** The Baidu map site, which offers the app's download. */
    private static final String MAP_APP_DOWNLOAD_PAGE = "https://map.baidu.com/";

    private OpenClientUtil() {
    }

    /** Opens the map site, with the app's download, in the browser. */
    public static void getLatestBaiduMapApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MAP_APP_DOWNLOAD_PAGE));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
