/*
 * A Robolectric test that opens three column lists from the new-house tab: recent openings, a menu
 * filter and a developer. For each one it checks which activity opened and which houses it shows
 * or leaves out. All three lists are opened from the same main activity, so that the later lookups
 * see the home screen as the earlier ones left it.
 */
package com.evnorex.firsthouse.activity;

import static org.junit.Assert.assertEquals;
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

/** H7: the recently opened, menu-filtered and developer house lists of the new-house home. */
@RunWith(RobolectricTestRunner.class)
public class NewHouseColumnsTest {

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
    public void openedMenuAndDeveloperListsShowTheirHouses() throws Exception {
        Activity main = HouseSteps.houseTab();
        Activity opened = HouseSteps.open(main, "近期开盘");
        assertEquals(NewHouseOpenedActivity.class, opened.getClass());
        // The openings list has to group houses under month headers, and both "11月" and "10月" must
        // appear.
        assertTrue(HouseSteps.shows(opened, "新桥雅苑") && HouseSteps.texts(opened).containsAll(List.of("11月", "10月")));

        Activity menu = HouseSteps.open(main, "名校配套");
        assertEquals(NewHouseFiltrateActivity.class, menu.getClass());
        // The menu filter has to narrow the list: "新桥雅苑" is shown and "青川壹号院" is left out.
        assertTrue(HouseSteps.shows(menu, "新桥雅苑") && !HouseSteps.texts(menu).contains("青川壹号院"));

        // The home list is scrolled down before the developer name is looked up, so the lookup
        // runs on the lower part of the list.
        HouseSteps.scrollDown(main.findViewById(R.id.indexableLayout));
        Activity developer = HouseSteps.open(main, "安居地产");
        assertEquals(DevelopersHouseListActivity.class, developer.getClass());
        // The developer list shows that developer's house and not "西湖花园".
        assertTrue(HouseSteps.shows(developer, "新桥雅苑") && !HouseSteps.texts(developer).contains("西湖花园"));
    }
}
