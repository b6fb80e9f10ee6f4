/*
 * From the main screen's live tab, a signed-in user opens the live room list and enters a named
 * room. The test sends a comment through the input dialog and expects it in the chat as the
 * sender's name, a colon and the text. It then taps praise and expects one heart added to the
 * fluttering layout. Each step follows the activity the previous tap opened and checks its class
 * before going on.
 */
package com.evnorex.firsthouse.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** V3: a user's live room from the live news tab: a comment in its chat room, a like as a heart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserLiveTest {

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
    public void liveRoomTakesACommentAndALike() throws Exception {
        UserSteps.signIn(server, "13800000001");
        Activity main = AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        UserSteps.tap(main, "直播");
        // Waits for the room-list entry to appear on the tab before tapping it.
        AppRunner.shows(main, "直播间");
        UserSteps.tap(main, "直播间");
        Activity list = AppRunner.follow(main, 1000);
        assertEquals(LiveNormalListActivity.class, list.getClass());
        UserSteps.tap(list, "滨湖新区看房直播");
        Activity room = AppRunner.follow(list, 1000);
        assertEquals(UserLiveDetailActivity.class, room.getClass());
        UserSteps.touch(room.findViewById(R.id.tv_comment));
        // The comment box is in a dialog, so it is looked up in the latest dialog's window.
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.et_comment)).setText("这套房还在吗？");
        input.findViewById(R.id.tv_commit).performClick();
        // The chat line joins the sender's name and the text with a full-width colon.
        AppRunner.shows(room, "张先生：这套房还在吗？");
        View screen = room.getWindow().getDecorView();
        assertNotNull(AppRunner.texts(screen).toString(), UserSteps.find(screen, "张先生：这套房还在吗？"));
        room.findViewById(R.id.btn_praise).performClick();
        // One praise tap adds exactly one heart view.
        assertEquals(1, ((ViewGroup) room.findViewById(R.id.fluttering_layout)).getChildCount());
    }
}
