/*
 * Shows a drawable through three matrices. baseMatrix fits it centred into the view, zoomMatrix
 * holds the user's zoom and pan in view pixels, and drawMatrix combines the two and is handed to
 * the ImageView. fitImage resets the zoom whenever the size or drawable changes, and pinch and
 * drag change zoomMatrix. Every change goes through applyMatrix, which shifts the image so it
 * leaves no gap. canPanHorizontally lets a parent ask whether a drag would still move the image.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that fits the view and can be zoomed with two fingers (1x to 3x) and dragged while
 * zoomed; ExtendedViewPager asks it whether it can still pan before turning the page.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_SCALE = 3f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamps the step so the zoom stays between 1x and 3x: at 2.5x a factor of 1.5 is
                // cut to 1.2, giving 3x; at 1.2x a factor of 0.5 is raised to about 0.83, giving
                // 1x.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    private float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        // The zoom relative to the fitted size; zoomMatrix only ever scales both axes by the same
        // factor.
        return values[Matrix.MSCALE_X];
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        // With no drawable, or before layout, there is nothing to fit; onSizeChanged calls this
        // again once the view has a size.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        zoomMatrix.reset();
        applyMatrix();
    }

    private RectF displayRect() {
        Drawable drawable = getDrawable();
        RectF rect = new RectF(0, 0, drawable == null ? 0 : drawable.getIntrinsicWidth(), drawable == null ? 0 : drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }

    /**
     * Keeps the zoomed image over the view: no empty border where the image is larger than the
     * view, centred where it is smaller.
     */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies the fit first and the zoom after it, so zoomMatrix works in view
        // pixels.
        drawMatrix.postConcat(zoomMatrix);
        RectF rect = displayRect();
        float dx = 0;
        float dy = 0;
        if (rect.width() <= getWidth()) {
            // A narrower image is centred: a view 1000 wide and an image 800 wide at left 50 give
            // dx 50, moving it to left 100. A wider image is pulled back only when one of its
            // edges has come inside the view.
            dx = (getWidth() - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        zoomMatrix.postTranslate(dx, dy);
        // The correction went into zoomMatrix, so the combined matrix is built again before it is
        // applied.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    /**
     * Whether a drag by direction (negative: towards the left edge) still moves the image.
     */
    public boolean canPanHorizontally(int direction) {
        RectF rect = displayRect();
        // The 1 pixel margin stops rounding from reporting room to pan when an image edge sits on
        // the view edge.
        if (rect.width() <= getWidth() + 1) {
            return false;
        }
        return direction < 0 ? rect.left < -1 : rect.right > getWidth() + 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && getScale() > 1f) {
                    zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // When one of two fingers lifts, the last position moves to the finger that stays,
                // so the next move does not pan by the gap between them.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            }
            case MotionEvent.ACTION_UP:
                // A tap counts as a click only while the image is not zoomed.
                if (getScale() <= 1f) {
                    performClick();
                }
                break;
            default:
                break;
        }
        // Always consumes the event, so the whole gesture, later moves included, is delivered
        // here.
        return true;
    }
}
