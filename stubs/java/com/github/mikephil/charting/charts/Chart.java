// Stand-in for MPAndroidChart 3.0.x (not served): base chart view: holds data, description, legend, marker and the
// selection listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * The description, legend and x axis are created so that their setters work, but none of them is
 * drawn here, unlike in MPAndroidChart.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    protected T mData;
    protected Description mDescription;
    protected Legend mLegend;
    protected XAxis mXAxis;
    protected IMarker mMarker;
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight mHighlighted;
    protected float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        setWillNotDraw(false);
        mDescription = new Description();
        mLegend = new Legend();
        mXAxis = new XAxis();
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mHighlighted = null;
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        float density = getResources().getDisplayMetrics().density;
        mExtraLeftOffset = left * density;
        mExtraTopOffset = top * density;
        mExtraRightOffset = right * density;
        mExtraBottomOffset = bottom * density;
        invalidate();
    }

    /**
     * No animation runs here and the chart just redraws at once, whereas MPAndroidChart animates x
     * and y over the given times.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void highlightValue(float x, int dataSetIndex) {
        if (mData == null || dataSetIndex < 0 || dataSetIndex >= mData.getDataSetCount()) {
            highlightValue(null);
            return;
        }
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(dataSetIndex);
        Entry closest = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (closest == null || Math.abs(e.getX() - x) < Math.abs(closest.getX() - x)) {
                closest = e;
            }
        }
        highlightValue(closest == null ? null : new Highlight(closest.getX(), closest.getY(), dataSetIndex));
    }

    protected void highlightValue(Highlight high) {
        Entry e = null;
        if (high != null) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(high.getDataSetIndex());
            for (int i = 0; i < set.getEntryCount() && e == null; i++) {
                if (set.getEntryForIndex(i).getX() == high.getX()) {
                    e = set.getEntryForIndex(i);
                }
            }
        }
        mHighlighted = e == null ? null : high;
        if (mHighlighted != null && mMarker != null) {
            mMarker.refreshContent(e, mHighlighted);
        }
        if (mSelectionListener != null) {
            if (mHighlighted == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, mHighlighted);
            }
        }
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
