/*
 * Tests app start through the launcher intent against a per-test API server, with native graphics
 * and a fixed screen size so the start screen can be rendered to an image. The first test also
 * serves as a command: -Dstart writes a screenshot, and -Dstart.link starts from a deep link, in
 * which case the main-screen checks are skipped. Other tests cover deep links, a cached splash
 * with a countdown, refreshing a signed-in user at start, and tab switching with the double-back
 * exit.
 */
package com.evnorex.firsthouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.app.CacheKeys;
import com.evnorex.firsthouse.im.cache.UserCacheManager;
import com.evnorex.firsthouse.server.ApiServer;
import com.evnorex.firsthouse.util.AppSettings;
import com.google.gson.JsonObject;
import com.baoyz.treasure.Treasure;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The start: the launcher's splash, then the main screen. Also the README's start command (-Dstart=1, -Dstart.link=...). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startShowsTheMainScreenWithNewsAndCachedConfigs() throws Exception {
        // With no property set, link is null and the launcher starts normally.
        String link = System.getProperty("start.link");
        Activity top = AppRunner.launch(AppRunner.launcherIntent(link), 2000);
        if (System.getProperty("start") != null) {
            // The screenshot is written to target/start.png only when -Dstart is given.
            AppRunner.report(top, new File("target/start.png"));
        }
        // A link may land on any screen, so the main-screen checks only run for a plain start.
        if (link == null) {
            assertEquals(MainActivity.class, top.getClass());
            List<String> texts = AppRunner.texts(top.getWindow().getDecorView());
            // The first news title from the server table must appear on the home screen.
            String firstNews = server.table("news").get(0).getAsJsonObject().get("newsTitle").getAsString();
            assertTrue(texts.toString(), texts.contains(firstNews) && texts.contains("首页") && texts.contains("我的"));
            // The three configs loaded at start must be held in the static MainActivity.dataCache.
            assertNotNull(MainActivity.dataCache.get(CacheKeys.searchListConfigKey));
            assertNotNull(MainActivity.dataCache.get(CacheKeys.menuConfigKey));
            assertNotNull(MainActivity.dataCache.get(CacheKeys.loanCalculateConfigKey));
            // With the activity row as seeded, the activity tab stays hidden; the last test turns
            // it on.
            assertEquals(View.GONE, top.findViewById(R.id.ly_tab_menu_activity).getVisibility());
            // The splash picture is stored some time after start, so this polls for up to 10000.
            assertTrue(AppRunner.until(() -> Treasure.get(top, AppSettings.class).getSplashPicture() != null, 10000));
        }
    }

    @Test
    public void deepLinkOpensItsScreen() throws Exception {
        Activity top = AppRunner.launch(AppRunner.launcherIntent("beruifirsthouse://dyls/houseNewsNormalDetail?parameter=1001"), 2000);
        assertEquals(HouseNewsNormalDetailActivity.class, top.getClass());
        assertEquals("1001", top.getIntent().getStringExtra("newsId"));
        // A webViewDetail link to a page on the test server opens WebViewActivity.
        top = AppRunner.launch(AppRunner.launcherIntent("beruifirsthouse://dyls/webViewDetail?parameter=" + server.baseUrl() + "web/history.html"), 2000);
        assertEquals(WebViewActivity.class, top.getClass());
        top = AppRunner.launch(AppRunner.launcherIntent("beruifirsthouse://dyls/webViewDetail?parameter=http://other.example/page.html"), 2000);
        // The same link to another host ends on MainActivity instead.
        assertEquals(MainActivity.class, top.getClass());
    }

    @Test
    public void cachedSplashCountsDownAndSkips() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "splash.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 PNG is enough to act as a cached splash picture.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Treasure.get(RuntimeEnvironment.getApplication(), AppSettings.class).setSplashPicture(picture);
        // Built directly with Robolectric so the splash itself is the activity under test.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, AppRunner.launcherIntent(null)).setup().get();
        AppRunner.run(200);
        // The countdown label starts at "跳过 3".
        assertTrue(AppRunner.texts(splash.getWindow().getDecorView()).contains("跳过 3"));
        // Tapping the countdown skips straight to MainActivity.
        splash.findViewById(R.id.tv_count_down).performClick();
        assertEquals(MainActivity.class, AppRunner.follow(splash, 100).getClass());
    }

    @Test
    public void signedInUserIsRefreshedFromTheServerAtStart() throws Exception {
        UserSteps.signIn(server, "13800000001");
        JsonObject user = server.table("users").get(0).getAsJsonObject();
        // The name is changed on the server after sign-in, so only a refresh at start can bring it
        // into the cache.
        user.addProperty("user_name", "李先生");
        AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        String hxid = user.get("hxid").getAsString();
        AppRunner.until(() -> UserCacheManager.getFromCache(hxid) != null, 10000);
        assertEquals("李先生", UserCacheManager.getFromCache(hxid).getNickName());
    }

    @Test
    public void tabsSwitchAndDoubleBackExits() throws Exception {
        JsonObject activity = server.table("activity").get(0).getAsJsonObject();
        // Turning activityValue on makes the main screen show the activity tab and load
        // activityUrl in its WebView.
        activity.addProperty("activityValue", true);
        MainActivity main = (MainActivity) AppRunner.launch(AppRunner.launcherIntent("beruifirsthouse://dyls/startApp"), 2000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ly_tab_menu_activity).getVisibility());
        assertEquals(activity.get("activityUrl").getAsString(), shadowOf((WebView) main.findViewById(R.id.web_view)).getLastLoadedUrl());
        main.findViewById(R.id.ly_tab_menu_seek_house).performClick();
        assertTrue(AppRunner.shows(main, "二手房"));
        // After the switch, the first fragment is hidden rather than removed.
        assertTrue(main.getSupportFragmentManager().getFragments().get(0).isHidden());
        // The first back press only shows the exit tip, and the second finishes MainActivity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tips_msg)).getText().toString());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
