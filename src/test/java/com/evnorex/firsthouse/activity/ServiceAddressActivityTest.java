/*
 * Tests the hidden server switch on the About page against a per-test API server. Five quick taps
 * must start nothing, while six open ServiceAddressActivity, which shows the current base address.
 * Its button switches to a staging address, stores it, signs the user out, restarts MainActivity
 * and finishes both pages; a second press only reports that no switch is needed. The finally block
 * puts the static AppConfig URLs back on the test server, since statics outlive the test.
 */
package com.evnorex.firsthouse.activity;

import static com.evnorex.firsthouse.activity.LoginTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.baoyz.treasure.Treasure;
import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.server.ApiServer;
import com.evnorex.firsthouse.util.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M3 the hidden server switch: six quick taps in About, then a restart on the chosen server, which the app starts on. */
@RunWith(RobolectricTestRunner.class)
public class ServiceAddressActivityTest {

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
    public void sixQuickTapsOpenTheServerSwitchWhichRestartsOnTheChosenServer() throws Exception {
        LoginTest.logIn();
        Activity about = AboutWeAllActivityTest.openAbout();
        // Five taps are one short of the six that open the page.
        for (int i = 0; i < 5; i++) {
            about.findViewById(R.id.iv_server_address).performClick();
        }
        // A real sleep followed by running the looper lets time pass after the burst before
        // checking that nothing started.
        Thread.sleep(700);
        AppRunner.run(100);
        assertNull(shadowOf(about).getNextStartedActivity());
        for (int i = 0; i < 6; i++) {
            about.findViewById(R.id.iv_server_address).performClick();
        }
        Thread.sleep(700);
        Activity hidden = AppRunner.follow(about, 100);
        assertEquals(ServiceAddressActivity.class, hidden.getClass());
        // Before any switch, the page shows the test server's own base address.
        assertEquals("当前访问地址为：" + server.baseUrl(), ((TextView) hidden.findViewById(R.id.tv_address)).getText().toString());
        try {
            tap(hidden, R.id.btn_test);
            assertEquals("http://api.staging.example/", AppConfig.apiBaseUrl);
            assertEquals("http://api.staging.example/", Treasure.get(hidden, AppSettings.class).getBaseUrl());
            // Switching servers leaves no signed-in user.
            assertNull(LoginTest.user());
            Intent restart = shadowOf(hidden).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
            assertTrue(restart.getBooleanExtra("isSecondLoad", false));
            // Both the switch page and the About page are finishing once MainActivity restarts.
            assertTrue(hidden.isFinishing() && about.isFinishing());
            tap(hidden, R.id.btn_test);
            // The second press finds the app already on that address and only shows a toast.
            assertEquals("当前环境为http://api.staging.example/不需要切换", LoginTest.toast());
            AppConfig.apiBaseUrl = server.baseUrl();
            RuntimeEnvironment.getApplication().onCreate();
            // Application.onCreate sets apiBaseUrl back to the staging address even after the
            // static was reset, so startup reads the stored setting.
            assertEquals("http://api.staging.example/", AppConfig.apiBaseUrl);
        } finally {
            // Both URLs are restored even if an assertion fails, so later tests in the same run
            // still talk to the test server.
            AppConfig.apiBaseUrl = server.baseUrl();
            AppConfig.webBaseUrl = server.baseUrl();
        }
    }
}
