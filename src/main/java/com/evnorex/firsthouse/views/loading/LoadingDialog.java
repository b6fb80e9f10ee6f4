/*
 * Shows a loading dialog through static helpers. showLoadingDialog records the caller's context
 * and checks that it is non-null and is not an Activity that is finishing. Only then does it build
 * a dialog with the NoBgDialog theme and the diloag_loading layout, pin it to the top of the
 * window and show it. The static dialog field holds the most recent dialog that was shown, and
 * that is what the caller gets back.
 */
package com.evnorex.firsthouse.views.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.evnorex.firsthouse.R;

public class LoadingDialog extends Dialog {
    /**
     * Shared by every call and overwritten on each showLoadingDialog call, even when the context
     * then fails the check.
     */
    private static Context ownerContext;
    private static LoadingDialog dialog;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static LoadingDialog createDialog(Context context) {
        LoadingDialog loadingDialog = new LoadingDialog(context, R.style.NoBgDialog);
        loadingDialog.setContentView(R.layout.diloag_loading);
        loadingDialog.getWindow().getAttributes().gravity = Gravity.TOP;
        return loadingDialog;
    }

    /**
     * Returns the last dialog created and shown here; with an invalid context it is the previous
     * one, or null.
     */
    public static Dialog showLoadingDialog(Context context, boolean isCancelable) {
        showDialog(context, isCancelable);
        return dialog;
    }

    private static void showDialog(Context context, boolean isCancelable) {
        ownerContext = context;
        if (isContextValid()) {
            dialog = createDialog(context);
            // Order matters here: setCanceledOnTouchOutside(true) also makes the dialog
            // cancelable, so setCancelable must run afterwards for a false isCancelable to take
            // effect.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(isCancelable);
            dialog.show();
        }
    }

    private static boolean isContextValid() {
        if (ownerContext == null) {
            return false;
        }
        // Non-Activity contexts pass as long as they are non-null. An Activity passes only while
        // it is not finishing.
        return !(ownerContext instanceof Activity) || !((Activity) ownerContext).isFinishing();
    }

}
