/*
 * Covers the live tab on Home under a 2400dp-tall screen. The first test lists the lives, checks
 * that no time shows the year 1970, and opens one. The second test first reorders the sixth
 * newsMenus row's categories and adds one more, then opens the "访谈" category and checks that its
 * page starts on that tab and shows only its own lives.
 */
package com.evnorex.firsthouse.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.activity.HouseNewsLiveClassifyActivity;
import com.evnorex.firsthouse.activity.live.OfficialLiveDetailActivity;
import com.evnorex.firsthouse.server.ApiServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** V1: the live news tab on Home: its lives listed, one opened; a category opens its own tab and lives. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class HouseNewsLiveTest {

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
    public void liveTabListsLivesAndOpensOne() throws Exception {
        Activity main = AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        UserSteps.tap(main, "直播");
        AppRunner.shows(main, "年末楼市直播访谈");
        assertNotNull(AppRunner.texts(main.getWindow().getDecorView()).toString(), UserSteps.find(main.getWindow().getDecorView(), "年末楼市直播访谈"));
        // "1970" is the year a zero epoch timestamp formats to, so no listed time may contain it.
        assertFalse(AppRunner.texts(main.getWindow().getDecorView()).toString().contains("1970"));
        UserSteps.tap(main, "年末楼市直播访谈");
        Activity live = AppRunner.follow(main, 1000);
        assertEquals(OfficialLiveDetailActivity.class, live.getClass());
        assertEquals("1008", live.getIntent().getStringExtra("newsId"));
    }

    @Test
    public void aCategoryOpensItsOwnLives() throws Exception {
        // 直播间 first and 看房 after 访谈: the classify page gives 直播间 no tab
        JsonArray categories = server.table("newsMenus").get(5).getAsJsonObject().getAsJsonArray("menuSonList");
        // The first category is moved to the end, so the tab order the classify page builds is no
        // longer the server's default.
        categories.add(categories.remove(0));
        // An extra "看房" category with menuId 63 is added after the others.
        categories.add(new JsonParser().parse("{\"menuId\": 63, \"menuText\": \"看房\"}"));
        Activity main = AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        UserSteps.tap(main, "直播");
        AppRunner.shows(main, "访谈");
        UserSteps.tap(main, "访谈");
        Activity classify = AppRunner.follow(main, 1000);
        assertEquals(HouseNewsLiveClassifyActivity.class, classify.getClass());
        ViewPager tabs = classify.findViewById(R.id.view_pager);
        // The classify page must open on the tapped category's tab, not on its first tab.
        assertEquals("访谈", tabs.getAdapter().getPageTitle(tabs.getCurrentItem()));
        assertTrue(AppRunner.shows(classify, "置业顾问直播访谈"));
        // The lives listed on the Home tab's first test must not appear in this category.
        assertNull(UserSteps.find(classify.getWindow().getDecorView(), "年末楼市直播访谈"));
    }
}
