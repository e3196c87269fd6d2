/*
 * Stand-in for the Baidu location SDK (com.baidu.location), written for this project: a plain
 * stand-in for a device. The fix it reports is given by the system property
 * "immigrationwh.location" = "lat,lng,city,cityCode" (see LocationClient).
 */
package com.baidu.location;

/**
 * How a LocationClient locates. Only the scan span changes what this stand-in does (one report
 * per start or request when it is under 1000 ms, else one report every span); the other settings
 * are kept as given.
 */
public class LocationClientOption {

    String coorType = "gcj02";
    int scanSpan;
    boolean openGps;

    /** The coordinate system of the results: "gcj02", "bd09" or "bd09ll". */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Milliseconds between reports; under 1000 locates once per start or request. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
