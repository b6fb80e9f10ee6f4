// Stand-in for the old EaseUI 3.x (Hyphenate demo UI module, not published): keeps the stack of activities in front.
package com.hyphenate.easeui.controller;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class EaseUI {
    private static final EaseUI instance = new EaseUI();
    private final List<Activity> activityList = new ArrayList<>();

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return instance;
    }

    public synchronized void pushActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public synchronized void popActivity(Activity activity) {
        activityList.remove(activity);
    }
}
