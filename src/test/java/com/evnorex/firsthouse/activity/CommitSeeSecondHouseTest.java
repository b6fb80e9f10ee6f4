/*
 * Drives the viewing-booking flow of a second-hand listing against a local API server that is
 * started for each test and stopped after it. Each test checks both what the screens show and the
 * rows the server records. The booking tests reach the form through openBooking, which opens
 * listing 3001 by its deep link and taps the appointment button. The rating test and the
 * owner-list test sign in first and launch their screens directly, passing the id in an intent
 * extra. Each assertion on saved data reads the first row of a server table, and expects that row
 * to be the one the test's own action wrote.
 */
package com.evnorex.firsthouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** E4: a guest books a viewing of a listing with the agent and an SMS code; a visitor rates a viewing; the owner sees its viewings. */
@RunWith(RobolectricTestRunner.class)
public class CommitSeeSecondHouseTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test keeps rows written by one test out of the next one.
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity openBooking() throws Exception {
        Activity detail = AppRunner.launch(AppRunner.launcherIntent("beruifirsthouse://dyls/houseReouseOldDetail?parameter=3001"), 1500);
        // The community count text appears only once the listing's data is in, so the tap is tied
        // to a loaded page; the returned flag is not asserted here.
        AppRunner.shows(detail, "同小区其他房源(2套)");
        detail.findViewById(R.id.tv_appointment).performClick();
        return AppRunner.follow(detail, 500);
    }

    @Test
    public void guestBooksAViewingWithTheAgent() throws Exception {
        Activity booking = openBooking();
        assertEquals(CommitSeeSecondHouseActivity.class, booking.getClass());
        // The form shows the listing's agent; the saved record is later checked for that agent's
        // id.
        assertTrue(AppRunner.texts(booking.getWindow().getDecorView()).contains("王顾问"));
        ((EditText) booking.findViewById(R.id.et_name)).setText("李四");
        ((EditText) booking.findViewById(R.id.et_phone)).setText("13800000009");
        // The code is not known in advance, so the test polls the server until it has issued a
        // code for this phone, then types exactly that value.
        booking.findViewById(R.id.tv_getVerifyCode).performClick();
        AppRunner.until(() -> server.smsCode("13800000009") != null, 10000);
        ((EditText) booking.findViewById(R.id.et_verifyCode)).setText(server.smsCode("13800000009"));
        booking.findViewById(R.id.btn_commit).performClick();
        // The form finishing is the sign that the booking was accepted, so the signUps table is
        // read only after it.
        assertTrue(AppRunner.until(booking::isFinishing, 10000));
        // The row must tie together the listing from the deep link, its agent and the typed name.
        JsonObject record = server.table("signUps").get(0).getAsJsonObject();
        assertEquals("3001", record.get("esfid").getAsString());
        assertEquals("31", record.get("agentid").getAsString());
        assertEquals("李四", record.get("name").getAsString());
    }

    /**
     * The app's toasts carry their text in a tips_msg view, so the message is read from there;
     * this fails with an exception if no toast has been shown yet.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tips_msg)).getText().toString();
    }

    @Test
    public void emptyFieldsAndAWrongCodeAreRefused() throws Exception {
        Activity booking = openBooking();
        // The checks run in form order, so with every field empty the missing name is reported
        // first.
        booking.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入您的姓名", toast());
        ((EditText) booking.findViewById(R.id.et_name)).setText("李四");
        ((EditText) booking.findViewById(R.id.et_phone)).setText("13800000009");
        // With name and phone filled but no code, the missing code is reported next.
        booking.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入验证码", toast());
        ((EditText) booking.findViewById(R.id.et_verifyCode)).setText("0000");
        // A code the server never issued passes the form's own checks, so the refusal comes back
        // from the server and its toast is polled rather than read at once.
        booking.findViewById(R.id.btn_commit).performClick();
        assertTrue(AppRunner.until(() -> toast().equals("验证码或密码错误"), 10000));
        // None of the refused attempts may write a booking row.
        assertEquals(0, server.table("signUps").size());
    }

    @Test
    public void signedInVisitorRatesTheViewing() throws Exception {
        UserSteps.signIn(server, "13800000001");
        // Rating needs a signed-in user, and the screen gets the viewing to rate only from the
        // seeid extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HousingSeekEvaluateActivity.class).putExtra("seeid", "9001");
        Activity rating = AppRunner.launch(intent, 300);
        ((RatingBar) rating.findViewById(R.id.rb_real)).setRating(4);
        ((RatingBar) rating.findViewById(R.id.rb_satisfaction)).setRating(5);
        ((RatingBar) rating.findViewById(R.id.rb_specialty)).setRating(3);
        ((EditText) rating.findViewById(R.id.edit_info)).setText("房子和描述一致");
        // The star ratings and the text are set directly on the views before submit, without touch
        // events.
        rating.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRunner.until(rating::isFinishing, 10000));
        JsonObject row = server.table("viewings").get(0).getAsJsonObject();
        assertEquals("9001", row.get("seeid").getAsString());
        // The test expects the four-star rb_real rating to reach the server as 80.0, that is 4 of
        // 5 stars as a percentage (4 / 5 × 100).
        assertEquals("80.0", row.get("really").getAsString());
        assertEquals("房子和描述一致", row.get("description").getAsString());
    }

    @Test
    public void ownerSeesTheViewingsOfAListingAndNoneOfAnother() throws Exception {
        UserSteps.signIn(server, "13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitorListActivity.class).putExtra("fangid", "3001");
        Activity records = AppRunner.launch(intent, 300);
        assertTrue(AppRunner.shows(records, "看房东关花园三居"));
        List<String> texts = AppRunner.texts(records.getWindow().getDecorView());
        // The texts list is the assertion message, so a failure prints every string on the screen.
        assertTrue(texts.toString(), texts.contains("1") && texts.contains("张先生") && texts.contains("2026-12-10\n14:00"));
        // Reusing the intent with fangid replaced by 3002 opens a listing that has no viewings,
        // which must show the empty-state text rather than rows from 3001.
        Activity other = AppRunner.launch(intent.putExtra("fangid", "3002"), 300);
        assertTrue(AppRunner.shows(other, "暂无数据"));
    }
}
