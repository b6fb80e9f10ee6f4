/*
 * Tracks the live activities in creation order: onActivityCreated appends and onActivityDestroyed
 * removes, and the other callbacks do nothing. The lookups and bulk finishes walk that list,
 * matching classes exactly, so a subclass of the given class is neither found nor finished.
 */
package com.evnorex.firsthouse.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are alive, oldest first; SeeHouseApplication registers it for the
 * lifecycle callbacks.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStack instance = new ActivityStack();

    /**
     * Filled only by the lifecycle callbacks, so it stays empty until this instance is registered
     * with the Application.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public boolean hasActivity(Class<?> clss) {
        for (Activity activity : activities) {
            if (activity.getClass() == clss) {
                return true;
            }
        }
        return false;
    }

    public void finishActivitiesOfClass(Class<?> clss) {
        // The loop walks a copy, so a removal from the list during the loop cannot throw a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == clss) {
                activity.finish();
            }
        }
    }

    public void finishAllActivities() {
        // Same copy as above; finish() only requests the close, and each entry leaves the list
        // later through onActivityDestroyed.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * Finishes every tracked activity; nothing here ends the process.
     */
    public void exitApp() {
        finishAllActivities();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removing by identity keeps hasActivity accurate once a screen is gone, even while other
        // instances of the same class remain.
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
