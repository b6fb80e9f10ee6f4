// Stand-in for MPAndroidChart 3.0.x (not served): a job moving the view port; nothing is pooled or moved here.
package com.github.mikephil.charting.jobs;

import android.view.View;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MoveViewJob implements Runnable {
    public static MoveViewJob getInstance(ViewPortHandler viewPortHandler, float xValue, float yValue, Transformer trans, View v) {
        return new MoveViewJob();
    }

    @Override
    public void run() {
    }
}
