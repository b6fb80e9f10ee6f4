// Stand-in for MPAndroidChart 3.0.x (not served): base of the chart's parts; settings of the look are accepted and not
// drawn.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    public void setEnabled(boolean enabled) {
    }

    public void setTextSize(float size) {
    }

    public void setTextColor(int color) {
    }

    public void setYOffset(float yOffset) {
    }
}
