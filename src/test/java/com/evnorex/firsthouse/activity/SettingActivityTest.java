/*
 * Tests the settings page, opened from the My tab, against a per-test API server. Choices made in
 * popups and checkboxes must be stored in AppSettings and take effect elsewhere: the font size
 * sets a news WebView's text zoom, and turning push off stops JPush. Clearing the cache deletes a
 * file placed in Glide's disk cache folder, and the share dialog's copy action puts a link on the
 * clipboard. Cancelling the clear keeps the size label, and the logout row only shows for a
 * signed-in user.
 */
package com.evnorex.firsthouse.activity;

import static com.evnorex.firsthouse.activity.LoginTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.baoyz.treasure.Treasure;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.fragment.MyFragmentTest;
import com.evnorex.firsthouse.server.ApiServer;
import com.evnorex.firsthouse.util.AppSettings;
import com.evnorex.firsthouse.views.dialog.ShareDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;

import cn.jpush.android.api.JPushInterface;

/** M1 the settings: video autoplay, news font size, image mode, push, clearing the cache, sharing the app. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private ApiServer server;

    /** Glide keeps its instance and its disk cache (at the first test's cache folder) for the whole run. */
    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
        Glide.tearDown();
        // Setting the static field to null through reflection makes Glide build a new disk cache
        // in this test's cache folder.
        Field diskCache = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        diskCache.setAccessible(true);
        diskCache.set(null, null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the page started from the My tab's settings row, launched from its recorded intent.
     */
    public static Activity openSettings() throws Exception {
        Activity main = MyFragmentTest.openMyTab();
        tap(main, R.id.tv_setting_my);
        return AppRunner.launch(shadowOf(main).getNextStartedActivity(), 300);
    }

    /**
     * The row opens a popup window, and the option is found by its text inside that popup's
     * content.
     */
    private static void choose(Activity settings, int row, String option) throws Exception {
        tap(settings, row);
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        UserSteps.find(list, option).performClick();
        AppRunner.run(100);
    }

    /**
     * Clicks the button with the given text in the newest dialog, then runs the looper for its
     * result.
     */
    private static void confirm(String button) throws Exception {
        UserSteps.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
        AppRunner.run(200);
    }

    @Test
    public void changesTheSettingsClearsTheCacheAndSharesTheApp() throws Exception {
        Activity settings = openSettings();
        AppSettings stored = Treasure.get(settings, AppSettings.class);
        // "仅Wifi" is the video setting before any change.
        assertEquals("仅Wifi", ((TextView) settings.findViewById(R.id.tv_video_play)).getText().toString());
        choose(settings, R.id.ly_video_play, "关闭");
        choose(settings, R.id.ly_news_font_size, "大");
        // Both "关闭" for video and "大" for font size are stored with key "2".
        assertEquals("2", stored.getVideoPlayConfig().getKey());
        assertEquals("2", stored.getNewsFontSizeConfig().getKey());
        assertEquals("大", ((TextView) settings.findViewById(R.id.tv_news_font_size)).getText().toString());
        Activity news = AppRunner.launch(AppRunner.launcherIntent("beruifirsthouse://dyls/houseNewsNormalDetail?parameter=1001"), 1000);
        // A news page opened after the change must use text zoom 115 for the large size.
        assertEquals(115, UserSteps.first(news.getWindow().getDecorView(), WebView.class).getSettings().getTextZoom());
        UserSteps.touch(settings.findViewById(R.id.ck_news_image_mode));
        UserSteps.touch(settings.findViewById(R.id.ck_push));
        assertTrue(stored.isNewsImageConfig());
        assertFalse(stored.isPushEnabled());
        // Turning push off must also stop JPush, and the tap below must start it again.
        assertTrue(JPushInterface.isPushStopped(settings));
        tap(settings, R.id.ck_push);
        assertFalse(JPushInterface.isPushStopped(settings));

        // The file goes under Glide's "image_manager_disk_cache" folder, so the clear has
        // something to delete.
        File cached = new File(settings.getCacheDir(), "image_manager_disk_cache/picture.0");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        tap(settings, R.id.ly_clean);
        confirm("确定");
        // The size label hides at once, but the file is deleted later, so the loop polls up to 100
        // times with 50 ms sleeps.
        assertEquals(View.GONE, settings.findViewById(R.id.tv_data_size).getVisibility());
        for (int i = 0; i < 100 && cached.exists(); i++) {
            Thread.sleep(50);
            AppRunner.run(50);
        }
        assertFalse(cached.exists());

        // The cast requires the settings activity to be a ShareDialog.ShareListener, or it throws
        // here.
        ShareDialog share = new ShareDialog(settings, (ShareDialog.ShareListener) settings);
        share.show();
        AppRunner.run(100);
        share.findViewById(R.id.share_copy).performClick();
        AppRunner.run(100);
        ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must be ApiConfig.defaultBaseUrl, and the dialog closes after the copy.
        assertEquals(ApiConfig.defaultBaseUrl, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功，请粘贴到需要的地方", LoginTest.toast());
        assertFalse(share.isShowing());
    }

    @Test
    public void cancellingKeepsTheCacheAndLogoutShowsOnlyForAUser() throws Exception {
        Activity settings = openSettings();
        // With no one signed in, the logout row is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.tv_login_out).getVisibility());
        tap(settings, R.id.ly_clean);
        confirm("取消");
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_data_size).getVisibility());
        LoginTest.logIn();
        // A newly opened settings page is used so that it reads the signed-in state.
        assertEquals(View.VISIBLE, openSettings().findViewById(R.id.tv_login_out).getVisibility());
    }
}
