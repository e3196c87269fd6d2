/*
 * Stand-in for the Baidu location SDK (com.baidu.location), written for this project: a plain
 * stand-in for a device. The fix it reports is given by the system property
 * "immigrationwh.location" = "lat,lng,city,cityCode" (see LocationClient).
 */
package com.baidu.location;

/**
 * Told each fix (or failed fix) of a LocationClient, on the main thread.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
