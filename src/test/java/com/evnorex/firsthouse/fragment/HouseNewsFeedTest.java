/*
 * Covers the Home tab's news feed under a 2400dp-tall screen qualifier, so more rows fit on
 * screen. The tests like a video item and check the count and the agrees row, switch menus to
 * bring in items not shown at first, open the top ad's web page, open the latest policy from the
 * wiki tab, list a topic's gallery and collect a topic. Each test starts its own server and
 * launches the app fresh.
 */
package com.evnorex.firsthouse.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.HouseNewsSpecialActivity;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.app.ParamKeys;
import com.evnorex.firsthouse.server.ApiServer;
import com.evnorex.firsthouse.views.MyAdGallery;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** N1: the Home tab's news feed, by menu, with a like on a video item and the top ad; N6 topics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class HouseNewsFeedTest {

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
    public void feedShowsEachMenuAndTakesALike() throws Exception {
        UserSteps.signIn(server, "13800000001");
        Activity main = AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        // The like counter is taken from inside the row of "带你看西城区地铁盘样板间", so the tap and the
        // count belong to that item.
        TextView likes = (TextView) UserSteps.row(main, "带你看西城区地铁盘样板间").findViewById(R.id.tv_likeCount);
        likes.performClick();
        // The wait needs both the count "4" on screen and a row in agrees, since the screen and
        // the server update on their own.
        AppRunner.until(() -> "4".contentEquals(likes.getText()) && server.table("agrees").size() > 0, 10000);
        assertEquals("4", likes.getText().toString());
        // The last agrees row is read, so it must carry target 1005 and user 1, the user signed in
        // above.
        JsonObject like = server.table("agrees").get(server.table("agrees").size() - 1).getAsJsonObject();
        assertEquals("1005", like.get("targetId").getAsString());
        assertEquals("1", like.get("userId").getAsString());
        // The policy item is absent on the default menu and must appear only after "楼市" is tapped.
        assertNull(UserSteps.find(main.getWindow().getDecorView(), "公积金贷款额度上调政策解读"));
        UserSteps.tap(main, "楼市");
        AppRunner.shows(main, "公积金贷款额度上调政策解读");
        assertNotNull(UserSteps.find(main.getWindow().getDecorView(), "公积金贷款额度上调政策解读"));
    }

    @Test
    public void topAdOpensItsPage() throws Exception {
        Activity main = AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        // The ad's close button being shown marks the top ad as loaded, so the tap below has
        // something to open.
        AppRunner.until(() -> main.findViewById(R.id.fl_ad_close).isShown(), 10000);
        main.findViewById(R.id.iv_news_list_pic).performClick();
        // The opened page gets the ad's URL, built on the local server's base URL, under
        // ParamKeys.webUrl.
        assertEquals(server.baseUrl() + "web/ad2.html", AppRunner.follow(main, 300).getIntent().getStringExtra(ParamKeys.webUrl));
    }

    @Test
    public void wikiTabOpensTheLatestPolicy() throws Exception {
        Activity main = AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        UserSteps.tap(main, "百科");
        AppRunner.shows(main, "首次购房流程全解");
        assertNotNull(UserSteps.find(main.getWindow().getDecorView(), "首次购房流程全解"));
        assertNotNull(UserSteps.find(main.getWindow().getDecorView(), "最新政策"));
        // ly_label is the latest-policy entry, and the article it opens must carry newsId "1003".
        main.findViewById(R.id.ly_label).performClick();
        Activity article = AppRunner.follow(main, 500);
        assertEquals("1003", article.getIntent().getStringExtra("newsId"));
    }

    @Test
    public void marketShowsItsTopics() throws Exception {
        Activity main = AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        UserSteps.tap(main, "楼市");
        ((RecyclerView) main.findViewById(R.id.recycler_view_local_news)).scrollToPosition(1);
        assertTrue(AppRunner.shows(main, "市场"));
        UserSteps.tap(main, "市场");
        Activity topics = AppRunner.follow(main, 300);
        // Checked before the gallery's first scroll (5 s), whose fling the paused looper never ends; then stopped
        assertTrue(AppRunner.shows(topics, "年末置业指南"));
        // The gallery's dot row must hold 2 children for this topic, read while the first texts
        // are shown.
        assertEquals(2, ((ViewGroup) topics.findViewById(R.id.ly_myAdGallery_oval)).getChildCount());
        ((MyAdGallery) topics.findViewById(R.id.myAdGallery)).stopAutoScroll();
    }

    @Test
    public void topicFromTheFeedIsCollected() throws Exception {
        UserSteps.signIn(server, "13800000001");
        Activity main = AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        UserSteps.tap(main, "土地");
        AppRunner.shows(main, "年末置业指南");
        // Tapping "年末置业指南" in the "土地" menu must open HouseNewsSpecialActivity.
        UserSteps.tap(main, "年末置业指南");
        Activity topic = AppRunner.follow(main, 1000);
        assertEquals(HouseNewsSpecialActivity.class, topic.getClass());
        topic.findViewById(R.id.ib_collect).performClick();
        AppRunner.until(() -> server.table("collects").size() > 0, 10000);
        // Collecting the topic stores a collects row whose target is the topic id 9201.
        assertEquals("9201", server.table("collects").get(0).getAsJsonObject().get("targetId").getAsString());
    }
}
