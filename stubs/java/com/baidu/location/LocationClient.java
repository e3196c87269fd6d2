/*
 * Stand-in for the Baidu location SDK (com.baidu.location), written for this project: a plain
 * stand-in for a device. The fix it reports is given by the system property
 * "immigrationwh.location" = "lat,lng,city,cityCode" (see LocationClient).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Locates the device and reports to its listeners on the main thread.
 * <p>
 * The device's place is read, at each report, from the system property
 * {@value #LOCATION_PROPERTY}: "latitude,longitude,city,cityCode", e.g.
 * "30.5928,114.3055,武汉市,420100". It is reported as a network fix (locType
 * TypeNetWorkLocation, accuracy {@value #FIX_RADIUS} m). When the property is unset or malformed
 * the report is a failure: locType TypeCriteriaException, no city, coordinates 0.
 * <p>
 * start() reports once; with a scan span of 1000 ms or more it goes on reporting every span until
 * stop(). requestLocation() asks for one more report while started.
 */
public class LocationClient {

    /** The system property holding the device's place. */
    private static final String LOCATION_PROPERTY = "immigrationwh.location";

    private static final float FIX_RADIUS = 40f;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private BDLocation lastKnownLocation;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (started) {
                reportLocation();
            }
        }
    };

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            if (started && option.scanSpan >= 1000) {
                reportLocation();
                mainHandler.postDelayed(this, option.scanSpan);
            }
        }
    };

    /** The context is not needed: the place comes from the system property. */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Takes effect from the next report; a new scan span restarts the scanning of a started client. */
    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
        if (started) {
            mainHandler.removeCallbacks(scan);
            if (this.option.scanSpan >= 1000) {
                mainHandler.postDelayed(scan, this.option.scanSpan);
            }
        }
    }

    /** Starts locating: a first report soon, then one every scan span if it is 1000 ms or more. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(report);
        if (option.scanSpan >= 1000) {
            mainHandler.postDelayed(scan, option.scanSpan);
        }
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(report);
        mainHandler.removeCallbacks(scan);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Asks for one more report.
     *
     * @return 0 when asked, 1 when the client is not started (nothing is reported)
     */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        mainHandler.post(report);
        return 0;
    }

    /** The last fix reported (not a failure), or null when there has been none. */
    public BDLocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    private void reportLocation() {
        BDLocation location = locate();
        if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
            lastKnownLocation = location;
        }
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(new BDLocation(location));
        }
    }

    /** Reads the device's place from the system property. */
    private static BDLocation locate() {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value != null) {
            String[] parts = value.split(",");
            if (parts.length == 4) {
                try {
                    double latitude = Double.parseDouble(parts[0].trim());
                    double longitude = Double.parseDouble(parts[1].trim());
                    return BDLocation.fix(BDLocation.TypeNetWorkLocation, latitude, longitude, FIX_RADIUS,
                            parts[2].trim(), parts[3].trim());
                } catch (NumberFormatException e) {
                    // falls through to a failed fix
                }
            }
        }
        return BDLocation.failure(BDLocation.TypeCriteriaException);
    }
}
