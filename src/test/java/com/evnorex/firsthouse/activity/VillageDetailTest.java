/*
 * Opens a community page by its app link and checks that it shows the community's name, its
 * description and its listing count. It then follows the same-community button to a listing screen
 * that must hold this community's listing and not one from another community. Before the screen's
 * texts are collected, each screen is first passed to AppRunner.shows with a text that comes from
 * the server.
 */
package com.evnorex.firsthouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** E3: a community opened by its link shows its facts and lists its own listings. */
@RunWith(RobolectricTestRunner.class)
public class VillageDetailTest {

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
    public void communityShowsItsFactsAndItsListings() throws Exception {
        Activity village = AppRunner.launch(AppRunner.launcherIntent("beruifirsthouse://dyls/houseVillageOldDetail?parameter=601"), 1500);
        assertEquals(VillageDetailActivity.class, village.getClass());
        AppRunner.shows(village, "小区房源(2套)");
        List<String> texts = AppRunner.texts(village.getWindow().getDecorView());
        // One assert covers all three texts, and on failure it reports the full text list.
        assertTrue(texts.toString(), texts.contains("东关花园") && texts.contains("成熟社区，配套齐全。") && texts.contains("小区房源(2套)"));

        village.findViewById(R.id.same_village).performClick();
        // The listing screen is the activity the button started; its class is checked before its
        // texts.
        Activity same = AppRunner.follow(village, 300);
        assertEquals(SameVillageHouseActivity.class, same.getClass());
        AppRunner.shows(same, "东关花园 南北通透三居");
        List<String> listings = AppRunner.texts(same.getWindow().getDecorView());
        assertTrue(listings.toString(), listings.contains("东关花园 南北通透三居"));
        // A listing from another community must be absent, not just the right one present.
        assertFalse(listings.contains("西湖小区 满五唯一 近学校"));
    }
}
