// Stand-in for the Hyphenate chat SDK 3.x (its served AAR needs native libraries): in-memory conversations. A sent
// message is stored (only when logged in) and its status callback answered on the main thread; saveMessage stores a
// message and, if it is a received one, tells the listeners. Nothing else arrives.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Nothing leaves the device here. When logged in, the message is only added to the local
     * conversation and reported as sent; otherwise the status callback gets USER_NOT_LOGIN.
     */
    public void sendMessage(final EMMessage message) {
        final String user = client.getCurrentUser();
        if (user != null) {
            message.setFrom(user);
            getConversation(message.getTo(), typeOf(message), true).insertMessage(message);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EMCallBack callback = message.getMessageStatusCallback();
                if (callback == null) {
                    return;
                }
                if (user != null) {
                    callback.onSuccess();
                } else {
                    callback.onError(EMError.USER_NOT_LOGIN, "User is not logged in");
                }
            }
        });
    }

    public void saveMessage(final EMMessage message) {
        boolean received = message.direct() == EMMessage.Direct.RECEIVE;
        String id = received && message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo();
        getConversation(id, typeOf(message), true).insertMessage(message);
        if (!received) {
            return;
        }
        // In the Hyphenate SDK, saving a message only writes it to the local store; here a
        // received message is also passed to the listeners as if it had just arrived.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<EMMessage> batch = Collections.singletonList(message);
                for (EMMessageListener listener : listeners) {
                    if (message.getType() == EMMessage.Type.CMD) {
                        listener.onCmdMessageReceived(batch);
                    } else {
                        listener.onMessageReceived(batch);
                    }
                }
            }
        });
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * The deleteMessages argument is ignored, and the conversation is removed from memory either
     * way.
     */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        return conversations.remove(id) != null;
    }

    private static EMConversation.EMConversationType typeOf(EMMessage message) {
        switch (message.getChatType()) {
            case ChatRoom:
                return EMConversation.EMConversationType.ChatRoom;
            case GroupChat:
                return EMConversation.EMConversationType.GroupChat;
            default:
                return EMConversation.EMConversationType.Chat;
        }
    }
}
