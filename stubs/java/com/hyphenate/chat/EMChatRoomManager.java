// Stand-in for the Hyphenate chat SDK 3.x (its served AAR needs native libraries): chat rooms joined and left in
// memory; joining any room id succeeds.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMValueCallBack;

import java.util.HashSet;
import java.util.Set;

public class EMChatRoomManager {
    private final Set<String> joined = new HashSet<>();

    public void joinChatRoom(final String roomId, final EMValueCallBack<EMChatRoom> callback) {
        synchronized (joined) {
            joined.add(roomId);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(new EMChatRoom(roomId));
                }
            }
        });
    }

    public void leaveChatRoom(String roomId) {
        synchronized (joined) {
            joined.remove(roomId);
        }
    }
}
