/*
 * Draws a grey 270 degree track and over it an accent-coloured arc whose sweep is proportional to
 * the value given to setCurrentValues, with the rounded value and a percent sign centred in the
 * view. The arc sits in the largest square that fits, inset by the stroke width.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.util.DensityUtil;

/**
 * A 270 degree arc gauge with the current percentage (0 to 100) in its middle.
 */
public class ColorArcProgressBar extends View {

    /**
     * Android angles run clockwise from three o'clock, so the arc starts at lower left, passes
     * over the top and ends at lower right, leaving a 90 degree gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private float currentValue;

    public ColorArcProgressBar(Context context) {
        this(context, null);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = DensityUtil.dp2px(context, 6);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtil.dp2px(context, 16));
        textPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    public void setCurrentValues(float value) {
        // Out of range input is clamped: -5 becomes 0 and 150 becomes 100.
        currentValue = Math.max(0f, Math.min(100f, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = progressPaint.getStrokeWidth();
        // In a 200 by 100 px view with an 18 px stroke, size is 64, so the square spans 68 to 132
        // across and 18 to 82 down.
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        arcRect.set(left, top, left + size, top + size);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        // A value of 50 sweeps 135 degrees, half the track.
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * currentValue / 100f, false, progressPaint);
        // Shifting the baseline by half of ascent plus descent centres the text vertically on the
        // view's middle.
        canvas.drawText(Math.round(currentValue) + "%", getWidth() / 2f,
                getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
