package com.evnorex.firsthouse;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.evnorex.firsthouse.util.LocationHelper;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

/** What a user does on the new-house screens: open the house tab, open what a tap starts, fill the sign-up dialog. */
public final class HouseSteps {

    private HouseSteps() {
    }

    /**
     * Launches the app and taps the house tab once the start has settled (AppRunner.launch) and the requests sent
     * since have their answers (the campaign-entry answer switches back to the home tab). Returns the main screen.
     */
    public static Activity houseTab() throws Exception {
        Activity main = AppRunner.launch(AppRunner.launcherIntent(null), 1000);
        AppRunner.settle();
        main.findViewById(R.id.ly_tab_menu_seek_house).performClick();
        shows(main, "快速找房");
        return main;
    }

    /** From the house tab: 快速找房, then the house with this name in the list; returns its detail once shown and its requests have settled. */
    public static Activity detail(String name) throws Exception {
        Activity list = open(houseTab(), "快速找房");
        shows(list, name);
        Activity detail = open(list, name);
        shows(detail, "王顾问");
        AppRunner.settle();
        return detail;
    }

    /** Taps the text (its nearest ancestor that takes taps) and opens the screen the tap started. */
    public static Activity open(Activity from, String text) throws Exception {
        tap(from.getWindow().getDecorView(), text);
        return AppRunner.follow(from, 500);
    }

    public static void tap(View root, String text) throws Exception {
        View view = UserSteps.find(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View
                && !(view.getParent() instanceof android.widget.AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        AppRunner.run(300);
    }

    /** Taps the view and opens the screen the tap started. */
    public static Activity open(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        return AppRunner.follow(from, 500);
    }

    /** Lets the app run until the screen shows the text (network answers arrive in their own time); true if it does. */
    public static boolean shows(Activity screen, String text) throws Exception {
        return until(() -> texts(screen).contains(text));
    }

    /** Runs the app until the condition holds, for at most 15 s (real and on the app's clock, as AppRunner.until). */
    public static boolean until(BooleanSupplier condition) throws Exception {
        return AppRunner.until(condition, 15000);
    }

    public static List<String> texts(Activity screen) {
        return AppRunner.texts(screen.getWindow().getDecorView());
    }

    public static List<String> texts(View view) {
        return AppRunner.texts(view);
    }

    /** Scrolls every list on the screen to its end, so its last rows are laid out. */
    public static void scrollDown(View view) throws Exception {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            ((RecyclerView) view).scrollToPosition(((RecyclerView) view).getAdapter().getItemCount() - 1);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scrollDown(((ViewGroup) view).getChildAt(i));
        }
        AppRunner.run(200);
    }

    /** Fills the dialog on top: a phone and the SMS code the stand-in sent to it (when a phone is given); taps confirm. */
    public static Dialog signUp(com.evnorex.firsthouse.server.ApiServer server, String phone, String confirm) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        if (phone != null) {
            ((EditText) root.findViewById(R.id.et_phone_num_sign_up_not_login)).setText(phone);
            root.findViewById(R.id.tv_get_code_sign_up_view).performClick();
            until(() -> server.smsCode(phone) != null);
            ((EditText) root.findViewById(R.id.et_sms_code_sign_up_view)).setText(server.smsCode(phone));
        }
        UserSteps.find(root, confirm).performClick();
        return dialog;
    }

    /** The text of the last toast shown. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView());
    }

    private static String text(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** Taps the map where a marker stands, once the answers drawing the markers have come. */
    public static void tapMap(Activity activity, String lat, String lng) throws Exception {
        tapMap(activity, LocationHelper.convertCoordinate(lat, lng));
    }

    /** Taps the map where a marker stands at this point of the map, once the answers drawing the markers have come. */
    public static void tapMap(Activity activity, LatLng point) throws Exception {
        AppRunner.settle();
        MapView mapView = activity.findViewById(R.id.map_view);
        Point p = mapView.getMap().getProjection().toScreenLocation(point);
        long now = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
        AppRunner.settle();
    }

}
