/*
 * Robolectric tests of buying a house discount and paying for it, each against its own ApiServer.
 * setUp also replaces the app's event bus so that pay results stay apart between tests. Three
 * helpers are package-visible for other tests: opening the house detail by deep link, seeding an
 * unpaid order, and delivering a WeChat pay result to the app's entry screen. The pay tests expect
 * the result screen to come from the server's record of the payment, not from the pay result
 * alone.
 */
package com.evnorex.firsthouse.activity;

import static com.evnorex.firsthouse.activity.LoginTest.toastIs;
import static com.evnorex.firsthouse.activity.LoginTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.HouseSteps;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.fragment.MyFragmentTest;
import com.evnorex.firsthouse.server.ApiServer;
import com.evnorex.firsthouse.util.RxBus;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** O1: buy a house's discount from its detail and pay; the server's payment state decides the result screen. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
        // Cashiers left open by earlier tests still listen on the app's event bus: a fresh bus keeps pay results apart.
        Field bus = RxBus.class.getDeclaredField("instance");
        // Makes the write possible whatever the field's declared access.
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The new house's detail, opened by the app's own link to it. */
    static Activity houseDetail() throws Exception {
        // The link carries house id 2001, the same house that unpaidOrder seeds.
        Activity detail = AppRunner.launch(AppRunner.launcherIntent("beruifirsthouse://dyls/houseReouseNewDetail?parameter=2001"), 2000);
        // Used only to wait for the page to load: the boolean it returns is ignored, and a missing
        // text fails nothing here.
        HouseSteps.shows(detail, "青川壹号院购房红包");
        return detail;
    }

    /** An unpaid order of the seeded user (13800000001) on the seeded house, as the server holds one. */
    static JsonObject unpaidOrder(ApiServer server, String id) {
        // The server keeps all fields as strings except paid, which is a boolean, and countdown,
        // which is a number.
        JsonObject order = new JsonObject();
        for (String[] f : new String[][] {{"order_id", id}, {"userId", "1"}, {"house_id", "2001"}, {"userName", "张先生"},
                {"telephone", "13800000001"}, {"order_time", "1765843200"}, {"order_status", "1"}, {"order_status_text", "待付款"},
                {"hongbao_money", "0"}}) {
            // For unpaidOrder(server, "7001"), the row gets order_id "7001", order_status "1" and
            // order_status_text "待付款".
            order.addProperty(f[0], f[1]);
        }
        order.addProperty("paid", false);
        order.addProperty("countdown", 1800);
        // The same object is returned after it is stored, so callers can watch the server change
        // it. Seed it before the order list loads.
        server.table("orders").add(order);
        return order;
    }

    /** WeChat hands its pay result back to the app's entry screen, as the WeChat app does after paying. */
    static Activity weChatAnswers(Activity cashier, int errCode) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        // The response is packed into the bundle the way the SDK expects. The token entry marks
        // the bundle as a message for the receiving screen.
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        args.targetPkgName = cashier.getPackageName();
        // The target is the app's WXPayEntryActivity in the cashier's own package, the screen the
        // SDK delivers pay results to.
        args.targetClassName = cashier.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://pay";
        MMessageActV2.send(cashier, args);
        // The activity that the entry screen started is the result of the pay answer.
        return AppRunner.follow(cashier, 1000);
    }

    @Test
    public void buysTheDiscountAndTheAlipayPaymentStaysUnpaid() throws Exception {
        UserSteps.signIn(server, "13800000001");
        Activity order = HouseSteps.open(houseDetail(), R.id.btn_getPreferential);
        assertEquals(CommitOrderActivity.class, order.getClass());
        assertTrue(HouseSteps.texts(order).containsAll(java.util.List.of("青川壹号院", "张先生", "13800000001", "￥10000", "￥5000")));
        // Agreeing is required before committing, as the last test shows.
        order.findViewById(R.id.ck_agree).performClick();
        Activity cashier = HouseSteps.open(order, R.id.btn_commit);
        assertEquals(ConfirmOrderActivity.class, cashier.getClass());
        assertTrue(HouseSteps.texts(cashier).contains("确认支付￥5000元"));
        JsonObject stored = server.table("orders").get(0).getAsJsonObject();
        assertEquals("2001", stored.get("house_id").getAsString());
        // The cashier has to receive the id of the order that the server has just stored.
        assertEquals(stored.get("order_id").getAsString(), cashier.getIntent().getStringExtra("orderId"));

        cashier.findViewById(R.id.btn_pay).performClick();
        // The default method records paystyle "1". The payment stays unpaid, and the cashier opens
        // no result screen.
        until(() -> toastIs("支付失败"));
        assertEquals("1", stored.get("paystyle").getAsString());
        assertFalse(stored.get("paid").getAsBoolean());
        assertEquals("待付款", stored.get("order_status_text").getAsString());
        assertNull(shadowOf(cashier).getNextStartedActivity());
    }

    @Test
    public void weChatPaySucceedsOnlyOnceTheServerHasThePayment() throws Exception {
        unpaidOrder(server, "7001");
        UserSteps.signIn(server, "13800000001");
        Activity main = MyFragmentTest.openMyTab();
        Activity orders = HouseSteps.open(main, R.id.ly_order_my);
        HouseSteps.shows(orders, "去支付");
        Activity cashier = HouseSteps.open(orders, "去支付");
        HouseSteps.tap(cashier.getWindow().getDecorView(), "微信支付");
        cashier.findViewById(R.id.btn_pay).performClick();
        // The pay button is enabled again once the request is done, and only then is paystyle "2"
        // on the server.
        until(() -> cashier.findViewById(R.id.btn_pay).isEnabled());
        assertEquals("2", server.table("orders").get(0).getAsJsonObject().get("paystyle").getAsString());

        // The same success answer, 0, is sent twice. The first time the server is not yet paid and
        // the app goes to PayWaitingActivity. After markPaid the second answer leads to
        // PaySuccessActivity.
        Activity waiting = weChatAnswers(cashier, 0);
        assertEquals(PayWaitingActivity.class, waiting.getClass());
        server.markPaid("7001");
        Activity success = weChatAnswers(cashier, 0);
        assertEquals(PaySuccessActivity.class, success.getClass());
        assertTrue(HouseSteps.texts(success).contains("成功付款￥5000元"));
        Activity info = HouseSteps.open(success, R.id.btn_my_order);
        assertTrue(HouseSteps.shows(info, "已付款"));
        assertTrue(HouseSteps.texts(info).contains("支付方式：微信"));
    }

    @Test
    public void aCancelledOrFailedPaymentLeavesTheOrderUnpaid() throws Exception {
        unpaidOrder(server, "7002");
        UserSteps.signIn(server, "13800000001");
        Intent pay = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("orderId", "7002").putExtra("payMoney", "￥5000");
        // The cashier is launched directly with the extras that the order screens pass.
        Activity cashier = AppRunner.launch(pay, 300);
        HouseSteps.tap(cashier.getWindow().getDecorView(), "微信支付");
        cashier.findViewById(R.id.btn_pay).performClick();
        until(() -> cashier.findViewById(R.id.btn_pay).isEnabled());
        // Answer -2 finishes the entry screen with the toast "取消支付", and the order stays unpaid.
        assertTrue(weChatAnswers(cashier, -2).isFinishing());
        assertTrue(toastIs("取消支付"));
        assertFalse(server.table("orders").get(0).getAsJsonObject().get("paid").getAsBoolean());

        // The failure screen is given a copy of the same extras, so it refers to order 7002.
        Activity failure = AppRunner.launch(new Intent(pay).setClass(cashier, PayFailureActivity.class), 300);
        Activity info = HouseSteps.open(failure, R.id.btn_my_order);
        assertTrue(HouseSteps.shows(info, "待付款"));
        assertTrue(failure.isFinishing());
    }

    @Test
    public void orderingNeedsLoginAgreementAndAName() throws Exception {
        Activity detail = houseDetail();
        detail.findViewById(R.id.btn_getPreferential).performClick();
        // Confirming the login dialog starts LoginActivity, since no one is signed in yet.
        HouseSteps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        UserSteps.signIn(server, "13800000001");
        Activity order = AppRunner.launch(new Intent(detail, CommitOrderActivity.class).putExtra("houseId", "2001"), 500);
        order.findViewById(R.id.btn_commit).performClick();
        assertTrue(toastIs("请阅读并勾选《购买优惠协议》"));
        // The name field is cleared after agreeing, so the name check is the only one left to
        // fail.
        order.findViewById(R.id.ck_agree).performClick();
        ((android.widget.EditText) order.findViewById(R.id.edit_name)).setText("");
        order.findViewById(R.id.btn_commit).performClick();
        assertTrue(toastIs("请输入您的姓名"));
        AppRunner.run(300);
        // Neither rejected commit may create an order.
        assertEquals(0, server.table("orders").size());
    }
}
