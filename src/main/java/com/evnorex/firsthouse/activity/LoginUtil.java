package com.evnorex.firsthouse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baoyz.treasure.Treasure;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.util.AppSettings;

/**
 * Runs a callback once the user is logged in, first opening LoginActivity through this screen if
 * needed.
 */

public class LoginUtil extends BaseActivity {

    private static LoginCallback pendingCallback;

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
            pendingCallback = callback;
            context.startActivity(new Intent(context, LoginUtil.class));
        }
    }

    /**
     * Opens LoginActivity for its result, which onActivityResult hands to the pending callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, LoginActivity.class), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        finish();

        if (resultCode == 1001 && pendingCallback != null) {
            pendingCallback.onLoggedIn();
        }
        pendingCallback = null;
    }
}
