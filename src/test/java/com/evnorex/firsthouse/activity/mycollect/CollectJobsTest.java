/*
 * Covers the My tab's collections, comments and notification screens against a new server at a
 * tall screen size. myTab logs in, launches the main screen and switches to the My tab; open
 * launches any screen directly. One test collects a question from its detail page, finds it under
 * the Q&A filter and cancels it by long press. Another checks the comments list and opens an
 * article from it. The last reads an answer notice through to its question, then taps a push
 * message and checks the house screen intent.
 */
package com.evnorex.firsthouse.activity.mycollect;

import static com.evnorex.firsthouse.activity.LoginTest.tap;
import static com.evnorex.firsthouse.activity.LoginTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.activity.HouseNewsNormalDetailActivity;
import com.evnorex.firsthouse.activity.LoginTest;
import com.evnorex.firsthouse.activity.PushMessageListActivity;
import com.evnorex.firsthouse.activity.RemindMsgListActivity;
import com.evnorex.firsthouse.activity.myqa.AnswerMsgInfoActivity;
import com.evnorex.firsthouse.activity.myqa.QuestionDetailActivity;
import com.evnorex.firsthouse.activity.newhousedetail.NewHouseDetailActivity;
import com.evnorex.firsthouse.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** C1 my collections, C3 my comments, C4 notifications (reminders, answer notices, push messages). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class CollectJobsTest {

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
     * Collects every visible text of a screen, for contains checks and failure messages.
     */
    private static List<String> texts(Activity screen) {
        return AppRunner.texts(screen.getWindow().getDecorView());
    }

    /**
     * Logs in before launching, so the My tab shows the signed-in user's entries.
     */
    private static Activity myTab() throws Exception {
        LoginTest.logIn();
        Activity main = AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        tap(main, R.id.ly_tab_menu_my);
        return main;
    }

    private static Activity open(Class<? extends Activity> screen) throws Exception {
        return AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), screen), 800);
    }

    @Test
    public void c1ListsACollectedQuestionAndCancelsItByLongPress() throws Exception {
        Activity main = myTab();
        Intent question = new Intent(main, QuestionDetailActivity.class).putExtra("askId", "7002");
        // Opens the question with askId 7002 and collects it; the wait below checks the server
        // table, not the screen.
        tap(AppRunner.launch(question, 800), R.id.fl_collect);
        until(() -> server.table("collects").size() == 1);
        tap(main, R.id.ly_collect_my);
        Activity collects = AppRunner.follow(main, 800);
        ((View) UserSteps.find(collects.getWindow().getDecorView(), "问答").getParent()).performClick();
        AppRunner.shows(collects, "东关附近哪个小区适合带孩子的家庭？");
        View row = UserSteps.find(collects.getWindow().getDecorView(), "东关附近哪个小区适合带孩子的家庭？");
        // Climbs from the text view to the row directly under the RecyclerView, so the long press
        // goes to the list item itself.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // The cancel asks for confirmation, and its confirm button is found by its text.
        UserSteps.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // Passes only once the row is gone on the server and the title is gone from the screen.
        until(() -> server.table("collects").size() == 0 && !texts(collects).contains("东关附近哪个小区适合带孩子的家庭？"));
    }

    @Test
    public void c3ListsMyCommentsAndOpensTheArticle() throws Exception {
        Activity main = myTab();
        tap(main, R.id.tv_comment_my);
        Activity comments = AppRunner.follow(main, 800);
        // Both the comment text and the title of the article it was made on must show.
        assertTrue(texts(comments).toString(), texts(comments).containsAll(List.of("东城区的房子最近确实好卖。", "合肥本周新房成交量回升")));
        // This comment text must be absent from the list.
        assertFalse(texts(comments).contains("额度上调对首套房很友好。"));
        UserSteps.tap(comments, "合肥本周新房成交量回升");
        Activity article = AppRunner.follow(comments, 500);
        assertEquals(HouseNewsNormalDetailActivity.class, article.getClass());
        // The article is opened with newsId 1001 as a string extra.
        assertEquals("1001", article.getIntent().getStringExtra("newsId"));
    }

    @Test
    public void c4ReadsAnAnswerNoticeAndOpensAPushedHouse() throws Exception {
        LoginTest.logIn();
        Activity remind = open(RemindMsgListActivity.class);
        // Each notice shows the replier's name and a colon before the text.
        assertTrue(texts(remind).toString(), texts(remind).containsAll(List.of("李女士:回答了你的问题", "李女士:同感，周末看房的人很多。")));
        assertFalse(texts(remind).contains("张先生:回答了你的问题"));
        UserSteps.tap(remind, "李女士:回答了你的问题");
        Activity notice = AppRunner.follow(remind, 800);
        assertEquals(AnswerMsgInfoActivity.class, notice.getClass());
        assertTrue(texts(notice).containsAll(List.of("按缴存余额和年限计算，本市单人最高60万元。", "首套房公积金贷款最多能贷多少？")));
        tap(notice, R.id.tv_question);
        Activity question = AppRunner.follow(notice, 800);
        assertTrue(texts(question).toString(), texts(question).contains("首套房公积金贷款最多能贷多少？"));
        Activity push = open(PushMessageListActivity.class);
        assertTrue(texts(push).containsAll(List.of("青川壹号院本周开盘，点击查看", "公积金新政解读")));
        // performItemClick on the first child acts as a tap on the top message.
        ListView list = push.findViewById(R.id.common_swipe_refresh_list_view);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The started intent is only read, not launched, so the house screen is checked by
        // component name and the houseId extra.
        Intent house = shadowOf(push).getNextStartedActivity();
        assertEquals(NewHouseDetailActivity.class.getName(), house.getComponent().getClassName());
        assertEquals("2001", house.getStringExtra("houseId"));
    }
}
