/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: a plain stand-in
 * for a renderer. It draws markers, the location dot and the info window as views over a blank
 * map; there are no tiles.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * A move of the map (MapStatusUpdateFactory): a new centre and, when given, a new zoom level.
 */
public class MapStatusUpdate {

    final LatLng target;
    /** null keeps the zoom level. */
    final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
