/*
 * Constant style values: every field of an interface is implicitly public, static and final.
 */
package com.evnorex.firsthouse.views.style;

public interface DialogStyle {
    int titleColor = 60;
    int dividerWidth = 0;
    int buttonHeight = 60;
    float scaleFactor = 1.0f;
    float defaultOffset = 0.0f;
    int maxWidth = 800;
    String emptyText = "";
    int textPadding = 16;
    int shadowColor = -16777216;
}
