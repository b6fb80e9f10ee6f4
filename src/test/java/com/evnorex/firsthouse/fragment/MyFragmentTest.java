/*
 * Drives the My tab of the launched main activity with Robolectric against a test API server that
 * each test starts in setUp and stops in tearDown, so issued SMS codes and configured web entries
 * start fresh for every test. Each test signs in, either through the login screen opened for a
 * result or through LoginTest.logIn, and then checks the stored user and the texts the tab shows.
 * Logging out and an expired token are checked the same way: the stored user becomes null and the
 * tab's login label returns. openMyTab is public and static so other test classes can start from
 * the same screen.
 */
package com.evnorex.firsthouse.fragment;

import static com.evnorex.firsthouse.activity.LoginTest.forResult;
import static com.evnorex.firsthouse.activity.LoginTest.tap;
import static com.evnorex.firsthouse.activity.LoginTest.type;
import static com.evnorex.firsthouse.activity.LoginTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.LoginTest;
import com.evnorex.firsthouse.activity.WebViewActivity;
import com.evnorex.firsthouse.app.ParamKeys;
import com.evnorex.firsthouse.server.ApiServer;
import com.evnorex.firsthouse.util.AppSettings;
import com.baoyz.treasure.Treasure;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A1 log in by SMS code from the My tab, A4 the My tab with its server-configured web entries, A2 log out and login expiry. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /**
     * Recreated for every test; tests read SMS codes and the base URL from it.
     */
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
     * Returns the main activity, not a fragment, so callers look up the tab's views through it.
     */
    public static Activity openMyTab() throws Exception {
        Activity main = AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        tap(main, R.id.ly_tab_menu_my);
        return main;
    }

    /**
     * Depth-first search for the first Button whose text equals the given text, returning null
     * when none matches. The loop stops once a child subtree finds a match, so if two buttons
     * match, the one earlier in layout order wins. A view that is neither a matching Button nor a
     * ViewGroup gives null, because the loop condition fails at once.
     */
    static View button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return view;
        }
        View found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = button(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    @Test
    public void logsInFromTheMyTabWithTheSmsCode() throws Exception {
        Activity main = openMyTab();
        assertTrue(AppRunner.texts(main.getWindow().getDecorView()).contains("登录/注册"));
        tap(main, R.id.rl_user_info_my);
        // forResult runs this block against the activity the tap started.
        forResult(main, login -> {
            type(login, R.id.edit_phone, "13900000002");
            tap(login, R.id.tv_sms_code);
            // The code is read only after until sees it on the server; reading it straight after
            // the tap could give null.
            until(() -> server.smsCode("13900000002") != null);
            type(login, R.id.edit_sms_code, server.smsCode("13900000002"));
            tap(login, R.id.btn_login);
            until(login::isFinishing);
        });
        assertEquals("13900000002", LoginTest.user().getUser_phone());
        TextView name = main.findViewById(R.id.tv_userName_my);
        assertTrue(name.isShown());
        assertEquals("新用户", name.getText().toString());
    }

    @Test
    public void showsTheUserAndOpensTheSellerPageTheServerConfigures() throws Exception {
        LoginTest.logIn();
        Activity main = openMyTab();
        assertTrue(AppRunner.shows(main, "张先生"));
        AppRunner.run(300);
        tap(main, R.id.tv_entrust_my);
        // The tap is expected to start WebViewActivity with the server's base URL plus the
        // configured path, and with the entry's label as the title extra.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "web/sell.html", web.getStringExtra(ParamKeys.webUrl));
        assertEquals("我是卖家", web.getStringExtra("title"));
    }

    @Test
    public void logsOutFromTheSettings() throws Exception {
        LoginTest.logIn();
        Activity main = openMyTab();
        tap(main, R.id.tv_setting_my);
        Activity settings = AppRunner.launch(shadowOf(main).getNextStartedActivity(), 300);
        tap(settings, R.id.tv_login_out);
        // Clicks the confirm button in every dialog that is still showing and has one, skipping
        // dismissed dialogs; button is called once to test for the button and again to click it.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && button(dialog.getWindow().getDecorView(), "确定") != null) {
                button(dialog.getWindow().getDecorView(), "确定").performClick();
            }
        }
        AppRunner.run(300);
        assertTrue(settings.isFinishing());
        assertNull(LoginTest.user());
        assertTrue(AppRunner.texts(main.getWindow().getDecorView()).contains("登录/注册"));
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLogsOut() throws Exception {
        LoginTest.logIn();
        // Overwrites the saved token with one the server does not recognise, so opening the tab is
        // expected to clear the user and show the expiry toast.
        Treasure.get(RuntimeEnvironment.getApplication(), AppSettings.class).setToken("13900000009");
        Activity main = openMyTab();
        until(() -> LoginTest.user() == null);
        assertEquals("您的登录已失效，需要您重新登录", LoginTest.toast());
        assertTrue(AppRunner.shows(main, "登录/注册"));
    }
}
