// Stand-in for the Baidu Map SDK 4.x (not served; native code): a plain view holding its BaiduMap; it draws the
// lines and the markers' images at their projected points, shows the info window view, and turns a tap into a marker click or a map
// click.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public final class MapView extends FrameLayout {
    private final BaiduMap map;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        BitmapDescriptorFactory.setResources(context.getApplicationContext().getResources());
        map = new BaiduMap(this);
    }

    public final BaiduMap getMap() {
        return map;
    }

    /**
     * Empty here, unlike the SDK, which pauses and resumes its map rendering with the host's
     * lifecycle.
     */
    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onDestroy() {
        map.clear();
    }

    /**
     * This and the two methods below do nothing, unlike the SDK, which shows, hides or places its
     * zoom buttons and scale bar.
     */
    public void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
    }

    public void setScaleControlPosition(Point point) {
    }

    void showInfoWindowView(InfoWindow window) {
        Point point = map.getProjection().toScreenLocation(window.position);
        window.view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = point.x - window.view.getMeasuredWidth() / 2;
        params.topMargin = point.y - window.view.getMeasuredHeight() + window.yOffset;
        addView(window.view, params);
    }

    static boolean hit(Marker marker, Projection projection, float x, float y) {
        Bitmap bitmap = marker.icon == null ? null : marker.icon.getBitmap();
        if (bitmap == null || marker.position == null) {
            return false;
        }
        Point p = projection.toScreenLocation(marker.position);
        float left = p.x - bitmap.getWidth() * marker.anchorX;
        float top = p.y - bitmap.getHeight() * marker.anchorY;
        return x >= left && x <= left + bitmap.getWidth() && y >= top && y <= top + bitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Polyline) {
                Polyline line = (Polyline) overlay;
                linePaint.setColor(line.color);
                linePaint.setStrokeWidth(line.width);
                Point from = projection.toScreenLocation(line.points.get(0));
                for (int i = 1; i < line.points.size(); i++) {
                    Point to = projection.toScreenLocation(line.points.get(i));
                    canvas.drawLine(from.x, from.y, to.x, to.y, linePaint);
                    from = to;
                }
            } else if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                Bitmap bitmap = marker.icon == null ? null : marker.icon.getBitmap();
                if (bitmap != null && marker.position != null) {
                    Point p = projection.toScreenLocation(marker.position);
                    canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() * marker.anchorX, p.y - bitmap.getHeight() * marker.anchorY, null);
                }
            }
        }
    }

    /**
     * Only a tap is handled, as a click at the release point; dragging or pinching doesn't move
     * the map, unlike the SDK, whose gestures pan and zoom it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            map.performClick(event.getX(), event.getY());
            return true;
        }
        return super.onTouchEvent(event);
    }
}
