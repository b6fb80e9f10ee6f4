/*
 * Checks the bridges from app pages to phone features. An about page's WebView hands an sms link
 * to the system. A callPhone request from its script shows a confirm dialog and then dials. The
 * share sheet either shares when the target app package is installed or only shows a toast.
 * Started intents are read from the application's shadow queue, and page requests go through the
 * JsBridgeNative object found on the WebView, called by reflection.
 */
package com.evnorex.firsthouse.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.activity.AboutWeAllActivityTest;
import com.evnorex.firsthouse.activity.LoginTest;
import com.evnorex.firsthouse.activity.SettingActivityTest;
import com.evnorex.firsthouse.server.ApiServer;
import com.evnorex.firsthouse.views.dialog.ShareDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/** M5 the call, text and share helpers: a page's sms link and call request reach the system, shares reach the share service. */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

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
     * Pops the next intent any component started through the application, so each call consumes
     * exactly one.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The page asks the app through its bridge, as its script does. */
    private static void pageCalls(WebView page, String handler, String data) throws Exception {
        // getDeclaredMethod plus setAccessible let the test reach send whatever its access
        // modifier is. "cb_1" is passed as the third argument, and run(300) lets the posted work
        // finish before the caller checks anything.
        Object bridge = shadowOf(page).getJavascriptInterface("JsBridgeNative");
        Method send = bridge.getClass().getDeclaredMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(bridge, handler, data, "cb_1");
        AppRunner.run(300);
    }

    private static ShareDialog shareSheet() throws Exception {
        Activity settings = SettingActivityTest.openSettings();
        // The cast holds only if the settings screen implements ShareListener; otherwise it throws
        // ClassCastException.
        ShareDialog share = new ShareDialog(settings, (ShareDialog.ShareListener) settings);
        share.show();
        AppRunner.run(100);
        return share;
    }

    @Test
    public void theAboutPageCallsAndTextsAndTheAppIsSharedToWeChat() throws Exception {
        Activity web = AboutWeAllActivityTest.open(AboutWeAllActivityTest.openAbout(), R.id.tv_about_we);
        WebView page = UserSteps.first(web.getWindow().getDecorView(), WebView.class);
        // true means the client took the sms link itself instead of loading it, and the intent it
        // started is checked next.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "sms:10086"));
        Intent sms = started();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:10086", sms.getDataString());

        // Granted first, so the call request runs with CALL_PHONE already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        pageCalls(page, "callPhone", "0551-65551234,8001");
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Worked example: the data "0551-65551234,8001" shows in the dialog with 转 between the
        // number and the extension. The dial URI checked below drops the dash but keeps the comma:
        // tel:055165551234,8001.
        assertTrue(AppRunner.texts(confirm.getWindow().getDecorView()).contains("0551-65551234转8001"));
        UserSteps.find(confirm.getWindow().getDecorView(), "呼叫").performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:055165551234,8001", dial.getDataString());

        // Installing a package named com.tencent.mm makes WeChat look present to the package
        // manager, so the share gets past the install check.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        ShareDialog share = shareSheet();
        share.findViewById(R.id.share_wx).performClick();
        AppRunner.run(100);
        // A second dialog is shown during the share; both it and the sheet must be closed by the
        // end.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotSame(share, loading);
        assertFalse(share.isShowing() || loading.isShowing());
    }

    @Test
    public void sharingToAnAppThatIsNotInstalledOnlyTellsTheUser() throws Exception {
        // No QQ package is installed here, so the QQ button only shows a toast, opens no new
        // dialog and closes the sheet.
        ShareDialog share = shareSheet();
        share.findViewById(R.id.share_qq).performClick();
        AppRunner.run(100);
        assertEquals("您未安装QQ，请先安装QQ", LoginTest.toast());
        assertTrue(ShadowDialog.getLatestDialog() == share && !share.isShowing());
    }
}
