/*
 * Switches the status bar icons between dark and light for an activity.
 */
package com.example.administrator.loancalculate.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 设置状态栏字体颜色
 */
public class StatusBarHelper {

    public static void setFontDark(Activity activity, boolean dark) {
        // From API 23, only the light-status-bar flag is changed and the other system UI flags are
        // kept. Older versions go to StatusBarUtils instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            StatusBarUtils.setFlymeStatusBarDarkIcon(activity.getWindow(), dark);
        }
    }
}
