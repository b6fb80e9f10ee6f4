/*
 * Covers the message tab. Conversations stored in the chat SDK client are listed with their unread
 * counts, and chat-room messages are left out. A login-elsewhere disconnect ends at the login
 * screen with both logins cleared. Clearing the reminders empties the server's reminders for the
 * signed-in user. setUp deletes every stored conversation so counts start at zero, and receive
 * saves a received text message straight into the client's local store, with no network delivery.
 * The server's messageCenter and messages tables feed the reminder row and the reminders screen.
 */
package com.evnorex.firsthouse.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.baoyz.treasure.Treasure;
import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.HouseSteps;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.activity.LoginActivity;
import com.evnorex.firsthouse.im.activity.ChatActivity;
import com.evnorex.firsthouse.server.ApiServer;
import com.evnorex.firsthouse.util.AppSettings;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** I2: the message tab lists conversations with unread counts (chat rooms left out); the chat server's kick logs off; C4: reminders cleared. */
@RunWith(RobolectricTestRunner.class)
public class MessageListFragmentTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
        for (String id : EMClient.getInstance().chatManager().getAllConversations().keySet()) {
            EMClient.getInstance().chatManager().deleteConversation(id, true);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void messageTabListsConversationsWithUnreadCounts() throws Exception {
        // The reminders' unread count is set to 2 on the server before sign-in, so the reminder
        // row shows 2 next to the conversation's count of 1.
        server.table("messageCenter").get(0).getAsJsonObject().addProperty("unreadNum", 2);
        UserSteps.signIn(server, "13800000001");
        Activity main = AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        receive("agent1", "u13800000001", EMMessage.ChatType.Chat, "您好，房子还在");
        // The chat-room message is saved too, but the badge is expected to show 1, which counts
        // only the single-chat message.
        receive("viewer1", "room1", EMMessage.ChatType.ChatRoom, "直播间消息");
        TextView badge = main.findViewById(R.id.tab_menu_see_roll_num);
        AppRunner.until(() -> "1".contentEquals(badge.getText()), 10000);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        main.findViewById(R.id.ly_tab_menu_see_roll).performClick();
        AppRunner.until(() -> AppRunner.texts(main.getWindow().getDecorView()).contains("王顾问")
                && "2".contentEquals(((TextView) main.findViewById(R.id.tv_remind_unread)).getText()), 10000);
        List<String> texts = AppRunner.texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("王顾问") && texts.contains("您好，房子还在") && texts.contains("1"));
        assertFalse(texts.toString(), texts.contains("直播间消息"));
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_remind_unread)).getText().toString());

        // Granted before the chat opens, as ChatActivityTest.startChat does for the chat screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity chat = HouseSteps.open(main, "王顾问");
        assertEquals(ChatActivity.class, chat.getClass());
        assertTrue(AppRunner.texts(chat.getWindow().getDecorView()).contains("您好，房子还在"));
        // Opening the conversation is expected to mark its message read, so the unread count falls
        // from 1 to 0.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("agent1", EMConversation.EMConversationType.Chat, false).getUnreadMsgCount());
    }

    @Test
    public void conflictReportedByChatServerLogsOffToLogin() throws Exception {
        UserSteps.signIn(server, "13800000001");
        Activity main = AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        // Drains every activity start queued during launch, so the next start read is the one the
        // disconnect causes.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // The login-on-another-device code is expected to start an intent carrying conflict set to
        // true; the test then delivers that intent to main as a new intent.
        EMClient.getInstance().disconnect(EMError.USER_LOGIN_ANOTHER_DEVICE);
        Intent kick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(kick.getBooleanExtra("conflict", false));
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, kick);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的帐号已在其他设备登录", shadowOf(dialog).getMessage().toString());

        // The positive button leads to LoginActivity, and by then the chat client is logged out
        // and the saved login entity is null.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class, AppRunner.follow(main, 300).getClass());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        assertNull(Treasure.get(RuntimeEnvironment.getApplication(), AppSettings.class).getLoginEntity());
    }

    /** C4: 清空 on the reminders leaves the stand-in none of the user's reminders. */
    @Test
    public void remindersAreClearedForGood() throws Exception {
        UserSteps.signIn(server, "13800000001");
        Activity main = AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        main.findViewById(R.id.ly_tab_menu_see_roll).performClick();
        AppRunner.run(500);
        Activity reminders = HouseSteps.open(main, R.id.tv_remind_msg);
        assertTrue(AppRunner.shows(reminders, "李女士:回答了你的问题"));
        ((Toolbar) reminders.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(0, 0);
        HouseSteps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The clear is expected to remove the signed-in user's rows, leaving one row that belongs
        // to user 2.
        assertTrue(AppRunner.until(() -> server.table("messages").size() == 1, 10000));
        assertEquals("2", server.table("messages").get(0).getAsJsonObject().get("userId").getAsString());
    }

    /**
     * Builds a received text message with the given chat type, sender and recipient and saves it
     * locally, so it shows as an unread message in its conversation.
     */
    private static void receive(String from, String to, EMMessage.ChatType type, String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setChatType(type);
        message.setFrom(from);
        message.setTo(to);
        message.addBody(new EMTextMessageBody(text));
        EMClient.getInstance().chatManager().saveMessage(message);
    }
}
