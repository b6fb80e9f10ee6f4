// Stand-in for the Baidu Map SDK 4.x (not served; native code): the map model behind a MapView: its overlays, status,
// my-location data and info window; each marker click listener set is kept, and a marker tap goes to them in turn until one
// consumes it; status changes and the loaded callback are reported on the main thread. Nothing is
// drawn but the overlays' markers.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    final List<Overlay> overlays = new ArrayList<>();
    private LatLng target = new LatLng(39.915, 116.404);
    private float zoom = 12f;
    private float minZoom = 3f;
    private float maxZoom = 21f;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    InfoWindow infoWindow;
    private OnMapClickListener mapClickListener;
    private final List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        mapView.invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        mapView.invalidate();
    }

    void moveToTop(Overlay overlay) {
        if (overlays.remove(overlay)) {
            overlays.add(overlay);
            mapView.invalidate();
        }
    }

    public final void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        hideInfoWindow();
    }

    public final MapStatus getMapStatus() {
        return new MapStatus(target, zoom, new Point(mapView.getWidth() / 2, mapView.getHeight() / 2));
    }

    public final void setMapStatus(MapStatusUpdate update) {
        MapStatus next = update.applyTo(getMapStatus(), mapView.getWidth(), mapView.getHeight());
        if (next.target != null) {
            target = next.target;
        }
        zoom = Math.max(minZoom, Math.min(maxZoom, next.zoom));
        mapView.invalidate();
        final MapStatus status = getMapStatus();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (statusChangeListener != null) {
                    statusChangeListener.onMapStatusChangeStart(status);
                    statusChangeListener.onMapStatusChange(status);
                    statusChangeListener.onMapStatusChangeFinish(status);
                }
            }
        });
    }

    /**
     * Applies the update at once, unlike the SDK, which moves the map to it over an animation.
     */
    public final void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public final void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
        zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    public final Projection getProjection() {
        return new Projection(getMapStatus(), mapView.getWidth(), mapView.getHeight());
    }

    /**
     * This flag and the data set below are only stored and nothing is drawn for them, unlike the
     * SDK, which shows the user's position on the map when enabled.
     */
    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public final void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        mapView.showInfoWindowView(window);
    }

    public final void hideInfoWindow() {
        if (infoWindow != null) {
            mapView.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (listener != null && !markerClickListeners.contains(listener)) {
            markerClickListeners.add(listener);
        }
    }

    public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public final void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onMapLoaded();
                }
            }
        });
    }

    void performClick(float x, float y) {
        Projection projection = getProjection();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay instanceof Marker && MapView.hit((Marker) overlay, projection, x, y)) {
                for (OnMarkerClickListener listener : new ArrayList<>(markerClickListeners)) {
                    if (listener.onMarkerClick((Marker) overlay)) {
                        return;
                    }
                }
                break;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
        }
    }
}
