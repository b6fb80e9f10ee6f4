// Stand-in for the Baidu Map SDK 4.x (not served; native code): builds a Polyline.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points;
    private int color = 0xff000000;
    private int width = 5;

    public PolylineOptions points(List<LatLng> points) {
        if (points == null || points.size() < 2) {
            throw new IllegalArgumentException("points count can not less than 2");
        }
        this.points = new ArrayList<>(points);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    /**
     * Only the points, colour and width are carried into the line; the SDK's other line options,
     * such as dotted lines and textures, are not offered here.
     */
    @Override
    Overlay createOverlay() {
        Polyline polyline = new Polyline();
        polyline.points = points;
        polyline.color = color;
        polyline.width = width;
        return polyline;
    }
}
