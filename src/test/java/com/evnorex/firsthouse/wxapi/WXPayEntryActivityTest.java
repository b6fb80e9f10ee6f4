/*
 * Feeds the two wxapi screens the intents the WeChat SDK delivers after a pay, login or share, and
 * checks what each screen does. fromWeChat serializes a BaseResp into extras and adds the SDK
 * message extras plus the command type taken from the response. The pay screen publishes a
 * WeChartPayEvent on RxBus for errCode 0, shows toasts for -2 and -1, and finishes after a
 * success. It stays open for a response of another type, while WXEntryActivity finishes on a login
 * response.
 */
package com.evnorex.firsthouse.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.activity.LoginTest;
import com.evnorex.firsthouse.entity.WeChartPayEvent;
import com.evnorex.firsthouse.server.ApiServer;
import com.evnorex.firsthouse.util.RxBus;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** M6 the WeChat callbacks: a pay result goes to the order screens; login and share results close the screen. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The intent the WeChat app sends back to the app's wxapi screens. */
    private static Intent fromWeChat(Class<? extends Activity> screen, BaseResp resp) {
        Bundle extras = new Bundle();
        // toBundle writes the response fields, errCode included, into the extras, which the screen
        // reads back.
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, 1, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", resp.getType());
    }

    /**
     * errCode 0 is treated as paid, -2 as cancelled and -1 as failed, as the toasts asserted below
     * show.
     */
    private static PayResp pay(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void aPaidResultReachesTheOrderScreensAndClosesTheCallback() throws Exception {
        List<Integer> paid = new ArrayList<>();
        // Subscribed before the screen is built, because setup runs onCreate and the event is
        // asserted right after it; a later subscription would miss the event.
        RxBus.getInstance().subscribe(WeChartPayEvent.class, event -> paid.add(event.getErrCode()));
        Activity callback = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, pay(0))).setup().get();
        assertEquals(1, paid.size());
        assertEquals(0, (int) paid.get(0));
        assertTrue(callback.isFinishing());
        SendAuth.Resp login = new SendAuth.Resp();
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, login)).setup().get();
        assertTrue(entry.isFinishing());
    }

    @Test
    public void failedOrCancelledPaymentsOnlyTellTheUser() throws Exception {
        List<Integer> paid = new ArrayList<>();
        RxBus.getInstance().subscribe(WeChartPayEvent.class, event -> paid.add(event.getErrCode()));
        // -2 and -1 must only show a toast; paid stays empty, so no event goes out for either.
        Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, pay(-2))).setup();
        assertEquals("取消支付", LoginTest.toast());
        Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, pay(-1))).setup();
        assertEquals("支付失败", LoginTest.toast());
        assertTrue(paid.isEmpty());
        // A login response sent to the pay screen leaves it open.
        Activity other = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, new SendAuth.Resp())).setup().get();
        assertFalse(other.isFinishing());
    }
}
