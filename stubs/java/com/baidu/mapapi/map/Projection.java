// Stand-in for the Baidu Map SDK 4.x (not served; native code): converts between map positions and screen points around
// the current status (a flat projection).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Degrees map linearly to pixels, with 256·2^zoom pixels per 360°, so latitude is not stretched as
 * in the SDK's Mercator-based projection. At zoom 10, one pixel is about 0.00137°.
 */
public final class Projection {
    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    private double degreesPerPixel() {
        return 360.0 / (256 * Math.pow(2, status.zoom));
    }

    public Point toScreenLocation(LatLng position) {
        if (position == null || status.target == null) {
            return new Point(width / 2, height / 2);
        }
        double d = degreesPerPixel();
        return new Point((int) Math.round(width / 2.0 + (position.longitude - status.target.longitude) / d),
                (int) Math.round(height / 2.0 - (position.latitude - status.target.latitude) / d));
    }

    public LatLng fromScreenLocation(Point point) {
        LatLng target = status.target == null ? new LatLng(0, 0) : status.target;
        if (point == null) {
            return target;
        }
        double d = degreesPerPixel();
        return new LatLng(target.latitude - (point.y - height / 2.0) * d, target.longitude + (point.x - width / 2.0) * d);
    }
}
