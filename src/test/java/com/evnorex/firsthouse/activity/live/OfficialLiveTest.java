/*
 * Runs an official live page, opened by its app link, against a new server at a fixed screen size.
 * Signed in, the first test checks that a post shows, sends a comment through the input dialog,
 * and waits until the server holds it and the page lists it with a relative time. The second test
 * taps like, changes the server row, and runs the page's refresh timer task by hand, so the like
 * is sent and the new audience count is read back. The third test, as a guest, expects login and
 * no stored comment.
 */
package com.evnorex.firsthouse.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.HouseSteps;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.activity.LoginActivity;
import com.evnorex.firsthouse.server.ApiServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.TimerTask;

/** V2: an official live from its link: the posts, a comment stored and shown, likes counted; a guest's comment goes to login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OfficialLiveTest {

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
    public void liveShowsPostsAndTakesAComment() throws Exception {
        UserSteps.signIn(server, "13800000001");
        Activity live = AppRunner.launch(AppRunner.launcherIntent("beruifirsthouse://dyls/houseNewsLiveDetail?parameter=1008"), 2000);
        assertEquals(OfficialLiveDetailActivity.class, live.getClass());
        View screen = live.getWindow().getDecorView();
        // Lets the first load finish before the post is looked up.
        AppRunner.settle();
        assertNotNull(AppRunner.texts(screen).toString(), UserSteps.find(screen, "直播即将开始，欢迎提问。"));
        UserSteps.touch(live.findViewById(R.id.tv_input));
        // The comment box lives in a dialog, so it is found in the latest dialog's window, not in
        // the activity.
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.et_comment)).setText("请问首付比例多少？");
        input.findViewById(R.id.tv_commit).performClick();
        // Waits on both conditions, since the row can be stored before the page redraws its list.
        AppRunner.until(() -> server.table("liveComments").size() > 0 && UserSteps.find(screen, "请问首付比例多少？") != null, 10000);
        JsonObject comment = server.table("liveComments").get(0).getAsJsonObject();
        assertEquals("1008", comment.get("newsId").getAsString());
        assertEquals("请问首付比例多少？", comment.get("commentContent").getAsString());
        assertNotNull(AppRunner.texts(screen).toString(), UserSteps.find(screen, "请问首付比例多少？"));
        assertNotNull(UserSteps.find(screen, "刚刚"));
        // The new comment must show a relative label and no 1970 date, the year an epoch-zero time
        // would format to.
        assertFalse(AppRunner.texts(screen).toString().contains("1970"));
    }

    @Test
    public void likeReachesTheServerOnTheHeartbeatAndItsCountShows() throws Exception {
        UserSteps.signIn(server, "13800000001");
        Activity live = AppRunner.launch(AppRunner.launcherIntent("beruifirsthouse://dyls/houseNewsLiveDetail?parameter=1008"), 2000);
        TextView count = live.findViewById(R.id.tv_audienceCount);
        // The count comes from liveParticipant in the server row read on the first load.
        assertEquals("12", count.getText().toString());
        live.findViewById(R.id.ib_like).performClick();
        // A tap adds one heart view to the fluttering layout at once, before any request.
        assertEquals(1, ((ViewGroup) live.findViewById(R.id.fluttering_layout)).getChildCount());
        // A viewer joins meanwhile; the page reports its likes every 30 s on a timer, whose task runs now.
        JsonObject row = server.table("liveNews").get(0).getAsJsonObject();
        // Changes the server row that the next refresh reads, so the count can only become 13 by
        // reading it again.
        row.addProperty("liveParticipant", "13");
        // refreshTask is a private TimerTask read by reflection and run on the test thread instead
        // of waiting for the timer, so renaming that field breaks this test.
        ReflectionHelpers.<TimerTask>getField(live, "refreshTask").run();
        // liveAgree 1 shows the single like was sent, and 13 on screen shows the reply was
        // applied.
        AppRunner.until(() -> "13".contentEquals(count.getText()) && "1".equals(row.get("liveAgree").getAsString()), 10000);
        assertEquals("1", row.get("liveAgree").getAsString());
        assertEquals("13", count.getText().toString());
    }

    @Test
    public void guestCommentIsRefusedAndAsksForLogin() throws Exception {
        Activity live = AppRunner.launch(AppRunner.launcherIntent("beruifirsthouse://dyls/houseNewsLiveDetail?parameter=1008"), 2000);
        AppRunner.settle();
        // For a guest the input dialog still opens; the login check comes only at commit.
        live.findViewById(R.id.tv_input).performClick();
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.et_comment)).setText("有优惠吗？");
        input.findViewById(R.id.tv_commit).performClick();
        Activity login = AppRunner.opened(live);
        // The guest's comment never reaches the liveComments table.
        assertEquals(0, server.table("liveComments").size());
        assertEquals(LoginActivity.class, login.getClass());
    }
}
