/*
 * Tests the long-press menu of a chat message and the chat's video picker. chatWithSentMessage
 * opens a chat with an agent entity in its extras and sends one text. longPress builds
 * ContextMenuActivity from the request that the long press started for a result. answer hands the
 * menu's result code and intent back to the chat. The Videos provider is registered under the
 * media store authority, so the picker's query returns one fixed row. setUp calls
 * ChatActivityTest.startChat, so conversations from earlier tests do not change the message
 * counts.
 */
package com.evnorex.firsthouse.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.entity.AgentListEntity;
import com.evnorex.firsthouse.server.ApiServer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.Arrays;

/** I3: a long-pressed chat message's menu (copy, delete), and the video picker for chat. */
@RunWith(RobolectricTestRunner.class)
public class ContextMenuActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ChatActivityTest.startChat();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void deleteFromMessageMenuRemovesTheMessage() throws Exception {
        Activity chat = chatWithSentMessage("这条发错了");
        Activity menu = longPress(chat, 0);
        assertTrue(AppRunner.texts(menu.getWindow().getDecorView()).contains("删除"));
        menu.findViewById(R.id.delete).performClick();
        // The chat acts on the choice only once answer delivers the menu's result, so the message
        // is removed only after this call.
        answer(chat, menu);
        assertTrue(EMClient.getInstance().chatManager().getConversation("agent1", EMConversation.EMConversationType.Chat, false).getAllMessages().isEmpty());
        assertNull(UserSteps.find(chat.getWindow().getDecorView(), "这条发错了"));
    }

    @Test
    public void copyPutsTheTextOnTheClipboardAndATouchOutsideChangesNothing() throws Exception {
        Activity chat = chatWithSentMessage("东关花园几楼");
        Activity menu = longPress(chat, 0);
        menu.findViewById(R.id.copy).performClick();
        answer(chat, menu);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("东关花园几楼", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A second menu is opened for the same message; a null touch event alone makes it finish
        // with RESULT_CANCELED.
        menu = longPress(chat, 0);
        menu.onTouchEvent(null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(menu).getResultCode());
        answer(chat, menu);
        // After the cancel the message is kept, so the conversation still holds exactly the one
        // sent message.
        assertEquals(1, EMClient.getInstance().chatManager().getConversation("agent1", EMConversation.EMConversationType.Chat, false).getAllMessages().size());
    }

    @Test
    public void videoPickerListsTheDeviceVideosAndReturnsTheChosenOne() throws Exception {
        // Registered before the picker is built, so the picker's query reaches this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Videos());
        Activity picker = Robolectric.buildActivity(ImageGridActivity.class).setup().get();
        AppRunner.run(200);
        // 01:05 is the row's 65000 duration shown as minutes and seconds: 65 seconds is one minute
        // and five seconds.
        assertTrue(AppRunner.texts(picker.getWindow().getDecorView()).containsAll(Arrays.asList("看房", "01:05")));
        GridView grid = UserSteps.first(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result carries the row's DATA path as path and its DURATION as dur.
        assertEquals("/sdcard/DCIM/kanfang.mp4", shadowOf(picker).getResultIntent().getStringExtra("path"));
        assertEquals(65000, shadowOf(picker).getResultIntent().getIntExtra("dur", 0));
    }

    /** A signed-in user's chat with the listing's agent, opened as the listing opens it, with one message sent. */
    private Activity chatWithSentMessage(String text) throws Exception {
        UserSteps.signIn(server, "13800000001");
        AgentListEntity agent = new AgentListEntity();
        agent.setHxid("agent1");
        agent.setName("王顾问");
        agent.setTelephone("13900000001");
        Bundle extras = new Bundle();
        extras.putString("userId", "agent1");
        extras.putSerializable("agentList", agent);
        // The intent names no component; buildActivity supplies ChatActivity.
        Activity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtras(extras)).setup().get();
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText(text);
        chat.findViewById(R.id.tv_chat_send).performClick();
        AppRunner.shows(chat, text);
        return chat;
    }

    private static Activity longPress(Activity chat, int position) throws Exception {
        ListView list = chat.findViewById(R.id.list_chat_message);
        // position is an index among the rows laid out on screen.
        list.getChildAt(position).performLongClick();
        // peek leaves the request queued, so answer can still take it later with
        // getNextStartedActivityForResult.
        ShadowActivity.IntentForResult request = shadowOf(chat).peekNextStartedActivityForResult();
        return Robolectric.buildActivity(ContextMenuActivity.class, request.intent).setup().get();
    }

    private static void answer(Activity chat, Activity menu) throws Exception {
        // The result goes back with the original request intent, so the chat receives it for the
        // request it made.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
        AppRunner.run(200);
    }

    /** The device's video store, holding one video. */
    public static class Videos extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE});
            cursor.addRow(new Object[]{1, "看房", "/sdcard/DCIM/kanfang.mp4", 65000, 1024L});
            return cursor;
        }

        /**
         * The other operations do nothing; onCreate returns true so the provider counts as loaded.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
