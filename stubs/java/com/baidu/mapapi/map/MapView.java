/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: a plain stand-in
 * for a renderer. It draws markers, the location dot and the info window as views over a blank
 * map; there are no tiles.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A plain map view. Its BaiduMap's markers (by zIndex), the user's location dot and the info
 * window are child views placed at their points with a Web Mercator projection around the map's
 * centre at its zoom level. A drag pans the map; a tap away from the markers is a map click.
 * While paused (onPause), changes are kept and drawn on onResume; after onDestroy nothing is
 * drawn.
 */
public class MapView extends FrameLayout {

    private static final int TILE_DP = 256;
    private static final double MAX_LATITUDE = 85.0511;

    /** Where a child goes: its point, and whether it is centred on it or stands on it. */
    private static class Placement {
        final LatLng position;
        final boolean centered;
        final int yOffset;

        Placement(LatLng position, boolean centered, int yOffset) {
            this.position = position;
            this.centered = centered;
            this.yOffset = yOffset;
        }
    }

    private BaiduMap map;
    private final Map<View, Placement> placements = new HashMap<>();
    private boolean paused;
    private boolean destroyed;
    private boolean needsRedraw;

    private int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;
    /** The point of the last tap, used by performClick; absent for a click made in code. */
    private boolean hasTap;

    public MapView(Context context) {
        super(context);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        map = new BaiduMap(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setBackgroundColor(Color.rgb(0xf2, 0xef, 0xe9));
        setClickable(true);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        paused = false;
        if (needsRedraw) {
            refresh();
        }
    }

    public void onPause() {
        paused = true;
    }

    /** Takes everything off the map; the view draws nothing after this. */
    public void onDestroy() {
        destroyed = true;
        removeAllViews();
        placements.clear();
    }

    /** Draws the map's content again after a change. */
    void refresh() {
        if (destroyed) {
            return;
        }
        if (paused) {
            needsRedraw = true;
            return;
        }
        needsRedraw = false;
        removeAllViews();
        placements.clear();

        List<Marker> markers = new ArrayList<>(map.getMarkers());
        Collections.sort(markers, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return Integer.compare(a.zIndex, b.zIndex);
            }
        });
        for (Marker marker : markers) {
            place(markerView(marker), new Placement(marker.getPosition(), false, 0));
        }

        MyLocationData location = map.shownLocation();
        if (location != null) {
            place(dot(Color.rgb(0x1e, 0x88, 0xe5), 14), new Placement(
                    new LatLng(location.latitude, location.longitude), true, 0));
        }

        InfoWindow infoWindow = map.infoWindow();
        if (infoWindow != null) {
            if (infoWindow.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) infoWindow.view.getParent()).removeView(infoWindow.view);
            }
            place(infoWindow.view, new Placement(infoWindow.position, false, infoWindow.yOffset));
        }
        requestLayout();
    }

    /** The map has moved: the children go to their new places. */
    void reposition() {
        requestLayout();
    }

    private void place(View view, Placement placement) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        addView(view, params);
        placements.put(view, placement);
    }

    private View markerView(final Marker marker) {
        Bitmap bitmap = marker.icon != null ? marker.icon.getBitmap() : null;
        View view;
        if (bitmap != null) {
            ImageView image = new ImageView(getContext());
            image.setImageBitmap(bitmap);
            view = image;
        } else {
            view = dot(Color.rgb(0xe5, 0x39, 0x35), 16);
        }
        view.setTag(marker);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.performMarkerClick(marker);
            }
        });
        return view;
    }

    private View dot(int color, int sizeDp) {
        View dot = new View(getContext());
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        circle.setStroke(dp(2), Color.WHITE);
        dot.setBackground(circle);
        dot.setLayoutParams(new LayoutParams(dp(sizeDp), dp(sizeDp)));
        return dot;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            Placement placement = placements.get(child);
            if (placement == null) {
                child.layout(0, 0, w, h);
                continue;
            }
            double[] point = toScreen(placement.position, width, height);
            int x = (int) Math.round(point[0]) - w / 2;
            int y = placement.centered
                    ? (int) Math.round(point[1]) - h / 2
                    : (int) Math.round(point[1]) - h + placement.yOffset;
            child.layout(x, y, x + w, y + h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // The point under the finger stays under it.
                    map.moveTo(fromScreen(getWidth() / 2.0 - (x - lastX), getHeight() / 2.0 - (y - lastY)));
                    lastX = x;
                    lastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    hasTap = true;
                    lastX = x;
                    lastY = y;
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** A click on the map: at the tapped point, or at the centre when made in code. */
    @Override
    public boolean performClick() {
        super.performClick();
        LatLng point = hasTap ? fromScreen(lastX, lastY) : map.center();
        hasTap = false;
        map.performMapClick(point);
        return true;
    }

    private double worldSize() {
        return TILE_DP * getResources().getDisplayMetrics().density * Math.pow(2, map.zoom());
    }

    private double[] toScreen(LatLng position, int width, int height) {
        double world = worldSize();
        LatLng center = map.center();
        double x = mercatorX(position.longitude, world) - mercatorX(center.longitude, world) + width / 2.0;
        double y = mercatorY(position.latitude, world) - mercatorY(center.latitude, world) + height / 2.0;
        return new double[]{x, y};
    }

    private LatLng fromScreen(double x, double y) {
        double world = worldSize();
        LatLng center = map.center();
        double mx = mercatorX(center.longitude, world) + x - getWidth() / 2.0;
        double my = mercatorY(center.latitude, world) + y - getHeight() / 2.0;
        double longitude = mx / world * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my / world))));
        return new LatLng(latitude, longitude);
    }

    private static double mercatorX(double longitude, double world) {
        return (longitude + 180.0) / 360.0 * world;
    }

    private static double mercatorY(double latitude, double world) {
        double phi = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return (1 - Math.log(Math.tan(phi) + 1 / Math.cos(phi)) / Math.PI) / 2 * world;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
