/*
 * Tests the red-packet flow against an API server that is started before each test and stopped
 * after it. Each test drives the app's screens and then reads the server's "myHongbao" and
 * "orders" tables to see what the app's requests stored or removed. A signed-in user grabs a
 * house's packet from the house detail, finds it in the packet list, follows it back to that
 * house, uses it in an order and deletes it. A guest's grab must lead to the login screen and
 * store nothing.
 */
package com.evnorex.firsthouse.activity;

import static com.evnorex.firsthouse.activity.LoginTest.tap;
import static com.evnorex.firsthouse.activity.LoginTest.toastIs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.HouseSteps;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.activity.newhousedetail.NewHouseDetailActivity;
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

/** O4: grab a house's red packet, find it in my packets, use it in an order, delete it. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    /**
     * Each test gets a new server, so table(...) shows only the rows that test's own requests
     * changed.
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

    @Test
    public void grabsTheHousePacketAndManagesItInMyPackets() throws Exception {
        UserSteps.signIn(server, "13800000001");
        Activity detail = OrderPayTest.houseDetail();
        tap(detail, R.id.ib_red_packet_get);
        // Index 0 expects the grab to have added the first row; hongbaoId and userId show the
        // request carried the house's packet and the signed-in user.
        JsonObject mine = server.table("myHongbao").get(0).getAsJsonObject();
        assertEquals("9101", mine.get("hongbaoId").getAsString());
        assertEquals("1", mine.get("userId").getAsString());
        // The newest dialog is the grab confirmation, and it must show the 5000 amount that the
        // packet list later shows as ￥5000.
        assertTrue(HouseSteps.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("5000"));
        // The use button must appear on the same detail page without reopening it.
        assertTrue(detail.findViewById(R.id.ib_red_packet_use).isShown());

        Activity packets = HouseSteps.open(MyFragmentTest.openMyTab(), R.id.ly_red_packet_my);
        assertTrue(HouseSteps.shows(packets, "去使用"));
        assertTrue(HouseSteps.texts(packets).containsAll(java.util.List.of("青川壹号院购房红包", "￥5000")));
        HouseSteps.tap(packets.getWindow().getDecorView(), "去使用");
        // The "去使用" row starts the house detail for a result, so the intent is read with
        // getNextStartedActivityForResult; houseId 2001 leads back to the house the packet came
        // from.
        Intent house = shadowOf(packets).getNextStartedActivityForResult().intent;
        assertEquals(NewHouseDetailActivity.class.getName(), house.getComponent().getClassName());
        assertEquals("2001", house.getStringExtra("houseId"));

        ListView list = packets.findViewById(R.id.common_swipe_refresh_list_view);
        // The list's long-click listener is called directly for row 0, which opens the delete
        // dialog that "确定" confirms.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        HouseSteps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The empty table shows the delete reached the server, and the row's use text must be gone
        // from the list.
        assertEquals(0, server.table("myHongbao").size());
        assertFalse(HouseSteps.texts(packets).contains("去使用"));
    }

    @Test
    public void aGrabbedPacketGoesWithTheOrder() throws Exception {
        UserSteps.signIn(server, "13800000001");
        tap(OrderPayTest.houseDetail(), R.id.ib_red_packet_get);
        // The order page is opened directly with the same houseId 2001, so it can find the packet
        // just grabbed for that house.
        Intent buy = new Intent(RuntimeEnvironment.getApplication(), CommitOrderActivity.class).putExtra("houseId", "2001");
        Activity order = AppRunner.launch(buy, 500);
        // "-￥5000" is the packet's amount taken off the order.
        assertTrue(HouseSteps.texts(order).contains("-￥5000"));
        // The agreement box is ticked before the commit button is pressed.
        order.findViewById(R.id.ck_agree).performClick();
        HouseSteps.open(order, R.id.btn_commit);
        // The order row must carry the same getid as the user's grabbed packet row.
        String getid = server.table("myHongbao").get(0).getAsJsonObject().get("getid").getAsString();
        assertEquals(getid, server.table("orders").get(0).getAsJsonObject().get("getid").getAsString());
    }

    @Test
    public void grabbingAPacketAsksForLoginFirst() throws Exception {
        // There is no sign-in here, so the grab is made by a guest.
        Activity detail = OrderPayTest.houseDetail();
        tap(detail, R.id.ib_red_packet_get);
        // Confirming the dialog that follows the guest's tap is what starts LoginActivity.
        HouseSteps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(0, server.table("myHongbao").size());
    }

    @Test
    public void housesWithPacketsOpenTheirDetail() throws Exception {
        // The list of houses with packets is launched directly and filled from the server.
        Activity houses = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), HouseRedPacketListActivity.class), 500);
        assertTrue(HouseSteps.shows(houses, "青川壹号院"));
        Activity detail = HouseSteps.open(houses, "青川壹号院");
        assertEquals(NewHouseDetailActivity.class, detail.getClass());
        assertEquals("2001", detail.getIntent().getStringExtra("houseId"));
    }
}
