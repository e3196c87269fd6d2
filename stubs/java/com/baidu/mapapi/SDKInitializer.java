/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: a plain stand-in
 * for a renderer. It draws markers, the location dot and the info window as views over a blank
 * map; there are no tiles.
 */
package com.baidu.mapapi;

import android.content.Context;

/**
 * Readies the map SDK: it keeps the application context, from which map resources such as
 * marker icons are loaded.
 */
public class SDKInitializer {

    private static Context appContext;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context given to initialize, for the SDK's own classes; null before it. */
    public static Context getContext() {
        return appContext;
    }
}
