/*
 * An ImageView that zooms and pans through a ZoomAttacher and draws bitmap markers, placed by map
 * coordinates, on top of the image. setBounds fixes the coordinate range that the drawn image
 * spans. toViewCoords maps a marker's lng and lat into the on-screen drawable rect; onDraw uses
 * that mapping to paint each bitmap, and onViewTap uses it to hit-test taps. Most zoom getters,
 * setters and listeners forward to the attacher, which owns the image matrix. onDraw also sets the
 * scale limits once, from the first drawn image height.
 */
package com.evnorex.imagemaplib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * ImageView，支持缩放、支持绘制覆盖物
 */

@SuppressLint("AppCompatCustomView")
public class ImageMapView extends ImageView
        implements ZoomableView, ZoomAttacher.OnViewTapListener {

    /**
     * Markers in draw order. onViewTap checks them in the same order and stops at the first hit,
     * so where two overlap the earlier one wins.
     */
    protected List<ImageMarker> markers;
    /**
     * Bounds from setBounds: X holds longitudes and Y holds latitudes. All start at zero, so
     * toViewCoords sees zero spans until setBounds is called.
     */
    private float minX = 0;
    private float minY = 0;
    private float maxX = 0;
    private float maxY = 0;

    private OnMarkerClickListener markerClickListener;
    private Paint paint;
    //Support for zooming and panning
    private final ZoomAttacher attacher;
    private ScaleType pendingScaleType;
    /**
     * Set once onDraw has derived the min, mid and max scales, so later draws leave them alone.
     */
    private boolean initialScaleSet;
    private final int mode = 1;

    public ImageMapView(Context context) {
        this(context, null);

        // Only this one-argument constructor turns zooming off; views built through the other
        // constructors keep the attacher's setting.
        setZoomable(false);
    }

    public ImageMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        markers = new ArrayList<ImageMarker>();
        // The super call fixes ImageView to MATRIX scaling so that the attacher's matrix drives
        // drawing; the overridden setScaleType only changes the attacher's own scale type.
        super.setScaleType(ScaleType.MATRIX);
        attacher = new ZoomAttacher(this);
        attacher.setOnViewTapListener(this);

        // Apply the previously applied scale type
        if (pendingScaleType != null) {
            // ImageView's constructor may call setScaleType before attacher exists, and the
            // override then parks the value in pendingScaleType; it is applied here once the
            // attacher is ready.
            setScaleType(pendingScaleType);
            pendingScaleType = null;
        }
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
    }


    public void setOnMarkerClickListener(OnMarkerClickListener markerClickListener) {
        this.markerClickListener = markerClickListener;
    }

    /**
     * The first pair becomes minY and minX. toViewCoords measures each marker's absolute distance
     * from them to the rect's left and top edges, so that pair sits at the image's top-left
     * corner.
     */
    public void setBounds(float lat1, float lng1, float lat2, float lng2) {
        this.minY = lat1 * 1.0f;
        this.minX = lng1 * 1.0f;
        this.maxY = lat2 * 1.0f;
        this.maxX = lng2 * 1.0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void addMarker(ImageMarker marker) {
        markers.add(marker);
        invalidate();
    }

    public void removeMarker(ImageMarker marker) {
        markers.remove(marker);
        invalidate();
    }

    public void clearMarkers() {
        markers.clear();
        invalidate();
    }

    public List<ImageMarker> getImageMarkers() {
        return markers;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) {
            //Can't draw anything
        } else {
            Matrix matrix = getImageMatrix();
            // Drawable bounds in view pixels under the current matrix; markers and the frame are
            // placed against this rect.
            RectF rect = getDrawableRect(matrix);

            for (ImageMarker marker : markers) {
                //全局左上角覆盖物的x,y
                float[] xys = this.toViewCoords(marker.getLng(), marker.getLat());
                Bitmap bmp = marker.getBitmap();
                canvas.drawBitmap(bmp, xys[0] + marker.getXOffset(), xys[1] + marker.getYOffset(), paint);
            }

            float width = rect.width();
            float height = rect.height();
            // Acts only when the image is drawn shorter than the view. Example: a drawn height of
            // 400 in an 800-pixel view gives scale 2, so max 4, mid 3 and min 2.
            if (width > 1 && height > 1 && height < getHeight()) {
                float scale = getHeight() / height;
                if (!initialScaleSet) {
                    setMaxScale(scale * 2);
                    setMidScale(scale * 1.5f);
                    setMinScale(scale);
                    initialScaleSet = true;
                }

                // When the attacher is not at its initial scale, it is zoomed to the computed
                // scale about the view centre. The frame rect then grows by the extra width and
                // height, half on each side, to match that zoom for this draw.
                if (!attacher.isAtInitialScale()) {
                    float extraWidth = width * scale - width;
                    float extraHeight = height * scale - height;
                    attacher.zoomToPoint(scale, getWidth() / 2, getHeight() / 2);
                    rect.set(rect.left - extraWidth / 2, rect.top - extraHeight / 2, rect.right + extraWidth / 2, rect.bottom + extraHeight / 2);
                }
            }

            //画线框
            canvas.drawRect(rect, paint);


        }
    }

    /**
     * For each marker it converts the tap into bound coordinates and tests the tap against the
     * marker's drawn bitmap box. The first hit goes to the listener and ends the loop; with no
     * listener set, nothing is reported.
     */
    @Override
    public void onViewTap(View view, float x, float y) {
        for (ImageMarker marker : markers) {
            RectF rectF = getDisplayRect();
            float vWidth = rectF.width();
            float vHeight = rectF.height();

            float iWidth = maxX - minX;
            float iHeight = maxY - minY;
            // A linear map from the attacher's display rect into the bounds. Example: bounds 100
            // to 110, a rect with left 20 and width 500, and a tap at x 270 give 250 × 10 / 500 +
            // 100 = 105.
            float iX = (x - rectF.left) * iWidth / vWidth + minX;
            float iY = (y - rectF.top) * iHeight / vHeight + minY;

            Bitmap bmp = marker.getBitmap();
            // The hit box is the drawn bitmap in view pixels: its mapped position plus its pixel
            // offsets, spanning the bitmap size.
            float[] xys = this.toViewCoords(marker.getLng(), marker.getLat());
            float left = xys[0] + marker.getXOffset();
            float top = xys[1] + marker.getYOffset();
            float right = left + bmp.getWidth();
            float bottom = top + bmp.getHeight();
            boolean hit = (new RectF(left, top, right, bottom)).contains(x, y);
            if (hit && markerClickListener != null) {
                // iX is the X-bound (longitude) value and iY the Y-bound (latitude) value; the raw
                // view tap position follows them.
                markerClickListener.onMarkerClick(iX, iY, x, y, markers, marker);
                break;
            }
        }
    }

    /**
     * Maps a point linearly from the bounds onto the drawable rect, using its absolute distance
     * from minX and minY. Example: bounds 100 to 110 on a rect with left 20 and width 500 put lng
     * 104 at 4 × 50 + 20 = 220. Zero spans make the rate infinite or NaN.
     */
    protected float[] toViewCoords(float lng, float lat) {
        float lngOffset = Math.abs(minX - lng * 1.0f);
        float latOffset = Math.abs(minY - lat * 1.0f);
        Matrix matrix = getImageMatrix();
        RectF rectF = getDrawableRect(matrix);
        float totalLng = Math.abs(maxX - minX);
        float totalLat = Math.abs(maxY - minY);
        float offsetLngRate = rectF.width() / totalLng;
        float offsetLatRate = rectF.height() / totalLat;
        float x = lngOffset * offsetLngRate + rectF.left;
        float y = latOffset * offsetLatRate + rectF.top;
        return new float[]{x, y};
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        attacher.setOnClickListener(onClickListener);
    }

    @Override
    public boolean isZoomable() {
        return attacher.isZoomable();
    }

    @Override
    public RectF getDisplayRect() {
        return attacher.getDisplayRect();
    }

    @Override
    public float getMinScale() {
        return attacher.getMinScale();
    }

    @Override
    public float getMidScale() {
        return attacher.getMidScale();
    }

    @Override
    public float getMaxScale() {
        return attacher.getMaxScale();
    }

    @Override
    public float getScale() {
        return attacher.getScale();
    }

    @Override
    public ScaleType getScaleType() {
        return attacher.getScaleType();
    }

    /**
     * Starts from the drawable's intrinsic size and maps it through m. With no drawable it returns
     * an empty rect at the origin.
     */
    public RectF getDrawableRect(Matrix m) {
        RectF rect = new RectF();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            m.mapRect(rect);
        }
        return rect;
    }

    @Override
    public void setAllowParentInterceptOnEdge(boolean allowParentInterceptOnEdge) {
        attacher.setAllowParentInterceptOnEdge(allowParentInterceptOnEdge);
    }

    @Override
    public void setMinScale(float minScale) {
        attacher.setMinScale(minScale);
    }

    @Override
    public void setMidScale(float midScale) {
        attacher.setMidScale(midScale);
    }

    @Override
    public void setMaxScale(float maxScale) {
        attacher.setMaxScale(maxScale);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // ImageView's constructor can call this before attacher is assigned, hence the null check.
        // Later calls let the attacher update itself for the new image, and the resource and URI
        // setters below do the same.
        super.setImageDrawable(drawable);
        // Update attached data
        if (null != attacher) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Update attached data
        if (null != attacher) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // Update attached data
        if (null != attacher) {
            attacher.update();
        }
    }

    @Override
    public void setOnMatrixChangeListener(ZoomAttacher.OnMatrixChangeListener listener) {
        attacher.setOnMatrixChangeListener(listener);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        attacher.setOnLongClickListener(l);
    }

    @Override
    public void setOnScaleTapListener(ZoomAttacher.OnScaleTapListener onScaleTapListener) {
        attacher.setOnScaleTapListener(onScaleTapListener);
    }

    @Override
    public void setOnViewTapListener(ZoomAttacher.OnViewTapListener onViewTapListener) {
        attacher.setOnViewTapListener(onViewTapListener);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Before the attacher exists, the type is kept in pendingScaleType and applied at the end
        // of the constructor.
        if (null != attacher) {
            attacher.setScaleType(scaleType);
        } else {
            pendingScaleType = scaleType;
        }
    }

    @Override
    public void setZoomable(boolean zoomable) {
        attacher.setZoomable(zoomable);
    }

    @Override
    public void zoomTo(float scale, float focalX, float focalY) {
        attacher.zoomTo(scale, focalX, focalY);
    }

    @Override
    public void panBy(float dx, float dy) {
        attacher.panBy(dx, dy);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Each marker's bitmap is recycled when the view leaves the window, but the markers stay
        // in the list, so drawing them again after reattaching needs fresh bitmaps.
        attacher.cleanup();
        ImageMarker marker;
        Bitmap bitmap;
        for (int i = 0; i < markers.size(); i++) {
            marker = markers.get(i);
            bitmap = marker.getBitmap();
            bitmap.recycle();
        }
        super.onDetachedFromWindow();
    }

    public interface OnMarkerClickListener {
        /**
         * The first parameter gets the X-bound value and the second the Y-bound value from
         * onViewTap. Then come the view tap position, the full marker list and the hit marker.
         */
        void onMarkerClick(float lat, float lng, float x, float y, List<ImageMarker> markers, ImageMarker marker);
    }
}
