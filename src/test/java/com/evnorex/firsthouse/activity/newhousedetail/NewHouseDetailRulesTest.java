/*
 * Checks three guard paths of the new-house detail screen: a launch with no house id, a load after
 * the server has stopped, and a collect tap from a user who has not signed in. Each test gets its
 * own ApiServer from setUp, and tearDown stops it. The detail helper builds the launch intent that
 * both tests use.
 */
package com.evnorex.firsthouse.activity.newhousedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.HouseSteps;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.LoginActivity;
import com.evnorex.firsthouse.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the detail does without a house id, without its server, and when a guest collects. */
@RunWith(RobolectricTestRunner.class)
public class NewHouseDetailRulesTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the detail intent and adds the "houseId" extra only when an id is given.
     */
    private static Activity detail(String houseId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHouseDetailActivity.class);
        // A null houseId leaves the extra off entirely instead of putting a null value, which
        // gives the no-id case.
        return AppRunner.launch(houseId == null ? intent : intent.putExtra("houseId", houseId), 500);
    }

    @Test
    public void noHouseIdIsToldAndAFailedLoadOffersARetry() throws Exception {
        detail(null);
        assertEquals("没有获取到楼盘ID", HouseSteps.toast());
        // The server is stopped before this second launch, so the detail's load for house 2001
        // cannot be answered and the screen must show its reload text.
        server.stop();
        assertTrue(HouseSteps.shows(detail("2001"), "重新加载"));
    }

    @Test
    public void aGuestWhoCollectsIsSentToLogIn() throws Exception {
        Activity detail = detail("2001");
        HouseSteps.shows(detail, "关注");
        detail.findViewById(R.id.layout_focusOn).performClick();
        assertEquals(LoginActivity.class, AppRunner.follow(detail, 100).getClass());
        // This test never signs in, so the tap must open LoginActivity and leave the collects
        // table with zero rows.
        assertEquals(0, server.table("collects").size());
    }
}
