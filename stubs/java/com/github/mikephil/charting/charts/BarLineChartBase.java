// Stand-in for MPAndroidChart 3.0.x (not served): chart with x/y axes: keeps the visible x range and where it starts,
// maps values to pixels, and turns a tap into a selection of the nearest value of the first data set.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float visibleXRangeMinimum;
    private float lowestVisibleX = -Float.MAX_VALUE;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis();
        mAxisRight = new YAxis();
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Auto-scaling, scaling and dragging are switched by these setters in MPAndroidChart; here
     * they do nothing, and touches never zoom or pan the chart.
     */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
        invalidate();
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        visibleXRangeMinimum = minXRange;
        invalidate();
    }

    public void moveViewToX(float xValue) {
        lowestVisibleX = xValue;
        invalidate();
    }

    protected RectF getContentRect() {
        return new RectF(mExtraLeftOffset, mExtraTopOffset, getWidth() - mExtraRightOffset, getHeight() - mExtraBottomOffset);
    }

    /** Returns {lowest visible x, visible x range, lowest y, y range}, or null without entries. */
    protected float[] getVisibleBounds() {
        if (mData == null) {
            return null;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            return null;
        }
        if (mAxisLeft.isAxisMinCustom()) {
            yMin = mAxisLeft.getAxisMinimum();
        }
        float range = Math.max(visibleXRangeMinimum, Math.min(visibleXRangeMaximum, xMax - xMin));
        if (range <= 0) {
            range = 1;
        }
        float low = Math.max(xMin, Math.min(lowestVisibleX, xMax - range));
        // The y range here spans the data exactly, or starts at the left axis minimum, without the
        // space MPAndroidChart adds above and below by default.
        return new float[]{low, range, yMin, yMax > yMin ? yMax - yMin : 1};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        // Every finger lift selects the value of data set 0 nearest the tapped x, even after a
        // drag, whereas MPAndroidChart clears the selection when the same value is tapped again.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float[] bounds = getVisibleBounds();
            RectF content = getContentRect();
            if (bounds != null && content.width() > 0) {
                highlightValue(bounds[0] + (event.getX() - content.left) / content.width() * bounds[1], 0);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
