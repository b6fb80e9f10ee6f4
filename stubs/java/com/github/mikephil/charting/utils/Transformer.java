// Stand-in for MPAndroidChart 3.0.x (not served): the value-to-pixel transformer type that MoveViewJob.getInstance
// names.
package com.github.mikephil.charting.utils;

public class Transformer {
}
