/*
 * Robolectric tests of the order screens, each against its own ApiServer. The orders are seeded
 * with OrderPayTest.unpaidOrder, which returns the very JsonObject the server stores. Assertions
 * therefore read that object after each UI action and expect the server to have changed it in
 * place. The form helpers come from LoginTest, and the My tab is opened through MyFragmentTest.
 */
package com.evnorex.firsthouse.activity;

import static com.evnorex.firsthouse.activity.LoginTest.forResult;
import static com.evnorex.firsthouse.activity.LoginTest.tap;
import static com.evnorex.firsthouse.activity.LoginTest.toastIs;
import static com.evnorex.firsthouse.activity.LoginTest.type;
import static com.evnorex.firsthouse.activity.OrderPayTest.unpaidOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.HouseSteps;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.fragment.MyFragmentTest;
import com.evnorex.firsthouse.server.ApiServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** O2: my orders (list, detail, close, refund with a reason); O3: confirm the bought unit as its owner. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {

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
     * Taps "确定" in the most recent dialog, so it has to follow right after the action that opened
     * that dialog or it would hit an older one.
     */
    private static void confirm() throws Exception {
        HouseSteps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    @Test
    public void closesAnUnpaidOrderAndAsksARefundForAPaidOne() throws Exception {
        // Both orders start out unpaid, and markPaid then turns 7102 into the paid one. This
        // happens before sign-in, so the list loads both orders.
        JsonObject unpaid = unpaidOrder(server, "7101");
        JsonObject paid = unpaidOrder(server, "7102");
        server.markPaid("7102");
        UserSteps.signIn(server, "13800000001");
        Activity orders = HouseSteps.open(MyFragmentTest.openMyTab(), R.id.ly_order_my);
        assertTrue(HouseSteps.shows(orders, "订单号：7102"));
        // The unpaid row has to show its number, its state and the amount due; the paid row is
        // only checked for "已付款".
        assertTrue(HouseSteps.texts(orders).containsAll(java.util.List.of("订单号：7101", "待付款", "已付款", "应付金额：￥10000")));

        HouseSteps.tap(orders.getWindow().getDecorView(), "关闭订单");
        confirm();
        // Closing the unpaid order must set the status of the stored row to "9" and show "已关闭" in
        // the list.
        assertEquals("9", unpaid.get("order_status").getAsString());
        assertTrue(HouseSteps.texts(orders).contains("已关闭"));

        // The only row showing "已付款" is 7102, so this opens that order's detail.
        Activity info = HouseSteps.open(orders, "已付款");
        assertTrue(HouseSteps.shows(info, "订单编号：7102"));
        tap(info, R.id.btn_refund);
        confirm();
        // forResult drives the refund screen opened for a result. A reason is picked from the
        // dialog, a free text is typed, and the form is submitted, and the wait lasts until the
        // screen finishes.
        forResult(info, refund -> {
            tap(refund, R.id.text_reason);
            HouseSteps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "买错了");
            type(refund, R.id.edit_reason, "计划有变");
            tap(refund, R.id.btn_submit);
            HouseSteps.until(refund::isFinishing);
        });
        assertEquals("3", paid.get("order_status").getAsString());
        // The picked reason "买错了" arrives as reasonId "2", and the typed text is sent as reason;
        // the status becomes "3".
        assertEquals("2", paid.get("reasonId").getAsString());
        assertEquals("计划有变", paid.get("reason").getAsString());
        assertTrue(HouseSteps.shows(info, "退款审核中"));
    }

    @Test
    public void myOrdersAskForLoginFirst() throws Exception {
        Activity main = MyFragmentTest.openMyTab();
        tap(main, R.id.ly_order_my);
        // With no one signed in, the tap starts LoginActivity for a result instead of the order
        // list.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void confirmsTheBoughtUnitOnceBuildingFloorAndRoomAreGiven() throws Exception {
        JsonObject order = unpaidOrder(server, "7103");
        server.markPaid("7103");
        UserSteps.signIn(server, "13800000001");
        Intent owner = new Intent(RuntimeEnvironment.getApplication(), ConfirmBuyActivity.class)
                .putExtra("houseName", "青川壹号院").putExtra("orderId", "7103");
        Activity confirm = AppRunner.launch(owner, 300);
        assertTrue(HouseSteps.texts(confirm).contains("青川壹号院新业主"));
        // Only the floor is typed, so the building check fails first: there is a toast and no
        // buildNo reaches the stored order.
        type(confirm, R.id.edit_floor, "12");
        HouseSteps.tap(confirm.getWindow().getDecorView(), "提交");
        assertTrue(toastIs("请输入楼栋号"));
        assertFalse(order.has("buildNo"));

        type(confirm, R.id.edit_build, "1");
        type(confirm, R.id.edit_house, "1202");
        HouseSteps.tap(confirm.getWindow().getDecorView(), "提交");
        assertTrue(toastIs("提交成功"));
        // Once building, floor and room are all given, the numbers are stored on the order and the
        // screen finishes.
        assertEquals("1", order.get("buildNo").getAsString());
        assertEquals("1202", order.get("houseNo").getAsString());
        assertTrue(confirm.isFinishing());
    }
}
