/*
 * Checks WebViewActivity as opened from the My tab's record entry: the server URL it loads, a user
 * agent that carries the signed-in phone number, and a bridge call that logs the user out. A page
 * from another host is checked to get a user agent without the number. callBridge invokes a named
 * handler, through reflection, on the object the activity registered as JsBridgeNative, the way
 * the page's script would, and then runs the app for a short while so the handler's work completes
 * before the assertions.
 */
package com.evnorex.firsthouse.fragment;

import static com.evnorex.firsthouse.activity.LoginTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.LoginActivity;
import com.evnorex.firsthouse.activity.LoginTest;
import com.evnorex.firsthouse.activity.WebViewActivity;
import com.evnorex.firsthouse.app.ParamKeys;
import com.evnorex.firsthouse.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** S5: an in-app web page from the My tab loads its URL, and the page's JS bridge call to log out is carried out. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loadsThePageAndRunsItsBridgeCalls() throws Exception {
        LoginTest.logIn();
        Activity main = MyFragmentTest.openMyTab();
        tap(main, R.id.tv_record_my);
        Activity page = AppRunner.launch(shadowOf(main).getNextStartedActivity(), 500);
        WebView web = page.findViewById(R.id.web_view);
        // The shadow records the last URL passed to the web view rather than fetching it, so only
        // the requested address is checked.
        assertEquals(server.baseUrl() + "web/history.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().contains("13800000001"));
        // WebTokenOut is expected to clear the stored user and start LoginActivity with the data
        // string as its channel extra.
        callBridge(page, "WebTokenOut", "web");
        assertNull(LoginTest.user());
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("web", login.getStringExtra("channel"));
    }

    @Test
    public void aPageOfAnotherSiteIsNotGivenTheToken() throws Exception {
        LoginTest.logIn();
        Activity page = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(ParamKeys.webUrl, "http://other.example/page.html"), 500);
        assertFalse(((WebView) page.findViewById(R.id.web_view)).getSettings().getUserAgentString().contains("13800000001"));
    }

    /** Calls a handler of the page's JS bridge, as the page's script does. */
    public static void callBridge(Activity page, String handler, String data) throws Exception {
        Object bridge = shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("JsBridgeNative");
        // Looked up by name with three String parameters; setAccessible allows the call even when
        // the bridge's class is not public.
        Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        // cb_1 is passed as the callback id, and any reply to it is not read.
        send.invoke(bridge, handler, data, "cb_1");
        AppRunner.run(300);
    }
}
