/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: a plain stand-in
 * for a renderer. It draws markers, the location dot and the info window as views over a blank
 * map; there are no tiles.
 */
package com.baidu.mapapi.map;

/**
 * Something drawn on the map at a place, such as a Marker. BaiduMap.addOverlay returns one.
 */
public abstract class Overlay {

    Overlay() {
    }
}
