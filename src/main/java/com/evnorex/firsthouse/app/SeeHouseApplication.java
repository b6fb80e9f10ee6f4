package com.evnorex.firsthouse.app;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The application: starts on the stored base URL, keeps the context and the screen size for the
 * code that has no Context at hand. MainActivity writes the screen size again once it has a window.
 */
public class SeeHouseApplication extends Application {

    public static Context appContext;

    public static int screenWidth;

    public static int screenHeight;

    private static SeeHouseApplication instance;

    public static Context getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        // The base URL the hidden server switch stored, else the system property's.
        AppConfig.apiBaseUrl = getSharedPreferences("userpreferences", Context.MODE_PRIVATE).getString("serviceaddress", AppConfig.apiBaseUrl);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}
