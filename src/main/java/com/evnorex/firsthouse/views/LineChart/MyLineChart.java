/*
 * Adds no behaviour to the MPAndroidChart LineChart; its three constructors pass straight to the
 * library's, so the chart can be declared in XML layouts.
 */
package com.evnorex.firsthouse.views.LineChart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

/**
 * The price trend chart of the house and village pages.
 */
public class MyLineChart extends LineChart {

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
