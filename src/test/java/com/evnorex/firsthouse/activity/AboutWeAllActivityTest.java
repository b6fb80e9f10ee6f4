/*
 * Drives the about screen, reached from settings, through three flows: sending feedback with a
 * picked picture, the rating link and the update check. A second test checks the rules of the
 * feedback form. openAbout builds on SettingActivityTest.openSettings, and open launches whatever
 * activity the previous tap started, so each step needs the screen before it to still be live.
 * setUp gives every test its own server and tearDown stops it, so rows stored by one test are not
 * seen by another.
 */
package com.evnorex.firsthouse.activity;

import static com.evnorex.firsthouse.activity.LoginTest.tap;
import static com.evnorex.firsthouse.activity.LoginTest.type;
import static com.evnorex.firsthouse.activity.LoginTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.server.ApiServer;
import com.evnorex.firsthouse.views.dialog.UpdateDialog;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


/** M2 about: feedback with a picture to the server, rating the app, the update check. */
@RunWith(RobolectricTestRunner.class)
public class AboutWeAllActivityTest {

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
     * Taps the about row, then launches the intent that tap recorded. getNextStartedActivity takes
     * the intent off Robolectric's queue, so a later call sees the next start instead.
     */
    public static Activity openAbout() throws Exception {
        Activity settings = SettingActivityTest.openSettings();
        tap(settings, R.id.tv_about_we);
        return AppRunner.launch(shadowOf(settings).getNextStartedActivity(), 300);
    }

    /**
     * Same pattern as openAbout, for any view id on any screen: tap, then launch the activity the
     * tap started.
     */
    public static Activity open(Activity from, int id) throws Exception {
        tap(from, id);
        return AppRunner.launch(shadowOf(from).getNextStartedActivity(), 300);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sendsFeedbackRatesTheAppAndChecksForAnUpdate() throws Exception {
        // Logging in first is what makes the feedback screen pre-fill the phone asserted below, so
        // this line must come before openAbout.
        LoginTest.logIn();
        Activity about = openAbout();
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        Activity feedback = open(about, R.id.tv_opinion);
        assertEquals("13800000001", ((TextView) feedback.findViewById(R.id.edit_phone)).getText().toString());
        type(feedback, R.id.edit_content, "列表页加载有点慢");
        // Tapping the first image in the picture list starts a picker for a result. The test
        // answers that request itself with RESULT_OK and the one-picture list from pickedPicture,
        // under the key the picture library reads, so the screen takes it as a user's pick.
        UserSteps.first(feedback.findViewById(R.id.recycler_view), ImageView.class).performClick();
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                PictureConfig.EXTRA_RESULT_SELECTION, UserSteps.pickedPicture(feedback)));
        tap(feedback, R.id.tv_submit);
        // The screen finishing marks the end of the submit, so the feedback row is read only after
        // it has been stored.
        until(feedback::isFinishing);
        JsonObject row = server.table("feedback").get(0).getAsJsonObject();
        // The stored picture must start with the server's base URL, showing the picture was
        // uploaded and its server address saved rather than the local file path.
        assertTrue(row.get("feedbackPic").getAsString(), row.get("feedbackPic").getAsString().startsWith(server.baseUrl()));
        assertEquals("列表页加载有点慢", row.get("feedbackContent").getAsString());
        assertEquals("13800000001", row.get("feedbackPhone").getAsString());
        assertEquals("android", row.get("feedbackFrom").getAsString());
        assertEquals("提交成功", LoginTest.toast());

        tap(about, R.id.tv_recommend);
        Intent market = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.evnorex.firsthouse", market.getDataString());

        // The storage permission is granted before the tap. The test then waits for AppConfig's
        // update flag to read 2 and expects both the new-update badge and a showing UpdateDialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(about, R.id.ly_check_update);
        until(() -> AppConfig.getUpdateFlag() == 2);
        assertEquals(View.VISIBLE, about.findViewById(R.id.iv_new_update).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedbackTakesSevenTo160CharactersAndNeedsAMobileNumber() throws Exception {
        Activity feedback = open(openAbout(), R.id.tv_opinion);
        // 161 characters leave the field empty rather than cut to 160, so overlong input is
        // refused whole.
        type(feedback, R.id.edit_content, "慢".repeat(161));
        assertEquals(0, ((TextView) feedback.findViewById(R.id.edit_content)).length());
        // Three characters are under the minimum of seven, so submit stays disabled without any
        // tap.
        type(feedback, R.id.edit_content, "太慢了");
        assertFalse(feedback.findViewById(R.id.tv_submit).isEnabled());
        // Eight characters pass the length rule. The five-digit phone is then refused by a toast,
        // no feedback row is stored and the screen stays open.
        type(feedback, R.id.edit_content, "打开详情页太慢了");
        type(feedback, R.id.edit_phone, "12345");
        tap(feedback, R.id.tv_submit);
        assertEquals("手机号码格式不正确", LoginTest.toast());
        assertEquals(0, server.table("feedback").size());
        assertFalse(feedback.isFinishing());
    }
}
