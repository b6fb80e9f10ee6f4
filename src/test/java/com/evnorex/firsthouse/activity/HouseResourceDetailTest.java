/*
 * Opens second-hand listing 3001 through its deep link as a signed-in user and checks three
 * things: its text, following it, and its community's other listings. The follow is verified on
 * the server, where the first collects row must name the listing with type 2.
 */
package com.evnorex.firsthouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.server.ApiServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** E2: a second-hand listing opened by its link shows its facts, a signed-in user follows it, and the community's other listings open. */
@RunWith(RobolectricTestRunner.class)
public class HouseResourceDetailTest {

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
    public void listingShowsItsFactsAndIsFollowed() throws Exception {
        UserSteps.signIn(server, "13800000001");
        Activity detail = AppRunner.launch(AppRunner.launcherIntent("beruifirsthouse://dyls/houseReouseOldDetail?parameter=3001"), 1500);
        assertEquals(HouseResourceDetailActivity.class, detail.getClass());
        // The count text is waited for before texts are read, so the list reflects the loaded
        // listing.
        AppRunner.shows(detail, "同小区其他房源(1套)");
        List<String> texts = AppRunner.texts(detail.getWindow().getDecorView());
        // texts is the failure message, so every visible string is printed when an expected one is
        // missing.
        assertTrue(texts.toString(), texts.contains("东关花园 南北通透三居") && texts.contains("同小区其他房源(1套)") && texts.contains("经纪人（王顾问）") && texts.contains("2026-12-10"));

        detail.findViewById(R.id.ll_favorite).performClick();
        // The label's switch to the followed state is waited for before the server row is read.
        assertTrue(AppRunner.shows(detail, "已关注"));
        JsonObject mark = server.table("collects").get(0).getAsJsonObject();
        assertEquals("3001", mark.get("targetId").getAsString());
        assertEquals("2", mark.get("type").getAsString());

        // The same-community screen must list the other listing and leave out the one being
        // viewed.
        detail.findViewById(R.id.same_village).performClick();
        Activity same = AppRunner.follow(detail, 300);
        assertTrue(AppRunner.shows(same, "东关花园 精装两居 拎包入住"));
        assertFalse(AppRunner.texts(same.getWindow().getDecorView()).contains("东关花园 南北通透三居"));
    }
}
