/*
 * Tests the guard and failure paths that the second-hand and school pages share, each against a
 * fresh API server. A guest who taps favorite on a listing detail is sent to LoginActivity, and no
 * "collects" row is stored. A keyword with no match shows the empty message. With the server
 * stopped, both the listing list and the school detail offer a reload.
 */
package com.evnorex.firsthouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The rules the second-hand and school jobs rest on: sign-in before following, empty and failed answers. */
@RunWith(RobolectricTestRunner.class)
public class SecondHandRulesTest {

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
    public void aGuestIsAskedToSignInBeforeFollowing() throws Exception {
        // The listing detail is opened by a deep link with parameter 3001, and shows waits until
        // its data has loaded before favorite is tapped.
        Activity detail = AppRunner.launch(AppRunner.launcherIntent("beruifirsthouse://dyls/houseReouseOldDetail?parameter=3001"), 1500);
        AppRunner.shows(detail, "同小区其他房源(1套)");
        detail.findViewById(R.id.ll_favorite).performClick();
        assertEquals(LoginActivity.class, AppRunner.follow(detail, 300).getClass());
        // The empty table shows the guest's tap sent no favorite request.
        assertEquals(0, server.table("collects").size());
    }

    @Test
    public void aKeywordWithoutMatchesSaysSo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondHandHouseListActivity.class).putExtra("keyword", "不存在的小区");
        Activity list = AppRunner.launch(intent, 1500);
        assertTrue(AppRunner.shows(list, "没找到，搜搜其他的吧！"));
    }

    @Test
    public void failedAnswersOfferAReload() throws Exception {
        // Stopping the server before any launch makes every request in this test fail.
        server.stop();
        Activity list = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), SecondHandHouseListActivity.class), 1500);
        assertTrue(AppRunner.shows(list, "网络不给力"));
        assertTrue(AppRunner.texts(list.getWindow().getDecorView()).contains("重新加载"));
        // The school detail is checked with the same dead server, so it must also fall back to a
        // reload.
        Activity school = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), SchoolDetailActivity.class).putExtra("schoolId", "1"), 1500);
        assertTrue(AppRunner.shows(school, "重新加载"));
    }
}
