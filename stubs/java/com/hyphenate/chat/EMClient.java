// Stand-in for the Hyphenate chat SDK 3.x (its served AAR needs native libraries): a local client without a server.
// login() accepts any non-empty name and password (there is no account to check against), logout() clears it; callbacks
// come on the main thread. The connection never drops unless a test calls disconnect(error).
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /**
     * Only an in-memory login counts here, so this is false after every process start, whereas the
     * real client also reports a login saved from an earlier run.
     */
    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public void login(String username, String password, final EMCallBack callback) {
        final int error = TextUtils.isEmpty(username) ? EMError.INVALID_USER_NAME
                : TextUtils.isEmpty(password) ? EMError.INVALID_PASSWORD : 0;
        if (error == 0) {
            currentUser = username;
        }
        post(callback, error, error == EMError.INVALID_USER_NAME ? "invalid user name" : "invalid password");
    }

    /**
     * unbindToken is ignored here; the real client uses it to decide whether to unbind the push
     * token during logout.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        post(callback, 0, null);
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void disconnect(int error) {
        for (EMConnectionListener listener : connectionListeners) {
            listener.onDisconnected(error);
        }
    }

    private static void post(final EMCallBack callback, final int error, final String message) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(error, message);
                }
            }
        });
    }
}
