/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: a plain stand-in
 * for a renderer. It draws markers, the location dot and the info window as views over a blank
 * map; there are no tiles.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Makes map moves.
 */
public class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    /** Centres the map on the point, keeping the zoom level. */
    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate(latLng, null);
    }

    /** Centres the map on the point at this zoom level. */
    public static MapStatusUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new MapStatusUpdate(latLng, zoom);
    }
}
