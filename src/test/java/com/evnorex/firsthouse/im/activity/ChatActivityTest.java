/*
 * Exercises ChatActivity from each of its entry points: the agent dialog of a listing opened by
 * deep link, a new-house detail, a direct intent without and then with sign-in, and a new intent
 * naming another partner. Assertions read both the screen texts and the chat SDK client's stored
 * conversation with agent1. For that reason startChat deletes every stored conversation and grants
 * camera and microphone access before any chat screen opens. ContextMenuActivityTest calls
 * startChat for its own setup.
 */
package com.evnorex.firsthouse.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.HouseSteps;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.activity.LoginActivity;
import com.evnorex.firsthouse.server.ApiServer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** I1: from a listing's agent to the chat, with the house card and a message kept in the conversation. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = startChat();
    }

    /** The API stand-in, no conversations left by earlier tests, and the camera and microphone allowed. */
    static ApiServer startChat() throws Exception {
        ApiServer server = AppRunner.startServer();
        // Conversations persist in the chat client between tests, and the message counts asserted
        // later would include them, so each one is deleted together with its messages.
        for (String id : EMClient.getInstance().chatManager().getAllConversations().keySet()) {
            EMClient.getInstance().chatManager().deleteConversation(id, true);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        return server;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void agentChatFromListingSendsHouseCardAndMessage() throws Exception {
        UserSteps.signIn(server, "13800000001");
        assertEquals("u13800000001", EMClient.getInstance().getCurrentUser());
        // The deep link opens listing 3001 through the launcher; its message button opens a dialog
        // whose IM button starts the chat.
        Activity detail = AppRunner.launch(AppRunner.launcherIntent("beruifirsthouse://dyls/houseReouseOldDetail?parameter=3001"), 1500);
        detail.findViewById(R.id.tv_message).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ib_im).performClick();
        Activity chat = AppRunner.follow(detail, 500);
        assertEquals(ChatActivity.class, chat.getClass());
        // Opening the chat is expected to record an agentMessages row on the server for agent id
        // 31.
        assertEquals("31", server.table("agentMessages").get(0).getAsJsonObject().get("agentid").getAsString());

        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("周末能看房吗");
        chat.findViewById(R.id.tv_chat_send).performClick();
        AppRunner.shows(chat, "周末能看房吗");
        List<String> texts = AppRunner.texts(chat.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("置业顾问：王顾问") && texts.contains("东城区-东关花园")
                && texts.contains("三室两厅  128 210") && texts.contains("周末能看房吗"));
        // The conversation is only looked up, not created. It holds two messages, the house card
        // sent on entry and then the typed text.
        List<EMMessage> kept = EMClient.getInstance().chatManager().getConversation("agent1", EMConversation.EMConversationType.Chat, false).getAllMessages();
        assertEquals(2, kept.size());
        assertEquals("东关花园", kept.get(0).getStringAttribute("villagename", null));
        assertEquals("周末能看房吗", ((EMTextMessageBody) kept.get(1).getBody()).getMessage());
        assertEquals("u13800000001", kept.get(1).getFrom());
    }

    @Test
    public void newHouseCardShowsNameTradingAreaAndPriceAndEmptyTextIsNotSent() throws Exception {
        UserSteps.signIn(server, "13800000001");
        Activity detail = HouseSteps.detail("青川壹号院");
        detail.findViewById(R.id.ib_im).performClick();
        Activity chat = AppRunner.follow(detail, 500);
        // Send is pressed with the input empty, so the conversation must still hold only the house
        // card.
        chat.findViewById(R.id.tv_chat_send).performClick();
        AppRunner.run(300);
        List<String> texts = AppRunner.texts(chat.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("置业顾问：王顾问", "青川壹号院", "东城区-东关", "15000")));
        assertEquals(1, EMClient.getInstance().chatManager().getConversation("agent1", EMConversation.EMConversationType.Chat, false).getAllMessages().size());
    }

    @Test
    public void chatNeedsSignInAndAnotherAgentGetsAFreshScreen() throws Exception {
        // Started without sign-in, the chat finishes at once and starts LoginActivity, which
        // follow reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", "agent1");
        Activity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertTrue(chat.isFinishing());
        assertEquals(LoginActivity.class, AppRunner.follow(chat, 0).getClass());

        UserSteps.signIn(server, "13800000001");
        chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // A new intent for another partner finishes this chat and starts a fresh one for agent2
        // instead of reusing the screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(chat, new Intent(intent).putExtra("userId", "agent2"));
        assertTrue(chat.isFinishing());
        assertEquals("agent2", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("userId"));
    }

    /** A partner that only the server knows, as a message notification opens one, is looked up there. */
    @Test
    public void aPartnerNotInTheCacheIsLookedUpOnTheServer() throws Exception {
        UserSteps.signIn(server, "13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", "agent1");
        // Only userId is given, with no agentList extra, so the name 王顾问 has to come from the
        // server.
        Activity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertTrue(AppRunner.texts(chat.getWindow().getDecorView()).toString(), AppRunner.shows(chat, "王顾问"));
    }
}
