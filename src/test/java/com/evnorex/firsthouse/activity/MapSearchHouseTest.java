/*
 * Robolectric tests that walk the second-hand house map against a local ApiServer, which is
 * started before each test and stopped after it. Each test opens the second-hand list, clicks its
 * map button and follows the activity that click started. Taps at ever closer coordinate pairs
 * drill down the map, and each step's assertions read the texts found under the window's decor
 * view. The second test sets the baidu.location system property before any screen starts, and
 * tearDown clears it so later tests start with no located position.
 */
package com.evnorex.firsthouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.baoyz.treasure.Treasure;
import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.HouseSteps;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.server.ApiServer;
import com.evnorex.firsthouse.util.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import okhttp3.Dispatcher;

/** MAP1: the second-hand list's map shows areas, then trading areas and communities; a community lists its houses; locating in another city offers it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MapSearchHouseTest {

    /**
     * A fresh server per test, so rows seeded or written in one test never reach another.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        // Only the second test sets this property; clearing a property that is not set does
        // nothing, so tearDown can clear it for both tests.
        System.clearProperty("baidu.location");
        server.stop();
    }

    @Test
    public void areaTradeAndCommunityMarkersLeadToTheCommunitysHouses() throws Exception {
        Activity list = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), SecondHandHouseListActivity.class), 1000);
        list.findViewById(R.id.tv_map).performClick();
        Activity map = AppRunner.follow(list, 500);
        assertEquals(MapSearchHouseActivity.class, map.getClass());
        // The taps have to come in this order: area first, then trade area, then community, each
        // one asserting the level its tap revealed.
        HouseSteps.tapMap(map, "36.67", "117.13");
        assertTrue(AppRunner.texts(map.getWindow().getDecorView()).contains("东城区"));
        HouseSteps.tapMap(map, "36.672", "117.128");
        assertTrue(AppRunner.texts(map.getWindow().getDecorView()).contains("东关"));
        HouseSteps.tapMap(map, "36.6715", "117.1285");
        List<String> texts = AppRunner.texts(map.getWindow().getDecorView());
        // The collected texts are the failure message, so a failed run shows what the map was
        // showing at the time.
        assertTrue(texts.toString(), texts.contains("东关花园") && texts.contains("东关花园 南北通透三居"));
        UserSteps.touch(UserSteps.find(map.getWindow().getDecorView(), "总价"));
        // The latest popup window is the one the touch on "总价" just opened, so its content view
        // holds the price choices.
        PopupWindow prices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(prices.isShowing() && UserSteps.find(prices.getContentView(), "200万以上") != null);
    }

    @Test
    public void locatingInAnotherServedCitySwitchesToItWhenAsked() throws Exception {
        System.setProperty("baidu.location", "36.067,120.382,临海市");
        Activity cities = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), SelectCityListActivity.class), 300);
        assertTrue(AppRunner.shows(cities, "临海"));
        Activity list = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), SecondHandHouseListActivity.class), 1000);
        list.findViewById(R.id.tv_map).performClick();
        Activity map = AppRunner.follow(list, 500);
        UserSteps.touch(map.findViewById(R.id.ib_location));
        // Lets the location result arrive, so the latest dialog read next is the switch offer and
        // not an older dialog.
        AppRunner.settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppRunner.texts(dialog).toString(), AppRunner.texts(dialog).toString().contains("临海市"));
        HouseSteps.tap(dialog, "切换");
        // Tapping "切换" must have stored both the code "2" and the name "临海"; the settings are read
        // back through Treasure to check both.
        AppSettings settings = Treasure.get(map, AppSettings.class);
        assertEquals("2", settings.getCityCode());
        assertEquals("临海", settings.getCityName());
    }
}
