package com.evnorex.firsthouse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnorex.firsthouse.activity.MainActivity;
import com.evnorex.firsthouse.activity.SplashActivity;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.server.ApiServer;
import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

/** Runs the app as the system would: the API stand-in, the launcher intent, the activities the app starts. */
public final class AppRunner {

    private AppRunner() {
    }

    /**
     * A fresh API stand-in on a free loopback port, with the default seed, and the app pointed at it; the event bus
     * loses the subscribers that screens of earlier tests left on it, and ButterKnife's click guard (which turns itself on
     * again from the main looper) is on even when an earlier test ended right after a click; calls an earlier test left
     * open are cancelled.
     */
    public static ApiServer startServer() throws Exception {
        Field bus = RxBus.class.getDeclaredField("instance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
        ApiServer server = ApiServer.start(0, new File(ApiServer.DEFAULT_SEED));
        System.setProperty("firsthouse.api.url", server.baseUrl());
        AppConfig.apiBaseUrl = server.baseUrl();
        AppConfig.webBaseUrl = server.baseUrl();
        AppConfig.imageApiUrl = server.baseUrl();
        return server;
    }

    /** The manifest's MAIN/LAUNCHER intent, with a deep link as its data when one is given. */
    public static Intent launcherIntent(String link) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (link != null) {
            intent.setData(Uri.parse(link));
        }
        return intent;
    }

    /**
     * Starts the activity an intent names, then follows whatever the app opens next; returns the one on top. The main
     * screen is first let settle: its start-up worker registers its network receiver, then sends the config requests
     * whose answers rebuild the tabs and lists. The splash is let count down its cached picture until it opens the next screen.
     */
    public static Activity launch(Intent intent, long millis) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        if (activity instanceof SplashActivity) {
            until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null || activity.isFinishing(), 10000);
        }
        if (activity instanceof MainActivity) {
            until(() -> shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)), 10000);
            settle();
        }
        return follow(activity, millis);
    }

    /** Lets the app run for a while, then opens each activity it started, as the system would. */
    public static Activity follow(Activity current, long millis) throws Exception {
        run(millis);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null || next.getComponent() == null ? current : launch(next, millis);
    }

    /** Runs the main looper until the app starts an activity (on a network answer, most often), at most ten seconds; follows it. */
    public static Activity opened(Activity current) throws Exception {
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
        return follow(current, 300);
    }

    /** Runs the app until no request is open (the answers a screen waits for have come), then lets the looper turn. */
    public static void settle() throws Exception {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        run(300);
        until(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0, 10000);
        run(300);
    }

    /** Runs the main looper for the given time, letting network threads post their answers back. */
    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
            for (int i = 0; i < 200 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) {
                Thread.sleep(10);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (network answers come when they come); gives up once the given time
     * has passed both in real time and on the app's clock (a busy machine slows the app down as well).
     */
    public static boolean until(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        for (long t = 0; !condition.getAsBoolean() && (t < millis || System.currentTimeMillis() < end); t += 100) {
            run(100);
        }
        return condition.getAsBoolean();
    }

    /** Runs the main looper until the activity shows the text, for at most ten seconds; whether it does. */
    public static boolean shows(Activity activity, String text) throws InterruptedException {
        return until(() -> texts(activity.getWindow().getDecorView()).contains(text), 10000);
    }

    /** The texts a user sees on the screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Prints the activity on top and its texts, and draws the screen into a PNG. */
    public static void report(Activity top, File png) throws IOException {
        View root = top.getWindow().getDecorView();
        System.out.println("Activity on top: " + top.getClass().getName());
        System.out.println("Texts shown: " + texts(root));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
