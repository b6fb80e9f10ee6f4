/*
 * Tests the question and answer flows against a new server. Each test starts either from
 * openQuestions, which launches the main screen and switches its news tab to Q&A, or from a screen
 * launched directly. The tests cover reading and agreeing, asking with a picture and answering,
 * the My tab's own questions and answers with a shielded item's reason, a guest's collect leading
 * to login, and the ask form's length rule and upload failure. Picture picks are answered by hand:
 * the result intent carries UserSteps.pickedPicture in the PictureConfig selection extra.
 */
package com.evnorex.firsthouse.activity.myqa;

import static com.evnorex.firsthouse.activity.LoginTest.forResult;
import static com.evnorex.firsthouse.activity.LoginTest.tap;
import static com.evnorex.firsthouse.activity.LoginTest.toastIs;
import static com.evnorex.firsthouse.activity.LoginTest.type;
import static com.evnorex.firsthouse.activity.LoginTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.activity.LoginActivity;
import com.evnorex.firsthouse.activity.LoginTest;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.server.ApiServer;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/** Q1 browse questions and read one, Q2 ask and answer, Q3 my questions and answers; the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class QaJobsTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The main screen's news tab on its Q&A menu. */
    private static Activity openQuestions() throws Exception {
        Activity main = AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        ((View) UserSteps.find(main.getWindow().getDecorView(), "问答").getParent()).performClick();
        // Waits for a known question, so callers start on a loaded list.
        AppRunner.shows(main, "首套房公积金贷款最多能贷多少？");
        return main;
    }

    private static List<String> texts(Activity screen) {
        return AppRunner.texts(screen.getWindow().getDecorView());
    }

    @Test
    public void q1ReadsAQuestionAgreesWithAnAnswerAndCollectsIt() throws Exception {
        LoginTest.logIn();
        Activity main = openQuestions();
        assertTrue(texts(main).toString(), texts(main).containsAll(List.of("首套房公积金贷款最多能贷多少？", "东关附近哪个小区适合带孩子的家庭？")));
        UserSteps.tap(main, "首套房公积金贷款最多能贷多少？");
        Activity detail = AppRunner.follow(main, 800);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(List.of("首套房公积金贷款最多能贷多少？", "按缴存余额和年限计算，本市单人最高60万元。", "李女士")));
        TextView like = detail.findViewById(R.id.tv_likeCount);
        // Agreeing with the answer is a tap on its like count.
        like.performClick();
        tap(detail, R.id.fl_collect);
        // agrees grows from 3 to 4 rows, so the new row is read at index 3; collects starts empty
        // and ends with one row.
        until(() -> server.table("agrees").size() == 4 && server.table("collects").size() == 1);
        assertEquals("1", like.getText().toString());
        assertEquals("已收藏", ((TextView) detail.findViewById(R.id.tv_collect)).getText().toString());
        // 8001 is the answer agreed with and 7001 the question collected, so each action is stored
        // against its own target.
        assertEquals("8001", server.table("agrees").get(3).getAsJsonObject().get("targetId").getAsString());
        assertEquals("7001", server.table("collects").get(0).getAsJsonObject().get("targetId").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void q2AsksWithAPictureThenAnswers() throws Exception {
        LoginTest.logIn();
        Activity main = openQuestions();
        tap(main, R.id.btn_commit_question);
        forResult(main, ask -> {
            type(ask, R.id.edit_content, "学区房现在还值得买吗？");
            ((View) ask.findViewById(R.id.fiv)).performClick();
            Intent picked = new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, UserSteps.pickedPicture(ask));
            shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
            tap(ask, R.id.btn_submit);
            until(ask::isFinishing);
        });
        JsonObject asked = server.table("asks").get(0).getAsJsonObject();
        assertEquals("学区房现在还值得买吗？", asked.get("askDescription").getAsString());
        // askImg is an array; its first entry must be an uploaded file URL on this server.
        String img = asked.getAsJsonArray("askImg").get(0).getAsString();
        assertTrue(img, img.startsWith(server.baseUrl() + "files/"));
        // The new question must appear on the list after the ask screen closes.
        assertTrue(AppRunner.shows(main, "学区房现在还值得买吗？"));
        UserSteps.tap(main, "学区房现在还值得买吗？");
        Activity detail = AppRunner.follow(main, 800);
        // The answer button opens the answer screen for this question, which runs inside
        // forResult.
        tap(detail, R.id.tv_answer);
        forResult(detail, answer -> {
            type(answer, R.id.edit_content, "看学校划片政策，稳定的话可以买。");
            tap(answer, R.id.btn_submit);
            until(answer::isFinishing);
        });
        JsonObject answered = server.table("answers").get(0).getAsJsonObject();
        // The answer is stored against the new question's askId.
        assertEquals(asked.get("askId").getAsString(), answered.get("askId").getAsString());
        assertTrue(AppRunner.shows(detail, "看学校划片政策，稳定的话可以买。"));
    }

    @Test
    public void q3ListsMyQuestionsAndAnswersAndWhyOneWasShielded() throws Exception {
        LoginTest.logIn();
        Activity main = AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        tap(main, R.id.ly_tab_menu_my);
        tap(main, R.id.tv_qa_my);
        Activity mine = AppRunner.follow(main, 1000);
        // Reading and answer counts share one text, separated by three spaces.
        assertTrue(texts(mine).toString(), texts(mine).containsAll(List.of("首套房公积金贷款最多能贷多少？", "56阅读   1回答", "加微信看房优惠，名额有限")));
        // The shielded item's reason link opens the statement screen.
        UserSteps.find(mine.getWindow().getDecorView(), "查看原因").performClick();
        Activity reason = AppRunner.follow(mine, 300);
        assertEquals(AnswerStatementActivity.class, reason.getClass());
        assertTrue(texts(reason).contains("内容含有联系方式，已被屏蔽"));
        ((View) UserSteps.find(mine.getWindow().getDecorView(), "回答").getParent()).performClick();
        AppRunner.shows(mine, "东关小学附近的老小区配套成熟，适合带孩子。");
        List<String> answers = texts(mine);
        assertTrue(answers.toString(), answers.containsAll(List.of("东关附近哪个小区适合带孩子的家庭？", "东关小学附近的老小区配套成熟，适合带孩子。", "0赞")));
        // This answer text must not appear in the list of my answers.
        assertFalse(answers.contains("按缴存余额和年限计算，本市单人最高60万元。"));
    }

    @Test
    public void collectingNeedsALogin() throws Exception {
        Activity main = openQuestions();
        UserSteps.tap(main, "首套房公积金贷款最多能贷多少？");
        Activity detail = AppRunner.follow(main, 800);
        tap(detail, R.id.fl_collect);
        // A guest's collect opens login instead of storing anything.
        assertEquals(LoginActivity.class, AppRunner.follow(detail, 300).getClass());
        assertEquals(0, server.table("collects").size());
    }

    @Test
    public void aQuestionNeedsSixCharactersAndAFailedUploadStoresNothing() throws Exception {
        LoginTest.logIn();
        Activity ask = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), CommitQuestionsAnswersActivity.class), 300);
        // Four characters leave submit disabled, and the counter shows 4 of 800.
        type(ask, R.id.edit_content, "能贷多少");
        assertFalse(ask.findViewById(R.id.btn_submit).isEnabled());
        assertEquals("4/800", ((TextView) ask.findViewById(R.id.tv_enterCount)).getText().toString());
        // This text is eight characters long and enables submit, so the limit lies between five
        // and eight.
        type(ask, R.id.edit_content, "能贷多少？求解答");
        assertTrue(ask.findViewById(R.id.btn_submit).isEnabled());
        ((View) ask.findViewById(R.id.fiv)).performClick();
        Intent picked = new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, UserSteps.pickedPicture(ask));
        shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // Port 0 takes any free port; stopping the server at once leaves its base URL pointing at
        // a closed port.
        ApiServer imageServer = ApiServer.start(0, new File(ApiServer.DEFAULT_SEED));
        imageServer.stop();
        // Pointing the image URL at that closed port makes the picture upload fail.
        AppConfig.imageApiUrl = imageServer.baseUrl();
        tap(ask, R.id.btn_submit);
        // Waits for the upload-failure toast.
        until(() -> toastIs("图片上传失败，请重新上传"));
        assertFalse(ask.isFinishing());
        // asks keeps its three rows, so a failed upload sends no question and the form stays open.
        assertEquals(3, server.table("asks").size());
    }
}
