/*
 * Covers the price-drop sign-up dialog on a new-house detail. The first test fills a phone and
 * code through HouseSteps.signUp, then checks the stored row, that the dialog closes, the toast,
 * and that the phone has become the logged-in user in AppSettings. The second test checks the
 * client-side phone check and a rejected code, with the dialog left open and nothing stored.
 */
package com.evnorex.firsthouse.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.baoyz.treasure.Treasure;
import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.HouseSteps;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.server.ApiServer;
import com.evnorex.firsthouse.util.AppSettings;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** H13: sign up on a new house for price-drop notices with a phone and its SMS code; the checks before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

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
    public void priceNoticeSignUpIsStoredAndLogsTheUserIn() throws Exception {
        Activity detail = HouseSteps.detail("青川壹号院");
        // layout_priceNotice is the detail's entry that opens the sign-up dialog.
        detail.findViewById(R.id.layout_priceNotice).performClick();
        Dialog dialog = HouseSteps.signUp(server, "13900000099", "确定");
        assertTrue(HouseSteps.until(() -> server.table("signUps").size() == 1));
        JsonObject row = server.table("signUps").get(0).getAsJsonObject();
        assertEquals("13900000099", row.get("telephone").getAsString());
        // A price-notice sign-up is stored with type "1" and house id 2001, the id the detail of
        // "青川壹号院" loads.
        assertEquals("1", row.get("type").getAsString());
        assertEquals("2001", row.get("houseId").getAsString());
        assertTrue(HouseSteps.until(() -> !dialog.isShowing()));
        assertEquals("设置成功！", HouseSteps.toast());
        // A successful sign-up also logs the phone in, which is read back through Treasure's
        // AppSettings login entity.
        assertEquals("13900000099", Treasure.get(detail, AppSettings.class).getLoginEntity().getUser_phone());
    }

    @Test
    public void aWrongPhoneOrCodeStoresNothing() throws Exception {
        HouseSteps.detail("青川壹号院").findViewById(R.id.layout_priceNotice).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_phone_num_sign_up_not_login)).setText("12345");
        ((EditText) dialog.findViewById(R.id.et_sms_code_sign_up_view)).setText("1234");
        HouseSteps.tap(dialog.getWindow().getDecorView(), "确定");
        assertEquals("请输入正确的手机号！", HouseSteps.toast());

        ((EditText) dialog.findViewById(R.id.et_phone_num_sign_up_not_login)).setText("13900000099");
        HouseSteps.tap(dialog.getWindow().getDecorView(), "确定");
        assertTrue(HouseSteps.until(() -> "验证码或密码错误".equals(HouseSteps.toast())));
        assertTrue(dialog.isShowing());
        assertEquals(0, server.table("signUps").size());
    }
}
