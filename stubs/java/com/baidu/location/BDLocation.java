/*
 * Stand-in for the Baidu location SDK (com.baidu.location), written for this project: a plain
 * stand-in for a device. The fix it reports is given by the system property
 * "immigrationwh.location" = "lat,lng,city,cityCode" (see LocationClient).
 */
package com.baidu.location;

/**
 * One location result. getLocType() tells whether it is a fix (TypeNetWorkLocation) or a
 * failure (TypeCriteriaException: no place could be found); a failure has no city and no
 * coordinates.
 */
public class BDLocation {

    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private double latitude;
    private double longitude;
    /** Accuracy in metres. */
    private float radius;
    private String city;
    private String cityCode;
    private int locType;

    private BDLocation() {
    }

    public BDLocation(BDLocation other) {
        this.latitude = other.latitude;
        this.longitude = other.longitude;
        this.radius = other.radius;
        this.city = other.city;
        this.cityCode = other.cityCode;
        this.locType = other.locType;
    }

    /** A fix at this place. */
    static BDLocation fix(int locType, double latitude, double longitude, float radius, String city, String cityCode) {
        BDLocation location = new BDLocation();
        location.locType = locType;
        location.latitude = latitude;
        location.longitude = longitude;
        location.radius = radius;
        location.city = city;
        location.cityCode = cityCode;
        return location;
    }

    /** A failed fix. */
    static BDLocation failure(int locType) {
        BDLocation location = new BDLocation();
        location.locType = locType;
        return location;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public int getLocType() {
        return locType;
    }
}
