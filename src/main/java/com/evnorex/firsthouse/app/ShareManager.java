/*
 * Passes the signed-in user's push alias to JPush, setting it or deleting it according to the
 * action code in AliasParams.
 */
package com.evnorex.firsthouse.app;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets or deletes the push alias (the signed-in user) with JPush.
 */
public class ShareManager {

    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;

    private static final ShareManager instance = new ShareManager();

    public static ShareManager getInstance() {
        return instance;
    }

    public void handleAction(Context context, int sequence, AliasParams params) {
        // Null params or params not flagged as an alias action are ignored, and so is any action
        // code other than 2 or 3.
        if (params == null || !params.isAliasAction) {
            return;
        }
        if (params.action == ACTION_SET) {
            // The sequence is handed to JPush unchanged, so the caller can match JPush's result to
            // this request.
            JPushInterface.setAlias(context, sequence, params.alias);
        } else if (params.action == ACTION_DELETE) {
            JPushInterface.deleteAlias(context, sequence);
        }
    }

    public static class AliasParams {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
