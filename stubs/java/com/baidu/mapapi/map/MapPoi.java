/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: a plain stand-in
 * for a renderer. It draws markers, the location dot and the info window as views over a blank
 * map; there are no tiles.
 */
package com.baidu.mapapi.map;

/**
 * A point of interest on the map, given to BaiduMap.OnMapClickListener.onMapPoiClick. This plain
 * renderer draws no points of interest, so it never makes one.
 */
public final class MapPoi {

    private MapPoi() {
    }
}
