/*
 * Follows a social sign-in whose account has no phone into the bind-phone screen. It checks a
 * successful bind, which logs the user in and records the account's open id and platform on the
 * server's user row. It also checks the refusals for a bad phone, a missing code and a wrong code.
 * setUp installs a package under com.tencent.mm and sets the umeng.user property, and tearDown
 * clears the property so it does not leak into other tests. signInWithWeChat taps the sign-in icon
 * and waits until the login screen has started the bind screen for a result, which forResult then
 * runs.
 */
package com.evnorex.firsthouse.activity;

import static com.evnorex.firsthouse.activity.LoginTest.forResult;
import static com.evnorex.firsthouse.activity.LoginTest.tap;
import static com.evnorex.firsthouse.activity.LoginTest.toast;
import static com.evnorex.firsthouse.activity.LoginTest.toastIs;
import static com.evnorex.firsthouse.activity.LoginTest.type;
import static com.evnorex.firsthouse.activity.LoginTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.server.ApiServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A5: a WeChat sign-in without a phone binds one with the SMS code and logs in; what the bind screen refuses. */
@RunWith(RobolectricTestRunner.class)
public class BindingPhoneTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        System.setProperty("umeng.user", "wx-open-1,微信用户");
    }

    @After
    public void tearDown() {
        System.clearProperty("umeng.user");
        server.stop();
    }

    private Activity signInWithWeChat() throws Exception {
        Activity login = LoginTest.openLogin();
        tap(login, R.id.iv_weixin);
        // peek only looks at the start-for-result request without taking it, leaving it for
        // forResult to launch.
        until(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        return login;
    }

    @Test
    public void bindsThePhoneAndLogsIn() throws Exception {
        Activity login = signInWithWeChat();
        // The lambda runs on the bind screen. Once it finishes, the bind result must log the user
        // in and finish the login screen too.
        forResult(login, bind -> {
            type(bind, R.id.et_phone, "13900000005");
            tap(bind, R.id.tv_sms_code);
            until(() -> server.smsCode("13900000005") != null);
            type(bind, R.id.et_sms_code, server.smsCode("13900000005"));
            tap(bind, R.id.tv_submit);
            until(bind::isFinishing);
        });
        until(login::isFinishing);
        assertEquals("13900000005", LoginTest.user().getUser_phone());
        // Scans every user row and keeps the last one whose phone matches the bound number, so the
        // asserts check the account this bind touched.
        JsonObject row = null;
        for (JsonElement e : server.table("users")) {
            row = "13900000005".equals(e.getAsJsonObject().get("user_phone").getAsString()) ? e.getAsJsonObject() : row;
        }
        assertEquals("wx-open-1", row.get("openId").getAsString());
        assertEquals("weChart", row.get("platName").getAsString());
    }

    @Test
    public void refusesABadPhoneNoCodeAndAWrongCode() throws Exception {
        Activity login = signInWithWeChat();
        forResult(login, bind -> {
            tap(bind, R.id.tv_submit);
            assertEquals("请输入正确的手机号", toast());
            type(bind, R.id.et_phone, "13900000006");
            tap(bind, R.id.tv_submit);
            assertEquals("请输入验证码", toast());
            tap(bind, R.id.tv_sms_code);
            until(() -> server.smsCode("13900000006") != null);
            // Picks whichever of 0000 and 1111 differs from the code actually sent, so the typed
            // code is always wrong. If 0000 was sent it types 1111, otherwise 0000.
            type(bind, R.id.et_sms_code, "0000".equals(server.smsCode("13900000006")) ? "1111" : "0000");
            tap(bind, R.id.tv_submit);
            // This toast only follows the server's answer, so the test waits for it rather than
            // reading it at once.
            until(() -> toastIs("验证码或密码错误"));
            assertFalse(bind.isFinishing());
        });
        assertFalse(login.isFinishing());
        assertNull(LoginTest.user());
        // users still holds a single row, so the refused bind created no account; no user is
        // stored locally and the login screen stays open.
        assertEquals(1, server.table("users").size());
    }
}
