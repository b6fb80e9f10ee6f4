/*
 * Takes a signed-in user from the My tab to the live list, creates a titled room and lands on the
 * streaming screen. It then ends the stream in two steps and checks that the room's status on the
 * server goes from 1 to 0. setUp sets the first liveSwitch row's result to true before any screen
 * opens, so the app's first read of it sees true.
 */
package com.evnorex.firsthouse.activity.live;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowDialog;

/** V4: my live from the My tab: create a room, stream it (stand-in), close it. */
@RunWith(RobolectricTestRunner.class)
public class MyLiveTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
        // Changed before launch, so every screen in the test reads the switched-on value.
        server.table("liveSwitch").get(0).getAsJsonObject().addProperty("result", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void createdLiveIsOpenedAndClosed() throws Exception {
        UserSteps.signIn(server, "13800000001");
        Activity main = AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        main.findViewById(R.id.ly_tab_menu_my).performClick();
        // Lets the tab switch finish before its live entry is clicked.
        AppRunner.run(300);
        main.findViewById(R.id.tv_live_my).performClick();
        Activity list = AppRunner.follow(main, 1000);
        assertEquals(LiveNormalListActivity.class, list.getClass());
        list.findViewById(R.id.btn_create_live).performClick();
        Activity create = AppRunner.follow(list, 300);
        assertEquals(LiveCreateActivity.class, create.getClass());
        ((EditText) create.findViewById(R.id.et_live_title)).setText("新房样板间直播");
        create.findViewById(R.id.tv_submit).performClick();
        // opened returns the activity the create screen started after submitting.
        Activity stream = AppRunner.opened(create);
        assertEquals(SWCameraStreamingActivity.class, stream.getClass());
        // The same JsonObject is checked again after closing, so the final assert relies on the
        // server updating this row in place.
        JsonObject room = server.table("lives").get(0).getAsJsonObject();
        assertEquals("新房样板间直播", room.get("liveTitle").getAsString());
        assertEquals("1", room.get("status").getAsString());
        stream.findViewById(R.id.ib_finish).performClick();
        // The finish button first asks for confirmation in a dialog, whose confirm button is found
        // by its text.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        UserSteps.find(dialog, "确定").performClick();
        AppRunner.run(300);
        // This button ends the live; the stream screen then finishes.
        stream.findViewById(R.id.btn_finish_live).performClick();
        AppRunner.until(stream::isFinishing, 10000);
        assertEquals("0", room.get("status").getAsString());
    }
}
