/*
 * Turns the DrivingRouteLine given to setRouteLine into overlay options for the inherited overlay
 * manager: buildOptions walks the steps in order, collecting the way points of every step into one
 * polyline and adding one marker per step. Marker taps come back through onMarkerClick, which
 * filters them before handing them to the subclass's onRouteMarkerClick, and polyline taps are
 * never consumed.
 */
package com.evnorex.firsthouse.util;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.evnorex.firsthouse.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route: the line through all its points and a marker at the start of each
 * step, which carries the step's index under "index".
 */
public abstract class RouteOverlay extends AbstractOverlayManager {

    private DrivingRouteLine routeLine;

    public RouteOverlay(BaiduMap map) {
        super(map);
    }

    public void setRouteLine(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    public DrivingRouteLine getRouteLine() {
        return routeLine;
    }

    @Override
    public List<OverlayOptions> buildOptions() {
        // Null rather than an empty list when no route or no step list has been set.
        if (routeLine == null || routeLine.getAllStep() == null) {
            return null;
        }
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        List<LatLng> points = new ArrayList<LatLng>();
        // The index stored in each marker is the step's position in getAllStep, so steps skipped
        // for lacking way points leave gaps: with steps 0, 1 and 2 and step 1 empty, the markers
        // carry 0 and 2.
        for (int i = 0; i < routeLine.getAllStep().size(); i++) {
            List<LatLng> wayPoints = routeLine.getAllStep().get(i).getWayPoints();
            if (wayPoints == null || wayPoints.isEmpty()) {
                continue;
            }
            points.addAll(wayPoints);
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            options.add(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_house_sign))
                    .extraInfo(bundle)
                    .position(wayPoints.get(0)));
        }
        // A polyline needs two points, so a route with a single point gets only its marker.
        if (points.size() >= 2) {
            options.add(new PolylineOptions().points(points).width(10).color(0xAA3385FF));
        }
        return options;
    }

    /**
     * A tap on one of the route's step markers; true consumes it.
     */
    public abstract boolean onRouteMarkerClick(Marker marker);

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Markers not in this overlay's overlays list, or without the index bundle, return false
        // so that other handlers can take the tap.
        return overlays.contains(marker) && marker.getExtraInfo() != null && onRouteMarkerClick(marker);
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
