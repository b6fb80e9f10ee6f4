/*
 * Covers registering, recovering a password and the login screen's refusals. It also provides
 * static steps that other account tests reuse: logIn, forResult, passwordForm, the type, tap and
 * until helpers, and the toast and user readers. until polls a condition up to 100 times, with a
 * short run between checks, and then asserts it, so a condition that is never met fails the test.
 * The logged-in state is read back from the AppSettings store through Treasure, and the tests
 * expect user to be null when nobody has logged in.
 */
package com.evnorex.firsthouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import com.baoyz.treasure.Treasure;
import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.LoginEntity;
import com.evnorex.firsthouse.server.ApiServer;
import com.evnorex.firsthouse.util.AppSettings;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A5 register then log in; the rules the login screen checks (A1); shared steps of the account tests. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }


    /** Logs the seeded user in with the password, as a user does on the login screen. */
    public static LoginEntity logIn() throws Exception {
        Activity login = openLogin();
        // ck_change_view switches the form to password login before the phone and password are
        // filled in.
        tap(login, R.id.ck_change_view);
        type(login, R.id.edit_phone, "13800000001");
        type(login, R.id.edit_pwd, "123456");
        tap(login, R.id.btn_login);
        // The login screen finishing marks success, and user then reads the saved entity.
        until(login::isFinishing);
        return user();
    }

    /** Opens what the screen started for a result, lets the test act on it, and hands its result back. */
    public static Activity forResult(Activity from, Step step) throws Exception {
        // Takes the intent the screen last started for a result and launches it as a real
        // activity, since Robolectric only records it.
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity opened = AppRunner.launch(started, 300);
        step.on(opened);
        // The opened screen's result code and data are handed back to the caller as if the system
        // returned them, so the caller's result handling runs.
        shadowOf(from).receiveResult(started, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        AppRunner.run(600);
        return opened;
    }

    /** Fills the password form (register, recover or change) with the stand-in's SMS code and sends it. */
    public static Step passwordForm(ApiServer server, String phone, String password) {
        // The SMS code is requested first and polled from the server, then typed together with the
        // password; the step waits until the form finishes.
        return form -> {
            type(form, R.id.et_phone, phone);
            tap(form, R.id.tv_sms_code);
            until(() -> server.smsCode(phone) != null);
            type(form, R.id.et_sms_code, server.smsCode(phone));
            type(form, R.id.et_password, password);
            tap(form, R.id.tv_submit);
            until(form::isFinishing);
        };
    }

    /**
     * A Step acts on a screen opened by forResult and may throw.
     */
    public interface Step {
        void on(Activity screen) throws Exception;
    }

    static Activity openLogin() throws Exception {
        return AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), 200);
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static void tap(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        AppRunner.run(300);
    }

    /** Lets the app run until the condition holds (network answers take their time), at most 10 s. */
    public static void until(BooleanSupplier condition) throws Exception {
        // The condition is checked before each run, so one that is already true costs no time;
        // after 100 runs the final check is asserted with no message.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            AppRunner.run(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    public static boolean toastIs(String text) {
        // The null check lets polling start before any toast exists; toast alone would throw in
        // that case.
        return ShadowToast.getLatestToast() != null && toast().equals(text);
    }

    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tips_msg)).getText().toString();
    }

    public static LoginEntity user() {
        // The login entity is read from the app's settings store rather than from any screen.
        return Treasure.get(RuntimeEnvironment.getApplication(), AppSettings.class).getLoginEntity();
    }

    @Test
    public void registersThenLogsInWithThePassword() throws Exception {
        Activity login = openLogin();
        ((Toolbar) login.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_register, 0);
        // After the form returns, the login screen must finish by itself, and the stored user must
        // carry the registered phone.
        forResult(login, passwordForm(server, "13900000003", "secret1"));
        until(login::isFinishing);
        assertEquals("13900000003", user().getUser_phone());
    }

    @Test
    public void recoversThePasswordThenLogsInWithTheNewOne() throws Exception {
        Activity login = openLogin();
        tap(login, R.id.ck_change_view);
        tap(login, R.id.tvr_forget_password);
        forResult(login, passwordForm(server, "13800000001", "newpass1"));
        until(login::isFinishing);
        // The recovered account is the seeded one, identified here by its user name.
        assertEquals("张先生", user().getUser_name());
    }

    @Test
    public void refusesABadPhoneAWrongCodeAndAWrongPassword() throws Exception {
        Activity login = openLogin();
        // Tapping the WeChat button in this environment gives only the not-installed toast.
        tap(login, R.id.iv_weixin);
        assertEquals("您未安装微信，请先安装微信", toast());
        tap(login, R.id.tv_sms_code);
        assertEquals("请输入手机号", toast());
        // A phone number that is too short is refused before any code is issued.
        type(login, R.id.edit_phone, "1390000");
        tap(login, R.id.tv_sms_code);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.edit_phone, "13900000004");
        tap(login, R.id.tv_sms_code);
        until(() -> server.smsCode("13900000004") != null);
        // Types a code that is sure to differ from the issued one: 1111 if the issued code is
        // 0000, otherwise 0000.
        type(login, R.id.edit_sms_code, "0000".equals(server.smsCode("13900000004")) ? "1111" : "0000");
        tap(login, R.id.btn_login);
        // The wrong-code error comes from the server, so it is polled.
        until(() -> toastIs("验证码或密码错误"));
        tap(login, R.id.ck_change_view);
        // A password under six characters is refused on the screen itself, so its toast is read at
        // once.
        type(login, R.id.edit_pwd, "123");
        tap(login, R.id.btn_login);
        assertEquals("密码不能低于6位", toast());
        type(login, R.id.edit_phone, "13800000001");
        type(login, R.id.edit_pwd, "1234567");
        tap(login, R.id.btn_login);
        // The wrong password must bring the error and leave the screen open, and the null user
        // shows that no login was stored.
        until(() -> toastIs("验证码或密码错误") && !login.isFinishing());
        assertNull(user());
    }
}
