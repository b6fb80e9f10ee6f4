/*
 * Robolectric tests of the profile screen, each against its own ApiServer. openProfile logs the
 * seeded user in and opens the profile from the My tab. Each test then edits one thing and checks
 * the result in three places: the screen, the server's users table, and the login state kept in
 * the app.
 */
package com.evnorex.firsthouse.activity;

import static com.evnorex.firsthouse.activity.LoginTest.forResult;
import static com.evnorex.firsthouse.activity.LoginTest.tap;
import static com.evnorex.firsthouse.activity.LoginTest.toastIs;
import static com.evnorex.firsthouse.activity.LoginTest.until;
import static com.evnorex.firsthouse.activity.LoginTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.baoyz.treasure.Treasure;
import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.fragment.MyFragmentTest;
import com.evnorex.firsthouse.server.ApiServer;
import com.evnorex.firsthouse.util.AppSettings;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

/** A3: edit my profile (nickname, sex, avatar, password) from the My tab's user header. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs the seeded user in and opens the profile from the My tab's user header. */
    private static Activity openProfile() throws Exception {
        LoginTest.logIn();
        Activity main = MyFragmentTest.openMyTab();
        tap(main, R.id.rl_user_info_my);
        return AppRunner.launch(shadowOf(main).getNextStartedActivityForResult().intent, 300);
    }

    @Test
    public void changesNicknameAndSex() throws Exception {
        Activity info = openProfile();
        tap(info, R.id.ll_personal_user_name);
        forResult(info, set -> {
            type(set, R.id.et_user_name_set, "王小明");
            ((Toolbar) set.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_add, 0);
            until(set::isFinishing);
        });
        tap(info, R.id.ll_personal_user_sex);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_woman).performClick();
        // Lets the sex choice take effect before the dialog's commit button is clicked.
        AppRunner.run(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_commit).performClick();
        until(() -> toastIs("修改成功"));
        assertEquals("王小明", ((TextView) info.findViewById(R.id.tv_personal_user_name)).getText().toString());
        assertEquals("女", ((TextView) info.findViewById(R.id.tv_personal_user_sex)).getText().toString());
        JsonObject row = server.table("users").get(0).getAsJsonObject();
        assertEquals("王小明", row.get("user_name").getAsString());
        // Choosing "女" is stored on the server as "2".
        assertEquals("2", row.get("user_sex").getAsString());
        assertEquals("女", LoginTest.user().getUser_sex());
    }

    @Test
    public void changesThePasswordAndKeepsItForTheNextLogin() throws Exception {
        Activity info = openProfile();
        tap(info, R.id.ll_personal_modify_pw);
        // LoginTest.passwordForm fills and submits the change form for this account with the new
        // password.
        forResult(info, LoginTest.passwordForm(server, "13800000001", "newpass1"));
        // The app sends the password's MD5.
        assertEquals("fcbce94b2ec1b5e41383ce8d5cc5dadb", server.table("users").get(0).getAsJsonObject().get("password").getAsString());
        // The app keeps the plain password in its settings for the next login, while the server
        // keeps only the hash.
        assertEquals("newpass1", Treasure.get(info, AppSettings.class).getAccountPassword());
    }

    @Test
    public void uploadsTheAvatarPickedAndCropped() throws Exception {
        Activity info = openProfile();
        tap(info, R.id.ll_personal_user_head);
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelector.class.getName(), picker.getComponent().getClassName());
        File photo = jpeg(new File(info.getCacheDir(), "photo.jpg"), 400);
        // This hands the picker's result back as a list holding the path of one 400-pixel photo,
        // and the app answers by starting a crop.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MultiImageSelector.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop screen is played by writing a 220-pixel JPEG to the Uri the app passed as
        // "output". The result comes back with no data Intent.
        File cropped = jpeg(new File(((Uri) crop.getParcelableExtra("output")).getPath()), 220);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        until(() -> toastIs("上传成功"));
        String head = server.table("users").get(0).getAsJsonObject().get("user_head").getAsString();
        assertEquals(head, LoginTest.user().getUser_head());
        // The bytes at the uploaded URL must equal the cropped file. The two files have different
        // sizes, so uploading the original would fail this check.
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), new URL(head).openStream().readAllBytes());
    }

    /** A real JPEG of the given size, as the gallery or the crop screen writes it. */
    private static File jpeg(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }
}
