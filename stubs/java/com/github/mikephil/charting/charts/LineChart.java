// Stand-in for MPAndroidChart 3.0.x (not served): line chart view; draws each data set as a plain polyline and the
// marker at the selected value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each data set is drawn only as straight segments; the mode, circles, value labels, highlight
     * lines and axes that MPAndroidChart draws are left out here.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float[] bounds = getVisibleBounds();
        RectF content = getContentRect();
        if (bounds == null || content.width() <= 0 || content.height() <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        for (ILineDataSet set : mData.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = content.left + (e.getX() - bounds[0]) / bounds[1] * content.width();
                float py = content.bottom - (e.getY() - bounds[2]) / bounds[3] * content.height();
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth() * density);
            int saveId = canvas.save();
            canvas.clipRect(content);
            canvas.drawPath(path, linePaint);
            canvas.restoreToCount(saveId);
        }
        if (mHighlighted != null && mMarker != null) {
            float px = content.left + (mHighlighted.getX() - bounds[0]) / bounds[1] * content.width();
            float py = content.bottom - (mHighlighted.getY() - bounds[2]) / bounds[3] * content.height();
            mMarker.draw(canvas, px, py);
        }
    }
}
