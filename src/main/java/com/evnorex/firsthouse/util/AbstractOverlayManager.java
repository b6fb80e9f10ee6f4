/*
 * Base for a group of map overlays. A subclass supplies the options through buildOptions, and
 * drawOverlays removes whatever this instance drew before, adds one overlay per option and records
 * each overlay the map returns. clearOverlays and zoomToFitMarkers then work on those recorded
 * overlays. Each of the three public operations returns at once when the map is null.
 */
package com.evnorex.firsthouse.util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractOverlayManager implements
        BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {
    BaiduMap map = null;
    /**
     * Map objects returned by addOverlay. The field is package-visible, and PoiOverlayManager
     * reads it to check whether a clicked marker belongs to this group.
     */
    List<Overlay> overlays = null;
    private List<OverlayOptions> overlayOptions = null;

    public AbstractOverlayManager(BaiduMap map) {
        this.map = map;
        if (overlayOptions == null) {
            overlayOptions = new ArrayList<OverlayOptions>();
        }
        if (overlays == null) {
            overlays = new ArrayList<Overlay>();
        }
    }

    public abstract List<OverlayOptions> buildOptions();

    public final void drawOverlays() {
        if (map == null) {
            return;
        }
        // Removes the previous overlays and empties both lists, so repeated draws replace the old
        // overlays instead of piling up.
        clearOverlays();
        if (buildOptions() != null) {
            overlayOptions.addAll(buildOptions());
        }
        for (OverlayOptions options : overlayOptions) {
            overlays.add(map.addOverlay(options));
        }
    }

    public final void clearOverlays() {
        if (map == null) {
            return;
        }
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlayOptions.clear();
        overlays.clear();
    }

    public void zoomToFitMarkers() {
        if (map == null || overlays.size() <= 0) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Overlay overlay : overlays) {
            // Only Marker overlays contribute a position to the bounds. Lines and other overlay
            // types are skipped.
            if (overlay instanceof Marker) {
                builder.include(((Marker) overlay).getPosition());
            }
        }
        map.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }


}
