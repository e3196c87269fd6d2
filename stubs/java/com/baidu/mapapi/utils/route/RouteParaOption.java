/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: a plain stand-in
 * for a renderer. Routes are planned by the separate Baidu map app, which is asked by intent.
 */
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

/**
 * The start and end of a route to plan, and for public transport how to choose it.
 */
public class RouteParaOption {

    /** How a public transport route is chosen. */
    public enum EBusStrategyType {
        /** The route the map app recommends. */
        bus_recommend_way
    }

    LatLng startPoint;
    LatLng endPoint;
    EBusStrategyType busStrategyType = EBusStrategyType.bus_recommend_way;

    public RouteParaOption startPoint(LatLng startPoint) {
        this.startPoint = startPoint;
        return this;
    }

    public RouteParaOption endPoint(LatLng endPoint) {
        this.endPoint = endPoint;
        return this;
    }

    public RouteParaOption busStrategyType(EBusStrategyType busStrategyType) {
        this.busStrategyType = busStrategyType;
        return this;
    }
}
