/*
 * Identifies the system build by comparing Build.MANUFACTURER and Build.DISPLAY with fixed names,
 * ignoring case.
 */
package com.example.administrator.loancalculate.util;

import android.os.Build;

/**
 * 判断系统ROM
 */
public class RomUtils {

    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }
}
