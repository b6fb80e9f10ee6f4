/*
 * Holds callbacks waiting on runtime permission results, keyed by permission name, in one
 * process-wide instance. Callers register an action with addAction before requesting a permission.
 * The result handler then passes the request's permission and result arrays to
 * notifyPermissionsChange, which fires and drops the actions for each permission that has a
 * result.
 */
package com.evnorex.firsthouse.im.permission;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运行时权限结果分发
 */
public class PermissionsManager {

    private static PermissionsManager instance;

    private final Map<String, List<PermissionsResultAction>> pendingActions = new HashMap<>();

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public synchronized void addAction(String permission, PermissionsResultAction action) {
        List<PermissionsResultAction> actions = pendingActions.get(permission);
        if (actions == null) {
            actions = new ArrayList<>();
            pendingActions.put(permission, actions);
        }
        actions.add(action);
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            // remove makes each action one-shot: a later result for the same permission finds
            // nothing unless an action was added again. Permissions with no registered action are
            // skipped.
            List<PermissionsResultAction> actions = pendingActions.remove(permissions[i]);
            if (actions == null) {
                continue;
            }
            for (PermissionsResultAction action : actions) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    action.onGranted();
                } else {
                    action.onDenied(permissions[i]);
                }
            }
        }
    }

    public interface PermissionsResultAction {
        void onGranted();

        void onDenied(String permission);
    }
}
