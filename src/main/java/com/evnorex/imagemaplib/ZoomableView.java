/*
 * Declares the zoom settings, state, listeners and operations of a zoomable view, with the same
 * signatures as ZoomAttacher's public methods, so an implementing view can forward each call to
 * its attacher.
 */
package com.evnorex.imagemaplib;

import android.graphics.RectF;

/**
 * A view whose content can be zoomed and panned (ImageMapView, through a ZoomAttacher).
 */
public interface ZoomableView {

    boolean isZoomable();

    void setZoomable(boolean zoomable);

    RectF getDisplayRect();

    float getMinScale();

    float getMidScale();

    float getMaxScale();

    /**
     * In ZoomAttacher this is the zoom relative to the fitted image, where 1 means not zoomed.
     */
    float getScale();

    void setMinScale(float minScale);

    void setMidScale(float midScale);

    void setMaxScale(float maxScale);

    void setAllowParentInterceptOnEdge(boolean allow);

    void setOnMatrixChangeListener(ZoomAttacher.OnMatrixChangeListener listener);

    void setOnScaleTapListener(ZoomAttacher.OnScaleTapListener listener);

    void setOnViewTapListener(ZoomAttacher.OnViewTapListener listener);

    void zoomTo(float scale, float focalX, float focalY);

    void panBy(float dx, float dy);
}
