/*
 * Tests the house-number application form, which setUp opens for a signed-in user against a new
 * server. The main test answers the avatar picker by hand with a file path. It then writes bytes
 * to the file the crop request names, reports the crop as done, fills and submits the form, and
 * checks both the stored row and the audit screen. The other two tests check two things: leaving
 * the name field holding a name already in use shows a toast, and an empty submit stops at the
 * avatar with no new row stored.
 */
package com.evnorex.firsthouse.activity.housenumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** N8: apply for a house-number account (avatar picked, cropped, uploaded; the form checked, submitted) and see the audit state. */
@RunWith(RobolectricTestRunner.class)
public class CommitHouseNumberTest {

    private ApiServer server;
    /**
     * Opened fresh in setUp for every test, so each test starts on an untouched form.
     */
    private Activity form;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
        UserSteps.signIn(server, "13800000001");
        form = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), CommitHouseNumberActivity.class), 300);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets a field's text directly, without key events.
     */
    private void type(int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    @Test
    public void applicationWithAnUploadedAvatarIsStored() throws Exception {
        // An empty file gives the picker result a real path to return.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        new FileOutputStream(picked).close();
        form.findViewById(R.id.iv_select_pic).performClick();
        // Clicking the avatar starts a picker for a result; the test takes that intent so it can
        // answer it.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picked.getAbsolutePath());
        // The form reads the chosen paths from the select_result string list extra.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // After a good pick the form starts a crop request, whose EXTRA_OUTPUT names the file it
        // will read back.
        Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No cropper runs, so the test writes the output file itself before reporting the crop as
        // successful.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Lets the work started by the crop result run before the form is filled.
        AppRunner.settle();
        type(R.id.et_name, "东关看房团");
        type(R.id.et_contact, "张先生");
        type(R.id.et_contact_phone, "13800000001");
        type(R.id.et_email, "zhang@example.com");
        type(R.id.et_signature, "专注东关片区的楼市");
        // Every field is filled, so no field check stops this submit.
        form.findViewById(R.id.btn_commit).performClick();
        AppRunner.until(form::isFinishing, 10000);
        JsonObject stored = server.table("cooperations").get(0).getAsJsonObject();
        assertEquals("东关看房团", stored.get("cooperationName").getAsString());
        // The stored avatar is a URL under the server's files path, which shows the cropped file
        // was uploaded.
        assertTrue(stored.get("cooperationImg").getAsString().startsWith(server.baseUrl() + "files/"));
        assertTrue(form.isFinishing());
        // The audit screen is opened directly and must show the submitted name in its name field.
        Activity audit = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), HouseNumberAuditResultActivity.class), 500);
        assertTrue(AppRunner.texts(audit.getWindow().getDecorView()).contains("您已提交入驻申请资料"));
        assertEquals("东关看房团", ((TextView) audit.findViewById(R.id.et_name)).getText().toString());
    }

    @Test
    public void aTakenNameIsSaidToBeTaken() throws Exception {
        // The name is typed while its field has focus, and focus then moves on, so any check tied
        // to leaving the field runs with this name.
        form.findViewById(R.id.et_name).requestFocus();
        type(R.id.et_name, "青川楼市");
        form.findViewById(R.id.et_contact).requestFocus();
        // The latest toast may be null until one appears, so the condition tests for null before
        // reading its message.
        assertTrue(AppRunner.until(() -> ShadowToast.getLatestToast() != null
                && "该名称已被使用".contentEquals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tips_msg)).getText()), 10000));
    }

    @Test
    public void formStopsAtTheFirstMissingField() throws Exception {
        // With nothing filled in, the avatar is the first field checked, and its message is the
        // one shown.
        form.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择头像", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tips_msg)).getText().toString());
        // The two rows already in cooperations remain the only ones.
        assertEquals(2, server.table("cooperations").size());
    }
}
