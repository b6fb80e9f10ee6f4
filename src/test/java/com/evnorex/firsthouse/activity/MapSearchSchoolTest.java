/*
 * Robolectric tests of the school map, each against its own ApiServer. The first test launches the
 * app from the launcher and waits for the school search config to reach the disk cache before it
 * opens the map. The second test opens the map with nothing cached and clicks two filter tabs
 * first, which shows that the tabs open and the drill-down still works without the cached config.
 */
package com.evnorex.firsthouse.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.evnorex.firsthouse.HouseSteps;
import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.CacheKeys;
import com.evnorex.firsthouse.util.DiskCache;
import com.evnorex.firsthouse.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import okhttp3.Dispatcher;

/** MAP2: schools on the map, by area and then one by one; a school shows its catchment. */
@RunWith(RobolectricTestRunner.class)
public class MapSearchSchoolTest {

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
    public void areaThenSchoolMarkerShowsTheSchoolsHouses() throws Exception {
        // The launcher start is what writes the school search config; the map opened afterwards
        // reads it from the cache.
        AppRunner.launch(AppRunner.launcherIntent(null), 1000);
        DiskCache cache = new DiskCache(RuntimeEnvironment.getApplication());
        // Polls the same cache the app writes to until the key holds a value; the second argument
        // bounds the wait.
        AppRunner.until(() -> cache.get(CacheKeys.searchSchoolConfigKey) != null, 10000);
        Activity map = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), MapSearchSchoolActivity.class), 1000);
        HouseSteps.tapMap(map, "36.67", "117.13");
        // The first tap opens an area and the second taps a school inside it; the school's name
        // and its catchment community must then both be on screen.
        HouseSteps.tapMap(map, "36.66", "117.12");
        List<String> texts = AppRunner.texts(map.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("实验小学") && texts.contains("东关花园"));
    }

    @Test
    public void filterTabsOpenBeforeTheSchoolConfigIsCached() throws Exception {
        Activity map = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), MapSearchSchoolActivity.class), 1000);
        // Both tabs are clicked while the config cache is still empty, which is the case this test
        // covers.
        map.findViewById(R.id.radio1).performClick();
        map.findViewById(R.id.radio2).performClick();
        AppRunner.run(300);
        HouseSteps.tapMap(map, "36.67", "117.13");
        HouseSteps.tapMap(map, "36.66", "117.12");
        assertTrue(AppRunner.texts(map.getWindow().getDecorView()).contains("实验小学"));
    }
}
