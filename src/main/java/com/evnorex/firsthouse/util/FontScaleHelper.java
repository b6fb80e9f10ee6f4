/*
 * Reads and writes one float in a private preferences file; setScale uses apply, so the new value
 * is readable at once while the disk write happens later.
 */
package com.evnorex.firsthouse.util;

import android.content.Context;

/**
 * The news text scale the user picked, 1.0 until set.
 */
public class FontScaleHelper {

    private static final String PREFS = "font_scale";
    private static final String KEY_SCALE = "scale";

    public static float getScale(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getFloat(KEY_SCALE, 1.0f);
    }

    public static void setScale(Context context, float scale) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putFloat(KEY_SCALE, scale).apply();
    }
}
