/*
 * Checks the update prompt at app start. setUp starts the server, grants storage permission and
 * resets AppConfig's city id to 0 before each launch. Each test waits on AppConfig.getUpdateFlag,
 * 2 for a newer server version and 1 for none, then reads the texts of every open dialog.
 */
package com.evnorex.firsthouse.app;

import static com.evnorex.firsthouse.activity.LoginTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** S7: the update check after the start shows the server's newer version; an up-to-date app gets no dialog. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // City id 0 is set before each launch because AppConfig holds it apart from any one test.
        AppConfig.setCityId(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Joins the texts of the dialogs that are still showing, so a dismissed dialog adds nothing;
     * with none it returns "".
     */
    private static String dialogTexts() {
        StringBuilder texts = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), texts);
            }
        }
        return texts.toString();
    }

    /**
     * Walks the view tree depth-first and appends each TextView's text followed by '|'.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        }
        // The instanceof check in the loop condition ends the loop at once for a view that is not
        // a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void theStartShowsTheNewerVersion() throws Exception {
        AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        until(() -> AppConfig.getUpdateFlag() == 2);
        // The dialog text is also the failure message, so a miss shows what the open dialogs
        // actually contained.
        assertTrue(dialogTexts(), dialogTexts().contains("修复已知问题，看房更顺畅"));
    }

    @Test
    public void anUpToDateAppGetsNoDialog() throws Exception {
        // versionCode "1" on the server's first version row makes it no newer than the app, so the
        // check must end with flag 1.
        server.table("versions").get(0).getAsJsonObject().addProperty("versionCode", "1");
        AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        until(() -> AppConfig.getUpdateFlag() == 1);
        assertEquals("", dialogTexts());
    }
}
