/*
 * Walks the main new-house detail flow against the local ApiServer. The first test signs in, opens
 * house "青川壹号院" through HouseSteps.detail, then in order collects it, dials its agent through a
 * dialog and starts a chat with the agent, reading each started intent from the application
 * shadow. The second test reaches house 2002 through a launcher deep link and checks that its
 * red-packet view is hidden.
 */
package com.evnorex.firsthouse.activity.newhousedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.HouseSteps;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.im.activity.ChatActivity;
import com.evnorex.firsthouse.server.ApiServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** H3: a new-house detail opened from the list; collect it, call its agent, chat with the agent. */
@RunWith(RobolectricTestRunner.class)
public class NewHouseDetailTest {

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
    public void detailFromTheListShowsTheHouseAndCollectsIt() throws Exception {
        // The call permission is granted up front, so tapping the phone button can reach the dial
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        UserSteps.signIn(server, "13800000001");
        Activity detail = HouseSteps.detail("青川壹号院");
        assertEquals(NewHouseDetailActivity.class, detail.getClass());
        List<String> texts = HouseSteps.texts(detail);
        // The checked texts are the house name, a price, the agent's name and the collect label,
        // all read from the screen.
        assertTrue(texts.containsAll(List.of("青川壹号院", "15000", "王顾问", "关注")));
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("价格走势")));

        detail.findViewById(R.id.layout_focusOn).performClick();
        assertTrue(HouseSteps.shows(detail, "已关注"));
        // The collect is checked on the server side: the first collects row must target house 2001
        // with type "3".
        JsonObject mark = server.table("collects").get(0).getAsJsonObject();
        assertEquals("2001", mark.get("targetId").getAsString());
        assertEquals("3", mark.get("type").getAsString());

        // ib_phone is looked up inside ly_person, so the button found belongs to the agent row and
        // not to any other view with that id.
        detail.findViewById(R.id.ly_person).findViewById(R.id.ib_phone).performClick();
        AppRunner.run(300);
        HouseSteps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "呼叫");
        // Confirming "呼叫" in the latest dialog must start a dial intent whose data is the agent's
        // tel: URI.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13900000001", dial.getDataString());

        // The chat button sits in the same agent row, and its intent must open ChatActivity with
        // the agent's id "agent1" as the userId extra.
        detail.findViewById(R.id.ly_person).findViewById(R.id.ib_im).performClick();
        AppRunner.run(100);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("agent1", chat.getStringExtra("userId"));
    }

    @Test
    public void aHouseWithoutARedPacketShowsNone() throws Exception {
        // The deep link carries the house id as its "parameter" query value, 2002 here, so this
        // detail opens without the list.
        Activity detail = AppRunner.launch(AppRunner.launcherIntent("beruifirsthouse://dyls/houseReouseNewDetail?parameter=2002"), 1500);
        assertEquals(NewHouseDetailActivity.class, detail.getClass());
        assertTrue(HouseSteps.shows(detail, "西湖花园") && HouseSteps.texts(detail).contains("12000"));
        // House 2002 has no red packet, so the view must be GONE rather than merely empty.
        assertEquals(View.GONE, detail.findViewById(R.id.red_packet_view).getVisibility());
    }
}
