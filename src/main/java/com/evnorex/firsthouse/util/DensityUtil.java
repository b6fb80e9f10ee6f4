/*
 * Converts dp and sp to pixels with the current display metrics, and reads screen, status bar,
 * action bar and navigation bar sizes from resources. The four dp conversions all go through dp2px
 * and give identical results.
 */
package com.evnorex.firsthouse.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.example.administrator.loancalculate.util.StatusBarUtils;

/**
 * dp/sp to pixel conversion and screen, status bar, toolbar and navigation bar sizes.
 */
public class DensityUtil {

    /**
     * Rounds to the nearest pixel.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds half up for positive values, e.g. 10 dp at density
        // 2.75 is 27.5 + 0.5 = 28 px; for negative values the cast truncates toward zero, so they
        // are not rounded the same way.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dipToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static float spToPx(Context context, int spValue) {
        // Unlike dp2px this is not rounded, and it follows the user's font size setting as well as
        // density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }

    /**
     * The theme's action bar size; 0 when the theme has none.
     */
    public static int getToolbarHeight(Context context) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * A device without a hardware menu key draws its navigation bar on screen.
     */
    public static boolean hasNavigationBar() {
        Resources res = Resources.getSystem();
        // Reads the framework's own bool resource; when the device does not define it, the answer
        // is false.
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId > 0) {
            return res.getBoolean(resourceId);
        }
        return false;
    }

    public static int getNavBarHeight(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // Gives 0 when the framework has no such dimension; otherwise it is the defined height,
        // whether or not the bar is shown.
        return resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
    }
}
