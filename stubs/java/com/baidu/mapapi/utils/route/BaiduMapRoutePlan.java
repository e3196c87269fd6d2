/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: a plain stand-in
 * for a renderer. Routes are planned by the separate Baidu map app, which is asked by intent.
 */
package com.baidu.mapapi.utils.route;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

/**
 * Opens a route in the Baidu map app. When the app is not installed (as here) each call throws
 * an ActivityNotFoundException, which callers catch to offer the app's download.
 */
public class BaiduMapRoutePlan {

    /** The package of the Baidu map app. */
    static final String MAP_APP_PACKAGE = "com.baidu.BaiduMap";

    private BaiduMapRoutePlan() {
    }

    public static void openBaiduMapWalkingRoute(RouteParaOption option, Context context) {
        openRoute(option, context, "walking");
    }

    public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        openRoute(option, context, "driving");
    }

    public static void openBaiduMapTransitRoute(RouteParaOption option, Context context) {
        openRoute(option, context, "transit");
    }

    private static void openRoute(RouteParaOption option, Context context, String mode) {
        if (option.startPoint == null || option.endPoint == null) {
            throw new IllegalArgumentException("起点和终点都不能为空");
        }
        try {
            context.getPackageManager().getPackageInfo(MAP_APP_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new ActivityNotFoundException("未安装百度地图app");
        }
        String uri = "baidumap://map/direction?origin=" + point(option.startPoint)
                + "&destination=" + point(option.endPoint) + "&mode=" + mode;
        if (mode.equals("transit")) {
            uri += "&strategy=" + option.busStrategyType.name();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(MAP_APP_PACKAGE);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static String point(LatLng latLng) {
        return String.format(Locale.US, "%f,%f", latLng.latitude, latLng.longitude);
    }
}
