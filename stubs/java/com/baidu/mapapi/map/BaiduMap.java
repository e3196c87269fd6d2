/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: a plain stand-in
 * for a renderer. It draws markers, the location dot and the info window as views over a blank
 * map; there are no tiles.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map of a MapView: what is on it (markers, the info window, the user's location) and where
 * it looks (centre and zoom level). Every change is drawn by the MapView.
 * <p>
 * Each marker is drawn as a small view (its tag is the Marker) that calls the marker listener
 * when tapped; a tap elsewhere on the map calls the map click listener with the point tapped.
 */
public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 21f;
    private static final float DEFAULT_ZOOM = 12f;

    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<>();
    private InfoWindow infoWindow;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    /** The centre; null until a status is set. */
    private LatLng target;
    private float zoom = DEFAULT_ZOOM;

    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** Adds a marker and returns it (a Marker). */
    public Overlay addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        mapView.refresh();
        return marker;
    }

    /** Takes every marker and the info window off the map. */
    public void clear() {
        markers.clear();
        infoWindow = null;
        mapView.refresh();
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /** Shows the info window's view on the map, in place of any other info window. */
    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        mapView.refresh();
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            infoWindow = null;
            mapView.refresh();
        }
    }

    /** Whether the user's location is drawn (as a blue dot, at the last location data). */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        mapView.refresh();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        mapView.refresh();
    }

    /** Moves the map; this plain renderer moves at once, as setMapStatus does. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        }
        mapView.reposition();
    }

    /** The point the map is centred on: the last one set, or null when none has been. */
    public LatLng getTarget() {
        return target;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    /** A tap on a marker: reports it to the marker listener and returns its answer. */
    public boolean performMarkerClick(Marker marker) {
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }

    /** A tap on the map away from the markers. */
    void performMapClick(LatLng point) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }

    /** Where the map looks: the centre set, else the user's location, else the first marker. */
    LatLng center() {
        if (target != null) {
            return target;
        }
        if (myLocationData != null) {
            return new LatLng(myLocationData.latitude, myLocationData.longitude);
        }
        if (!markers.isEmpty()) {
            return markers.get(0).getPosition();
        }
        return new LatLng(0, 0);
    }

    float zoom() {
        return zoom;
    }

    InfoWindow infoWindow() {
        return infoWindow;
    }

    /** The location data to draw, or null when the location is off or unknown. */
    MyLocationData shownLocation() {
        return myLocationEnabled ? myLocationData : null;
    }

    /** Pans the map so that this point becomes the centre, keeping the zoom level. */
    void moveTo(LatLng center) {
        target = center;
        mapView.reposition();
    }
}
