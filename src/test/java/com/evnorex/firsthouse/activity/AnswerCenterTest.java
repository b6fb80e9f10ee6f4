/*
 * Exercises the question-and-answer screens: reading an answered question, asking a new one with a
 * type picked from the grid, listing the user's own questions, and the toasts that block an
 * incomplete question. Screens are launched directly by class, and AppRunner.follow picks up the
 * activity a tap started. Each test logs in first and gets its own server from setUp.
 */
package com.evnorex.firsthouse.activity;

import static com.evnorex.firsthouse.activity.LoginTest.tap;
import static com.evnorex.firsthouse.activity.LoginTest.toast;
import static com.evnorex.firsthouse.activity.LoginTest.type;
import static com.evnorex.firsthouse.activity.LoginTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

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
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Q4 the older Q&A centre: answered questions, ask by type, my problems; the checks before asking. */
@RunWith(RobolectricTestRunner.class)
public class AnswerCenterTest {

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
     * Launches the screen by class from the application context, skipping the menus that normally
     * lead to it.
     */
    private static Activity open(Class<? extends Activity> screen) throws Exception {
        return AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), screen), 800);
    }

    private static List<String> texts(Activity screen) {
        return AppRunner.texts(screen.getWindow().getDecorView());
    }

    @Test
    public void q4ReadsAnAnswerAsksByTypeAndListsMyProblems() throws Exception {
        LoginTest.logIn();
        Activity centre = open(AnswerCenterActivity.class);
        // Both questions come from the server's initial problems table. The second test relies on
        // that table starting with exactly two rows.
        assertTrue(texts(centre).toString(), texts(centre).containsAll(List.of("公积金和商贷组合贷款怎么申请？", "二套房首付比例是多少？")));
        UserSteps.tapItem(centre, R.id.listview, "公积金和商贷组合贷款怎么申请？");
        Activity info = AppRunner.follow(centre, 500);
        assertTrue(texts(info).toString(), texts(info).contains("先向公积金中心提交申请，再由合作银行办理商贷部分。"));
        tap(centre, R.id.tv_suggest);
        Activity ask = AppRunner.follow(centre, 500);
        type(ask, R.id.edit_info, "老小区加装电梯怎么分摊费用？");
        // Tapping the grid cell with this text is what sets the question type. The stored
        // fangtypeid of 3, checked below, is the id recorded for that choice.
        UserSteps.tapItem(ask, R.id.gridViewToScrollView, "政策");
        tap(ask, R.id.btn_submit);
        until(ask::isFinishing);
        assertEquals("提交成功，请等待回答", toast());
        JsonObject stored = server.table("problems").get(0).getAsJsonObject();
        assertEquals("老小区加装电梯怎么分摊费用？", stored.get("asktitle").getAsString());
        assertEquals("3", stored.get("fangtypeid").getAsString());
        Activity mine = open(MyProblemListActivity.class);
        List<String> shown = texts(mine);
        // The list must show the new question as unanswered and the second initial question as
        // answered with its type, but not the first initial question, so it is filtered rather
        // than listing every question.
        assertTrue(shown.toString(), shown.containsAll(List.of("老小区加装电梯怎么分摊费用？", "未回答", "二套房首付比例是多少？", "已回答", "政策")));
        assertFalse(shown.contains("公积金和商贷组合贷款怎么申请？"));
    }

    @Test
    public void askingNeedsADescriptionAndAType() throws Exception {
        LoginTest.logIn();
        Activity ask = open(SubmitQuestionsActivity.class);
        // An empty submit gets the description toast first. With text but no type it gets the type
        // toast. Neither adds a row, so the table keeps its two initial questions.
        tap(ask, R.id.btn_submit);
        assertEquals("问题描述的越清楚，解答的速度越快哦~", toast());
        type(ask, R.id.edit_info, "老小区加装电梯怎么分摊费用？");
        tap(ask, R.id.btn_submit);
        assertEquals("请选择问题类型", toast());
        assertEquals(2, server.table("problems").size());
    }
}
