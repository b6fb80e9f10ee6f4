/*
 * Checks the city picker opened from the home title. Choosing the located city switches the stored
 * settings and the title. Tapping the current city, or a located city that is not served, switches
 * nothing. setUp grants both location permissions and sets baidu.location, whose city name the
 * located-city field is expected to show; the third test overrides that property before launching.
 * The tests that switch nothing expect the stored city code to stay 340100.
 */
package com.evnorex.firsthouse.activity;

import static com.evnorex.firsthouse.activity.LoginTest.forResult;
import static com.evnorex.firsthouse.activity.LoginTest.tap;
import static com.evnorex.firsthouse.activity.LoginTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.evnorex.firsthouse.UserSteps;
import com.baoyz.treasure.Treasure;
import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.server.ApiServer;
import com.evnorex.firsthouse.util.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** S3: choose the city from the Home tab's title, by the located city; the current city and a city not served are not switched to. */
@RunWith(RobolectricTestRunner.class)
public class CityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        System.setProperty("baidu.location", "36.067,120.382,临海市");
    }

    @After
    public void tearDown() {
        System.clearProperty("baidu.location");
        server.stop();
    }

    @Test
    public void switchesToTheLocatedCityAndRebuildsTheTabs() throws Exception {
        Activity main = AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        tap(main, R.id.tv_title_address);
        forResult(main, cities -> {
            TextView located = cities.findViewById(R.id.tv_location_city);
            // Waits for both the located city and the loaded city list, so the tap below acts on a
            // fully built picker.
            until(() -> "临海市".contentEquals(located.getText()) && AppRunner.texts(cities.getWindow().getDecorView()).contains("合肥"));
            located.performClick();
            AppRunner.run(300);
            assertTrue(cities.isFinishing());
        });
        // After the switch the city code reads 2, the old-house flag is off, and the title shows
        // the shorter name without the final character of the located name.
        AppSettings settings = Treasure.get(main, AppSettings.class);
        assertEquals("2", settings.getCityCode());
        assertFalse(settings.isOldHouseOpen());
        assertEquals("临海", ((TextView) main.findViewById(R.id.tv_title_address)).getText().toString());
    }

    @Test
    public void choosingTheCurrentCityKeepsTheListOpen() throws Exception {
        Activity main = AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        tap(main, R.id.tv_title_address);
        // Unlike the first test, the picker is launched straight from the start-for-result intent,
        // so the test can keep checking it after the tap.
        Activity cities = AppRunner.launch(shadowOf(main).getNextStartedActivityForResult().intent, 300);
        until(() -> AppRunner.texts(cities.getWindow().getDecorView()).contains("合肥"));
        // touch sends a real down and up at the row's centre through the window, so whichever view
        // handles the row's touches reacts. The picker shows its message, stays open, and the code
        // stays 340100.
        UserSteps.touch(UserSteps.row(cities, "合肥"));
        assertTrue(AppRunner.shows(cities, "当前城市为选择的城市不用切换"));
        assertFalse(cities.isFinishing());
        assertEquals("340100", Treasure.get(main, AppSettings.class).getCityCode());
    }

    @Test
    public void aLocatedCityNotServedShowsTheDialogAndSwitchesNothing() throws Exception {
        // Overrides setUp's property before launch, so the located city is one that is missing
        // from the served list.
        System.setProperty("baidu.location", "39.904,116.407,北京市");
        Activity main = AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        tap(main, R.id.tv_title_address);
        Activity cities = AppRunner.launch(shadowOf(main).getNextStartedActivityForResult().intent, 300);
        TextView located = cities.findViewById(R.id.tv_location_city);
        until(() -> "北京市".contentEquals(located.getText()) && AppRunner.texts(cities.getWindow().getDecorView()).contains("合肥"));
        located.performClick();
        AppRunner.run(300);
        // A not-served city opens a dialog with that message, while the picker stays open and the
        // stored city code is unchanged.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppRunner.texts(dialog.getWindow().getDecorView()).contains("您所在的城市暂未开通，敬请期待"));
        assertFalse(cities.isFinishing());
        assertEquals("340100", Treasure.get(main, AppSettings.class).getCityCode());
    }
}
