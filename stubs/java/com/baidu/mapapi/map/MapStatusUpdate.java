// Stand-in for the Baidu Map SDK 4.x (not served; native code): a change of the map status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    final MapStatus status;
    final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
        this.status = status;
        this.bounds = bounds;
    }

    MapStatus applyTo(MapStatus current, int width, int height) {
        if (status != null) {
            return new MapStatus(status.target != null ? status.target : current.target, status.zoom, null);
        }
        LatLng center = bounds.getCenter();
        float zoom = current.zoom;
        if (width > 0 && height > 0) {
            double lngSpan = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-6);
            double latSpan = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, 1e-6);
            // The bounds take three quarters of the view, so the markers at their edges stay in sight.
            double span = Math.max(lngSpan / width, latSpan / height) * 4 / 3;
            zoom = (float) Math.min(21, Math.max(3, Math.log(360.0 / 256 / span) / Math.log(2)));
        }
        return new MapStatus(center, zoom, null);
    }
}
