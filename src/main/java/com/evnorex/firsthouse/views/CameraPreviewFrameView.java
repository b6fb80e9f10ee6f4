/*
 * Feeds touch events to two detectors and forwards their results to a single GestureListener: a
 * single tap passes the event on, and a pinch passes a running zoom factor kept in zoomValue.
 * Without a listener both gestures are ignored.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * The camera preview surface of the live streaming screen; it reports taps (to focus) and pinch
 * zoom to its listener.
 */
public class CameraPreviewFrameView extends GLSurfaceView {

    private GestureListener listener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private float zoomValue = 1f;

    public CameraPreviewFrameView(Context context) {
        this(context, null);
    }

    public CameraPreviewFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return listener != null && listener.onSingleTapUp(e);
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor multiplies across pinches and never drops below 1, with no upper
                // bound here: zoom 2.0 pinched by 0.4 gives 0.8, which is clamped to 1.
                zoomValue = Math.max(1f, zoomValue * detector.getScaleFactor());
                return listener != null && listener.onZoomValueChanged(zoomValue);
            }
        });
    }

    public void setListener(GestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees only the events the tap detector did not consume, and the view
        // reports false whenever the tap detector did consume one.
        if (!gestureDetector.onTouchEvent(event)) {
            return scaleDetector.onTouchEvent(event);
        }
        return false;
    }

    public interface GestureListener {
        boolean onSingleTapUp(MotionEvent event);

        boolean onZoomValueChanged(float factor);
    }
}
