/*
 * Launches the news screens directly by intent and covers five areas: gallery comments and
 * replies, the house-number tab and a profile's follow, the hot-push list, the collect gate for
 * guests, and the retry view when the server is down. The helper open builds the intent with an
 * empty Bundle and one key-value extra. The tests reuse comment and has from HouseNewsDetailTest,
 * and each test starts its own server.
 */
package com.evnorex.firsthouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.HouseSteps;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.server.ApiServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** N3 gallery article and N4 its comments, N7 the house-number tab and a profile, N10 the hot-push list, S6 an ad's turn page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class HouseNewsPagesTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity open(Class<? extends Activity> screen, String key, String value) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(new Bundle());
        return AppRunner.launch(intent.putExtra(key, value), 800);
    }

    @Test
    public void galleryCommentsTakeAReply() throws Exception {
        UserSteps.signIn(server, "13800000001");
        Activity gallery = open(HouseNewsImageDetailActivity.class, "newsId", "1004");
        assertNotNull(UserSteps.find(gallery.getWindow().getDecorView(), "二手房挂牌价格连续三月企稳"));
        gallery.findViewById(R.id.ib_comment).performClick();
        Activity comments = AppRunner.follow(gallery, 500);
        assertEquals(HouseNewsCommentListActivity.class, comments.getClass());
        HouseNewsDetailTest.comment(comments.findViewById(R.id.tv_comment), "挂牌价稳住了");
        assertTrue(HouseNewsDetailTest.has(server.table("comments"), "commentContent", "挂牌价稳住了"));
        // The reply is sent from the new comment's own row, found by its text, so it attaches to
        // that comment.
        HouseNewsDetailTest.comment(UserSteps.row(comments, "挂牌价稳住了").findViewById(R.id.tv_comment_reply), "同意");
        // The newest row is expected at index 0: the reply sits first, and its parentId equals the
        // commentId of the comment at index 1.
        JsonObject reply = server.table("comments").get(0).getAsJsonObject();
        assertEquals("同意", reply.get("commentContent").getAsString());
        assertEquals(server.table("comments").get(1).getAsJsonObject().get("commentId"), reply.get("parentId"));
        assertTrue(AppRunner.texts(comments.getWindow().getDecorView()).contains("张先生：同意"));
    }

    @Test
    public void houseNumberTabOpensAProfileThatFollows() throws Exception {
        UserSteps.signIn(server, "13800000001");
        Activity main = AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        UserSteps.tap(main, "房产号");
        AppRunner.shows(main, "看房前要问的五件事");
        // Child 6 of the first ViewPager is taken to be the house-number tab's page, and the next
        // line confirms it holds that tab's article.
        View tab = UserSteps.first(main.getWindow().getDecorView(), ViewPager.class).getChildAt(6);
        assertTrue(AppRunner.texts(tab).contains("看房前要问的五件事"));
        HouseSteps.tap(tab, "青川楼市");
        Activity profile = AppRunner.follow(main, 800);
        assertEquals(HouseNumberProfileActivity.class, profile.getClass());
        assertNotNull(UserSteps.find(profile.getWindow().getDecorView(), "青川楼市"));
        // A second profile, cooperationId 2, is followed first; the first profile's button must
        // still show the unfollowed label, because that follow row has targetId 2.
        Activity other = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), HouseNumberProfileActivity.class).putExtra("cooperationId", "2"), 800);
        UserSteps.touch(other.findViewById(R.id.stv_follow));
        assertTrue(AppRunner.until(() -> HouseNewsDetailTest.has(server.table("follows"), "targetId", "2"), 10000));
        assertEquals("关注", ((TextView) profile.findViewById(R.id.stv_follow)).getText().toString());
        // Following profile 1 then makes it appear in the user's own followed list.
        UserSteps.touch(profile.findViewById(R.id.stv_follow));
        assertTrue(AppRunner.until(() -> HouseNewsDetailTest.has(server.table("follows"), "targetId", "1"), 10000));
        Activity mine = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), MyFollowHouseNumberActivity.class), 800);
        assertNotNull(UserSteps.find(mine.getWindow().getDecorView(), "青川楼市"));
    }

    @Test
    public void hotPushListOpensTheArticle() throws Exception {
        Activity list = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), HotPushListActivity.class), 800);
        assertTrue(AppRunner.shows(list, "东城区两宗住宅用地成功出让"));
        // The tapped article must open the plain detail screen with newsId 1003.
        UserSteps.tap(list, "公积金贷款额度上调政策解读");
        Activity article = AppRunner.follow(list, 500);
        assertEquals(HouseNewsNormalDetailActivity.class, article.getClass());
        assertEquals("1003", article.getIntent().getStringExtra("newsId"));
    }

    @Test
    public void collectAsksAGuestToSignInFirstAndCollectsOnceSignedIn() throws Exception {
        Activity article = open(HouseNewsNormalDetailActivity.class, "newsId", "1001");
        // A guest's collect starts the LoginUtil gate, and the test builds that gate from the
        // started intent because Robolectric does not launch started activities by itself.
        article.findViewById(R.id.ib_collect).performClick();
        Activity gate = Robolectric.buildActivity(LoginUtil.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The gate in turn asks LoginActivity for a result.
        Intent login = shadowOf(gate).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Nothing is collected while the user is signed out.
        assertEquals(0, server.table("collects").size());
        UserSteps.signIn(server, "13800000001");
        // After the sign-in, handing the gate result code 1001 resumes the collect, and the server
        // must record exactly one row.
        shadowOf(gate).receiveResult(login, 1001, null);
        assertTrue(AppRunner.until(() -> server.table("collects").size() == 1, 10000));
    }

    @Test
    public void articleOffersARetryWhenTheServerIsDown() throws Exception {
        // Stopping the server before launch makes the article's request fail, so the retry text
        // must appear.
        server.stop();
        Activity article = open(HouseNewsNormalDetailActivity.class, "newsId", "1001");
        assertNotNull(UserSteps.find(article.getWindow().getDecorView(), "重新加载"));
    }
}
