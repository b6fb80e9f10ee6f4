// Stand-in for MPAndroidChart 3.0.x (not served): the chart's legend (not drawn).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    public enum LegendDirection {
        LEFT_TO_RIGHT, RIGHT_TO_LEFT
    }

    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }

    /**
     * These settings are ignored because the legend is never drawn here, unlike in MPAndroidChart.
     */
    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
    }

    public void setOrientation(LegendOrientation value) {
    }

    public void setDirection(LegendDirection value) {
    }

    public void setForm(LegendForm value) {
    }

    public void setDrawInside(boolean value) {
    }

    public void setWordWrapEnabled(boolean enabled) {
    }
}
