/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: a plain stand-in
 * for a renderer. It draws markers, the location dot and the info window as views over a blank
 * map; there are no tiles.
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * A view shown on the map above a place (BaiduMap.showInfoWindow): its bottom centre sits at the
 * place, moved down by yOffset pixels (a negative yOffset lifts it).
 */
public class InfoWindow {

    final View view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }
}
