/*
 * Opens the house tab through HouseSteps and checks that the new-house home shows the price chip,
 * room, menu and developer texts from the test server, which is started before and stopped after
 * each test.
 */
package com.evnorex.firsthouse.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.HouseSteps;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** H1: the new-house home in the house tab. */
@RunWith(RobolectricTestRunner.class)
public class NewHouseMainTest {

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
    public void houseTabShowsPriceChipsMenusAndDevelopers() throws Exception {
        Activity main = HouseSteps.houseTab();
        List<String> top = HouseSteps.texts(main);
        assertTrue(top.containsAll(List.of("12000-20000元", "三室", "名校配套", "快速找房", "近期开盘")));
        // The developer names are checked only after the indexable layout is scrolled down; the
        // first check runs before any scroll.
        HouseSteps.scrollDown(main.findViewById(R.id.indexableLayout));
        assertTrue(HouseSteps.texts(main).containsAll(List.of("青川置业", "安居地产")));
    }
}
