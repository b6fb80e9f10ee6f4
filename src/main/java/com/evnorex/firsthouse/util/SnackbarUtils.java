/*
 * Shows short messages either as a toast or as a TSnackbar anchored to a view. Toasts go through
 * one shared PicToast kept in static fields along with the gravity it was built with. That toast
 * is reused, with a new icon and text, so a new message replaces the one on screen. Before Ice
 * Cream Sandwich the previous toast is cancelled before it is reused. Snackbars get fixed colours
 * and an optional top margin, and the network-error variant appears only while
 * AppConfig.networkConnected is false.
 */
package com.evnorex.firsthouse.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidadvance.topsnackbar.TSnackbar;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.views.PicToast;

public class SnackbarUtils {

    /**
     * One shared toast, rebuilt only when the requested value differs from currentGravity.
     */
    private static PicToast currentToast;
    /**
     * Starts at CENTER, but currentToast starts null, so the first call builds a toast regardless;
     * the value only matters once a toast exists.
     */
    private static int currentGravity = Gravity.CENTER;

    /**
     * Posts to the activity's UI thread so worker threads can trigger a toast; a null or empty
     * message is dropped before anything is posted.
     */
    public static void showToastOnUiThread(final Activity context, final String message) {
        if (!TextUtils.isEmpty(message)) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(message);
                }
            });
        }
    }

    /**
     * Uses CENTER in every case; if the shared toast was last built by showToastWithDuration with
     * another gravity, it is rebuilt here.
     */
    public static void showToastWithIcon(@DrawableRes int src,
                                         String message) {
        if (!TextUtils.isEmpty(message)) {
            // Cancelling happens only on versions older than Ice Cream Sandwich; newer versions
            // update and re-show the existing toast directly.
            if (currentToast != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                currentToast.cancel();
            }
            // Example: after showToastWithDuration(msg, Gravity.TOP), currentGravity is TOP, so
            // this branch builds a new CENTER toast and resets currentGravity to CENTER.
            if (currentToast == null || currentGravity != Gravity.CENTER) {
                currentToast = PicToast.createWithGravity(SeeHouseApplication.appContext,
                        message, Toast.LENGTH_SHORT, Gravity.CENTER);
                currentGravity = Gravity.CENTER;
            }
            // The icon set here stays on the shared toast until the next call replaces it.
            currentToast.setIcon(src);
            currentToast.setText(message);
            currentToast.show();
        }
    }

    public static void showToast(String message) {
        showToastWithDuration(message, Gravity.CENTER);
    }

    /**
     * gravity goes to createWithGravity in the place where showToastWithIcon passes
     * Gravity.CENTER, with Toast.LENGTH_SHORT. Empty messages are ignored.
     */
    public static void showToastWithDuration(String message, int gravity) {
        if (!TextUtils.isEmpty(message)) {
            if (currentToast != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                currentToast.cancel();
            }
            if (currentToast == null || currentGravity != gravity) {
                currentToast = PicToast.createWithGravity(SeeHouseApplication.appContext,
                        message, Toast.LENGTH_SHORT, gravity);
                currentGravity = gravity;
            }
            // Resets the icon to the transparent colour resource, because the shared toast may
            // still carry an icon left by showToastWithIcon.
            currentToast.setIcon(R.color.transparent);
            currentToast.setText(message);
            currentToast.show();
        }
    }

    public static void showSnackbar(View view, String message) {
        showSnackbarWithMargin(view, 0, message);
    }

    public static void showSnackbarWithMargin(View view, int margin, String message) {
        if (!TextUtils.isEmpty(message)) {
            TSnackbar bar = TSnackbar.make(view, message, -1);
            View coverView = bar.getView();
            coverView.setBackgroundColor(Color.parseColor("#d5e9f7"));
            // snackbar_text is looked up inside the TSnackbar's own view and cast to TextView to
            // restyle the message.
            TextView coverText = (TextView) coverView.findViewById(R.id.snackbar_text);
            coverText.setTextColor(Color.parseColor("#2a90d7"));
            coverText.setTextSize(15);
            coverText.setGravity(Gravity.CENTER);
            // setElevation exists only from Lollipop, so the shadow is removed behind a version
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                coverView.setElevation(0);
            }
            // A margin of 0 leaves layout params untouched. Otherwise the params class is picked
            // by the parent of view: CoordinatorLayout params for a CoordinatorLayout parent,
            // FrameLayout params for any other. Any exception from the cast or update is
            // swallowed, and the bar then shows without the margin.
            if (margin != 0) {
                try {
                    if (view.getParent() instanceof CoordinatorLayout) {
                        CoordinatorLayout.LayoutParams params =
                                (CoordinatorLayout.LayoutParams) coverView.getLayoutParams();
                        params.setMargins(0, margin, 0, 0);
                        coverView.setLayoutParams(params);
                    } else {
                        FrameLayout.LayoutParams params =
                                (FrameLayout.LayoutParams) coverView.getLayoutParams();
                        params.setMargins(0, margin, 0, 0);
                        coverView.setLayoutParams(params);
                    }
                } catch (Exception ignored) {
                    //ignored
                }
            }
            bar.show();
        }
    }

    /**
     * Shows nothing while AppConfig.networkConnected is true; showNetworkErrorWithMargin
     * repeats the check, so direct callers follow the same rule.
     */
    public static void showNetworkErrorIfOffline(View containerView) {
        if(!AppConfig.networkConnected){
            showNetworkErrorWithMargin(containerView,0);
        }
    }

    public static void showNetworkErrorWithMargin(View containerView, int margin) {
        if(!AppConfig.networkConnected){
            TSnackbar bar =
                    TSnackbar.make(containerView, "网络不给力,请检查网络设置", -1);
            bar.addIcon(R.mipmap.toast_icon_warn,22);
            // The 10dp icon padding is converted to pixels for the screen density through
            // DensityUtil.
            bar.setIconPadding(DensityUtil.dip2px(SeeHouseApplication.appContext, 10));
            View coverView = bar.getView();
            coverView.setBackgroundColor(Color.parseColor("#fff2ba"));
            TextView coverText = (TextView) coverView.findViewById(R.id.snackbar_text);
            coverText.setTextColor(Color.parseColor("#333333"));
            coverText.setTextSize(15);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                coverView.setElevation(0);
            }
            // Same margin handling as showSnackbarWithMargin, with the params class chosen by
            // containerView's parent.
            if (margin != 0) {
                try {
                    if (containerView.getParent() instanceof CoordinatorLayout) {
                        CoordinatorLayout.LayoutParams params =
                                (CoordinatorLayout.LayoutParams) coverView.getLayoutParams();
                        params.setMargins(0, margin, 0, 0);
                        coverView.setLayoutParams(params);
                    } else {
                        FrameLayout.LayoutParams params =
                                (FrameLayout.LayoutParams) coverView.getLayoutParams();
                        params.setMargins(0, margin, 0, 0);
                        coverView.setLayoutParams(params);
                    }
                } catch (Exception ignored) {
                    //ignored
                }
            }
            bar.show();
        }
    }
}
