/*
 * Tracks the markers and the single route line this instance puts on a Baidu map, so they can be
 * removed together. addMarker stores each marker with its options, and drawRoute replaces any
 * earlier polyline. fitMarkersInView moves the view over the stored markers. clearMarkers removes
 * the markers, their icons and the route, and resets count.
 */
package com.evnorex.firsthouse.util;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.evnorex.firsthouse.app.SeeHouseApplication;

import java.util.ArrayList;
import java.util.List;

public class MapOverlayManager {
    public static final int ITEM_TYPE_1 = 1;
    public static final int ITEM_TYPE_2 = 2;
    public static final int ITEM_TYPE_3 = 3;
    public static final int ITEM_TYPE_4 = 4;
    public static final int ITEM_TYPE_5 = 5;
    public static final int ITEM_TYPE_6 = 6;
    public static final int ITEM_TYPE_7 = 7;
    public static final int ITEM_TYPE_8 = 8;
    public static final int ITEM_TYPE_9 = 9;
    public static final int ITEM_TYPE_10 = 10;
    /**
     * Public, and only reset here. Nothing in this class increments it.
     */
    public int count;
    BaiduMap map = null;
    /**
     * The same list getMarkers returns. Each item pairs an options object with the marker it
     * produced.
     */
    private List<MarkerItem> markers;
    private Polyline route;

    public MapOverlayManager(BaiduMap map) {
        this.map = map;
        if (markers == null) {
            markers = new ArrayList<MapOverlayManager.MarkerItem>();
        }
    }

    public List<MarkerItem> getMarkers() {
        if (markers == null) {
            markers = new ArrayList<MapOverlayManager.MarkerItem>();
        }
        return markers;
    }

    public void clearMarkers() {
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).marker.remove();
            // The icon's bitmap is recycled along with removing the marker, so its
            // BitmapDescriptor must not be reused after clearing.
            markers.get(i).marker.getIcon().recycle();
        }
        markers.clear();
        count = 0;
        clearRoute();
    }

    public BaiduMap getMap() {
        return map;
    }

    public void addMarker(OverlayOptions options) {
        // The cast requires marker options. Options for any other overlay type fail here with
        // ClassCastException.
        MarkerItem item = new MarkerItem(options, (Marker) map.addOverlay(options));
        markers.add(item);
    }

    public void drawRoute(List<LatLng> mapLocationPoints) {
        if (mapLocationPoints == null) {
            return;
        }
        // A line needs at least two points. With fewer, the existing route is left on the map
        // unchanged.
        if (mapLocationPoints.size() < 2) {
            return;
        }
        clearRoute();
        PolylineOptions polylineOptions = new PolylineOptions()
                .width(DensityUtil.dp2px(SeeHouseApplication.getInstance(), 4f))
                .color(Color.parseColor("#fb3535"))
                .points(mapLocationPoints);
        route = (Polyline) map.addOverlay(polylineOptions);
    }

    public void clearRoute() {
        if (route != null) {
            route.remove();
            // Nulling the field lets later calls from clearMarkers and drawRoute skip the removal.
            route = null;
        }
    }

    /**
     * 视区恰好包括所有添加的标注点
     */
    public void fitMarkersInView() {
        if (map == null || markers.size() <= 0) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (MarkerItem item : markers) {
            if (item.marker != null) {
                builder.include(item.marker.getPosition());
            }
        }
        // setMapStatus jumps straight to the bounds, without the animation AbstractOverlayManager
        // uses.
        map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    /**
     * A non-static inner class, so each item also holds a reference to its manager.
     */
    public class MarkerItem {
        public OverlayOptions options;
        public Marker marker;

        public MarkerItem(OverlayOptions options, Marker marker) {
            this.options = options;
            this.marker = marker;
        }
    }
}
