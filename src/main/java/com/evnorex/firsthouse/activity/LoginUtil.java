package com.evnorex.firsthouse.activity;

import android.content.Context;
import android.content.Intent;

import com.baoyz.treasure.Treasure;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.util.AppSettings;

import java.lang.ref.WeakReference;

/**
 * Runs a callback once the user is logged in, opening LoginActivity first if needed.
 */

public class LoginUtil extends BaseActivity {

    private static WeakReference<LoginCallback> pendingCallback;

    public interface LoginCallback {
        /**
         * Called when the user is logged in.
         */
        void onLoggedIn();

        /**
         * Called before LoginActivity is opened because the user is not logged in.
         */
        void onLoginRequired();
    }

    /**
     * Opens LoginActivity if the user isn't logged in.
     *
     * @param context  used to read the settings and to start LoginActivity
     * @param callback notified about the login state
     */
    public static void requireLogin(Context context, LoginCallback callback) {
        AppSettings appSettings = Treasure.get(context, AppSettings.class);
        if (appSettings != null && appSettings.getLoginEntity() != null) {
            callback.onLoggedIn();
        } else {
            callback.onLoginRequired();
            pendingCallback = new WeakReference<>(callback);
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        finish();

        if (resultCode == 1001) {
            pendingCallback.get().onLoggedIn();
        }
        pendingCallback.clear();
        pendingCallback = null;
    }
}
