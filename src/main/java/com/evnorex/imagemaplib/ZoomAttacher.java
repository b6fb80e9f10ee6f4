/*
 * Keeps three matrices. The base matrix fits the drawable by the chosen scale type, the zoom
 * matrix gathers pinches, double taps, drags and calls to zoomTo or panBy, and their product is
 * what the ImageView draws. Touches go to a gesture detector for taps and long press; when
 * zoomable, they also go to a scale detector for pinch, and one-finger drags are panned here.
 * Every change passes through applyMatrix, which shifts the zoom matrix to keep the image filled
 * or centred, sets the draw matrix and notifies the matrix listener. update refits and drops the
 * zoom, a size change refits but keeps it, and cleanup detaches from the view.
 */
package com.evnorex.imagemaplib;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Zoom and pan for an ImageView in MATRIX scale type: the image is first fitted by its scale
 * type (the base matrix), then the user's pinch, double tap and drag are applied on top (the
 * zoom matrix). The image always covers the view where it is larger than it, and is centred
 * where it is smaller.
 */
public class ZoomAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /**
     * Default bounds for the zoom matrix's scale; a double tap steps from min to mid to max and
     * back to min.
     */
    private static final float DEFAULT_MIN_SCALE = 1.0f;
    private static final float DEFAULT_MID_SCALE = 1.75f;
    private static final float DEFAULT_MAX_SCALE = 3.0f;

    /**
     * Not final because cleanup sets it to null; update, getDisplayRect, applyMatrix and onTouch
     * check for null, so calls after cleanup do nothing.
     */
    private ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    /**
     * The product of base then zoom, rebuilt only in applyMatrix, so getDisplayRect reports the
     * state last applied.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * getDisplayRect returns this same instance every time and overwrites it on the next call;
     * callers that need an earlier value must copy it.
     */
    private final RectF displayRect = new RectF();
    /**
     * Scratch buffer that getScale fills from the zoom matrix on each call.
     */
    private final float[] matrixValues = new float[9];

    private float minScale = DEFAULT_MIN_SCALE;
    private float midScale = DEFAULT_MID_SCALE;
    private float maxScale = DEFAULT_MAX_SCALE;
    private boolean zoomable = true;
    private boolean allowParentInterceptOnEdge = true;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    /**
     * Position of the tracked finger at the last event, used to turn ACTION_MOVE events into pan
     * distances.
     */
    private float lastX;
    private float lastY;

    private OnMatrixChangeListener matrixChangeListener;
    private OnScaleTapListener scaleTapListener;
    private OnViewTapListener viewTapListener;
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;

    public ZoomAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // onSingleTapConfirmed fires only once the double-tap timeout has passed, so the
                // first tap of a double tap does not also count as a click.
                if (clickListener != null) {
                    clickListener.onClick(ZoomAttacher.this.imageView);
                }
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(ZoomAttacher.this.imageView, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomable) {
                    return false;
                }
                float scale = getScale();
                // With the defaults 1, 1.75 and 3, a scale of 1 goes to 1.75, 1.75 goes to 3, and
                // 3 or more goes back to 1.
                float target = scale < midScale ? midScale : scale < maxScale ? maxScale : minScale;
                // The zoom is centred on the tap point, so the place that was tapped stays under
                // the finger.
                zoomTo(target, e.getX(), e.getY());
                if (scaleTapListener != null) {
                    scaleTapListener.onScaleTap(target);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(ZoomAttacher.this.imageView);
                }
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // At or above max, only pinches that shrink pass; at or below min, only pinches
                // that grow pass. This stops the clamped value from pushing against a bound.
                if ((scale < maxScale || factor < 1f) && (scale > minScale || factor > 1f)) {
                    // For example, a scale of 2.8 with a factor of 1.2 gives 3.36, which is
                    // clamped to 3. The relative step of 3 / 2.8, about 1.07, is then applied
                    // around the pinch focus.
                    float target = Math.max(minScale, Math.min(maxScale, scale * factor));
                    zoomMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                    applyMatrix();
                }
                return true;
            }
        });
        // The view may not be measured yet. In that case updateBaseMatrix leaves the base matrix
        // as identity, and the first size change in onLayoutChange fits it.
        update();
    }

    //region listeners
    public void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    public void setOnScaleTapListener(OnScaleTapListener listener) {
        this.scaleTapListener = listener;
    }

    public void setOnMatrixChangeListener(OnMatrixChangeListener listener) {
        this.matrixChangeListener = listener;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.longClickListener = listener;
    }
    //endregion

    //region scales
    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public float getMidScale() {
        return midScale;
    }

    public void setMidScale(float midScale) {
        this.midScale = midScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    /**
     * The user's zoom on top of the fitted image, 1 when not zoomed.
     */
    public float getScale() {
        zoomMatrix.getValues(matrixValues);
        // This is the length of the x axis after the zoom matrix is applied; with only scale and
        // translate, it equals the x scale. It is measured against the fitted image, not the
        // drawable's own size.
        return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
                + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    public boolean isAtInitialScale() {
        // The tolerance absorbs float error from repeated relative postScale calls, which rarely
        // land exactly on minScale.
        return Math.abs(getScale() - minScale) < 0.01f;
    }
    //endregion

    public boolean isZoomable() {
        return zoomable;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        // update resets the zoom matrix, so toggling zoomable also returns the image to its fitted
        // state.
        update();
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        // MATRIX is refused because the attacher keeps the view itself in MATRIX mode and uses the
        // stored type only for the base fit. Null and unchanged values are ignored, so the zoom is
        // dropped only on a real change.
        if (scaleType != null && scaleType != ImageView.ScaleType.MATRIX && scaleType != this.scaleType) {
            this.scaleType = scaleType;
            update();
        }
    }

    public void setAllowParentInterceptOnEdge(boolean allow) {
        this.allowParentInterceptOnEdge = allow;
    }

    public RectF getDisplayRect() {
        Drawable drawable = imageView == null ? null : imageView.getDrawable();
        if (drawable == null) {
            displayRect.setEmpty();
        } else {
            displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Maps the drawable's intrinsic bounds through base and zoom, which gives where the
            // image lies in view pixels.
            drawMatrix.mapRect(displayRect);
        }
        return displayRect;
    }

    public void zoomTo(float scale, float focalX, float focalY) {
        float current = getScale();
        // postScale multiplies, so the target is reached by scaling by target over current. For
        // example, going from 1.75 to 3 scales by about 1.714 around the focal point.
        zoomMatrix.postScale(scale / current, scale / current, focalX, focalY);
        applyMatrix();
    }

    public void zoomToPoint(float scale, int x, int y) {
        zoomTo(scale, x, y);
    }

    public void panBy(float dx, float dy) {
        // postTranslate applies after scaling, so dx and dy are in view pixels; applyMatrix may
        // cancel part of the move at the image edges.
        zoomMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    /**
     * Fits the current drawable again and forgets the user's zoom; call after the image changes.
     */
    public void update() {
        if (imageView == null) {
            return;
        }
        // setImageMatrix only takes effect in MATRIX mode, so the view's own scale type is
        // replaced here and the requested type lives in scaleType.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        updateBaseMatrix();
        // Resetting before applyMatrix means the edge correction starts from the bare fit.
        zoomMatrix.reset();
        applyMatrix();
    }

    public void cleanup() {
        if (imageView != null) {
            imageView.setOnTouchListener(null);
            imageView.removeOnLayoutChangeListener(this);
        }
        matrixChangeListener = null;
        scaleTapListener = null;
        viewTapListener = null;
        clickListener = null;
        longClickListener = null;
        // Listeners and the view are released so the attacher holds no references to them after
        // detaching.
        imageView = null;
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable drawable = imageView.getDrawable();
        // The fit uses the area inside the padding.
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        // Without a drawable or a positive content size, the base matrix stays identity after the
        // reset above.
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float drawableWidth = drawable.getIntrinsicWidth();
        float drawableHeight = drawable.getIntrinsicHeight();
        RectF source = new RectF(0, 0, drawableWidth, drawableHeight);
        RectF target = new RectF(0, 0, viewWidth, viewHeight);
        switch (scaleType) {
            case CENTER:
                // No scaling is applied. A drawable larger than the view gets negative offsets and
                // is cropped equally on both sides.
                baseMatrix.postTranslate((viewWidth - drawableWidth) / 2, (viewHeight - drawableHeight) / 2);
                break;
            case CENTER_CROP: {
                // For example, a 1000x500 view and a 200x200 drawable give max(5, 2.5) = 5. The
                // image becomes 1000x1000 and shifts up 250, so its middle band shows.
                float scale = Math.max(viewWidth / drawableWidth, viewHeight / drawableHeight);
                baseMatrix.postScale(scale, scale);
                baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2, (viewHeight - drawableHeight * scale) / 2);
                break;
            }
            case CENTER_INSIDE: {
                // Like a fit, but the image is never enlarged: the same 200x200 drawable in a
                // 1000x500 view keeps scale 1 and is centred at (400, 150).
                float scale = Math.min(1f, Math.min(viewWidth / drawableWidth, viewHeight / drawableHeight));
                baseMatrix.postScale(scale, scale);
                baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2, (viewHeight - drawableHeight * scale) / 2);
                break;
            }
            case FIT_START:
                baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.START);
                break;
            case FIT_END:
                baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.END);
                break;
            case FIT_XY:
                baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.FILL);
                break;
            default:
                // FIT_CENTER, and any type not listed above, fits the whole drawable inside the
                // view and centres it.
                baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
                break;
        }
    }

    /**
     * Keeps the image over the view, then shows base x zoom on the view.
     */
    private void applyMatrix() {
        if (imageView == null) {
            return;
        }
        // A first product, used only to measure where the image would land before the correction.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        RectF rect = getDisplayRect();
        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();
        float dx = 0;
        float dy = 0;
        // When the image fits vertically it is centred. For example, view height 500, top 50 and
        // height 300 give dy = 100 - 50 = 50. When it is taller, a gap at the top or bottom is
        // closed instead.
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        // The correction goes into the zoom matrix so later gestures start from the corrected
        // position, then the draw matrix is rebuilt with it.
        zoomMatrix.postTranslate(dx, dy);
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        imageView.setImageMatrix(drawMatrix);
        if (matrixChangeListener != null) {
            // The listener receives the shared rect, measured again after the correction.
            matrixChangeListener.onMatrixChanged(getDisplayRect());
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change in width or height refits; a pure move is ignored. Unlike update, the
        // user's zoom is kept.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            updateBaseMatrix();
            applyMatrix();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (imageView == null) {
            return false;
        }
        // Fed before the zoomable check, so clicks, view taps and long presses work even when zoom
        // is off.
        gestureDetector.onTouchEvent(event);
        if (!zoomable) {
            return true;
        }
        scaleDetector.onTouchEvent(event);
        ViewParent parent = v.getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (parent != null) {
                    // Asks the parent not to intercept, so a scrolling parent cannot take over the
                    // drag; this is released below when the image is stuck at an edge.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning only happens with one finger and no pinch in progress; during a pinch
                // the focal scaling moves the image.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    // Copied because panBy refreshes the shared rect that getDisplayRect returns.
                    RectF before = new RectF(getDisplayRect());
                    panBy(dx, dy);
                    RectF after = getDisplayRect();
                    // The left edge moving less than half a pixel means applyMatrix cancelled the
                    // horizontal pan, so the image is at an edge. Together with a mostly
                    // horizontal drag, the parent may then take the gesture.
                    boolean stuck = Math.abs(after.left - before.left) < 0.5f && Math.abs(dx) > Math.abs(dy);
                    if (allowParentInterceptOnEdge && stuck && parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Updated even while a pinch runs, so the next one-finger drag starts from the
                // current position without a jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // When a finger lifts, tracking continues with another one: if index 0 lifts,
                // index 1 is used; otherwise index 0 is used.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            }
            default:
                break;
        }
        return true;
    }

    public interface OnMatrixChangeListener {
        void onMatrixChanged(RectF displayRect);
    }

    public interface OnScaleTapListener {
        void onScaleTap(float scale);
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
