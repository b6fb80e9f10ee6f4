package com.evnorex.firsthouse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evnorex.firsthouse.activity.LoginActivity;
import com.evnorex.firsthouse.server.ApiServer;
import com.evnorex.firsthouse.views.SupportScrollEventWebView;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

/** What a user does on screen, for the job tests: sign in by SMS code, tap a text, touch a view, let a web page render. */
public final class UserSteps {

    private UserSteps() {
    }

    /** Signs in on the login screen with the code the stand-in sends to the phone. */
    public static void signIn(ApiServer server, String phone) throws Exception {
        Activity login = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), 200);
        ((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
        login.findViewById(R.id.tv_sms_code).performClick();
        AppRunner.until(() -> server.smsCode(phone) != null, 10000);
        ((EditText) login.findViewById(R.id.edit_sms_code)).setText(server.smsCode(phone));
        // The code button's tap shuts ButterKnife's click guard until the main looper turns, which the wait above skips
        // when the code is already there.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        login.findViewById(R.id.btn_login).performClick();
        AppRunner.until(() -> com.baoyz.treasure.Treasure.get(login, com.evnorex.firsthouse.util.AppSettings.class).getLoginEntity() != null, 10000);
        AppRunner.run(300);
    }

    /** The shown view with this text, or null. */
    public static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view of this type in the tree. */
    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row that shows this text. */
    public static View row(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the nearest view around this text that reacts to a tap (its list row, most often). */
    public static void tap(Activity activity, String text) throws Exception {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppRunner.run(300);
    }

    /** Touches the middle of the view as a finger would: the window gives the touch to whatever is drawn on top there. */
    public static void touch(View view) throws Exception {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppRunner.run(300);
    }

    /** The web views of the screen draw their pages, as the browser engine would (Robolectric has none). */
    public static void render(View view) throws Exception {
        draw(view);
        AppRunner.run(300);
    }

    private static void draw(View view) throws Exception {
        if (view instanceof SupportScrollEventWebView) {
            Field listener = SupportScrollEventWebView.class.getDeclaredField("onRenderListener");
            listener.setAccessible(true);
            if (listener.get(view) != null) {
                ((SupportScrollEventWebView.OnRenderListener) listener.get(view)).onRender();
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            draw(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Taps the row of a list or grid that shows this text. */
    public static void tapItem(Activity screen, int list, String text) throws Exception {
        AdapterView<?> view = screen.findViewById(list);
        for (int i = 0; i < view.getChildCount(); i++) {
            if (AppRunner.texts(view.getChildAt(i)).contains(text)) {
                view.performItemClick(view.getChildAt(i), i, i);
            }
        }
        AppRunner.run(300);
    }

    /** What the image selector hands back: a picked picture, compressed as the screens ask. */
    public static ArrayList<LocalMedia> pickedPicture(Activity screen) throws Exception {
        File file = new File(screen.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Parcel parcel = Parcel.obtain();
        parcel.writeString(file.getPath());
        parcel.writeString(file.getPath());
        parcel.writeString(null);
        parcel.writeLong(0);
        parcel.writeInt(1);
        parcel.writeString("image/png");
        parcel.writeByte((byte) 1);
        parcel.writeByte((byte) 0);
        parcel.setDataPosition(0);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.CREATOR.createFromParcel(parcel));
        parcel.recycle();
        return picked;
    }
}
