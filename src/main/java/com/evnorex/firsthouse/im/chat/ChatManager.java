/*
 * Keeps one shared chat manager over the Hyphenate client, created lazily by getInstance(). Its
 * constructor registers a connection listener once; when the server reports the account removed or
 * logged in on another device, it starts MainActivity with a boolean extra named after that event.
 * Activities register themselves through pushActivity and popActivity, and the Notifier reads that
 * list so a notification is posted only when none is registered. It also holds the current chat
 * peer, which logout() clears on success.
 */
package com.evnorex.firsthouse.im.chat;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.evnorex.firsthouse.activity.MainActivity;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.entity.ImUserEntity;
import com.evnorex.firsthouse.im.activity.ChatActivity;
import com.evnorex.firsthouse.im.constants.ImEventKeys;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 环信聊天管理：登录状态、退出、前台页面、新消息通知、账号冲突或被移除时回到主页强制下线
 */
public class ChatManager {

    private static ChatManager instance;

    /**
     * Newest activity sits at index 0 and duplicates are skipped. Each pushed activity has to be
     * popped, or hasForegroundActivity stays true and new-message notifications stay suppressed.
     */
    private final List<Activity> activityList = new ArrayList<>();
    private final Notifier notifier = new Notifier();
    /**
     * Current chat peer, set by callers and read by the chat screen for its title; it is reset to
     * null only by a successful logout.
     */
    private ImUserEntity chatUser;

    private ChatManager() {
        // The constructor runs once per process through getInstance(), so only one connection
        // listener is ever added.
        EMClient.getInstance().addConnectionListener(new EMConnectionListener() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onDisconnected(int error) {
                // Only these two error codes start MainActivity; any other disconnect, such as a
                // network loss, is ignored.
                if (error == EMError.USER_REMOVED) {
                    onUserException(ImEventKeys.ACCOUNT_REMOVED);
                } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                    onUserException(ImEventKeys.CONFLICT);
                }
            }
        });
    }

    private void onUserException(String exception) {
        Intent intent = new Intent(SeeHouseApplication.appContext, MainActivity.class);
        // Starting an activity from the application context, outside any activity, needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The event key itself is the extra name, with value true, so MainActivity can tell the
        // cases apart by checking which extra is present.
        intent.putExtra(exception, true);
        SeeHouseApplication.appContext.startActivity(intent);
    }

    /**
     * synchronized so that two threads calling at once cannot build two managers and register two
     * connection listeners.
     */
    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public String getCurrentUserName() {
        return EMClient.getInstance().getCurrentUser();
    }

    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                // The peer is cleared only when logout succeeds; on error it is kept and the error
                // is passed on unchanged.
                chatUser = null;
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }
        });
    }

    public void setChatUser(ImUserEntity chatUser) {
        this.chatUser = chatUser;
    }

    public ImUserEntity getChatUser() {
        return chatUser;
    }

    public void pushActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public void popActivity(Activity activity) {
        activityList.remove(activity);
    }

    public boolean hasForegroundActivity() {
        return !activityList.isEmpty();
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public interface UserStateListener {
        void onConnectionChanged(boolean isConnected);
    }

    /**
     * 应用在后台时收到新消息，发通知栏提醒
     */
    public class Notifier {
        /**
         * Used as both the PendingIntent request code and the notification id, so each new message
         * replaces the previous notification instead of stacking.
         */
        private static final int NOTIFY_ID = 341;

        public void onNewMsg(EMMessage message) {
            // A registered activity means the app is in use, so the message is left to the open
            // screen and no notification is posted.
            if (hasForegroundActivity()) {
                return;
            }
            Context context = SeeHouseApplication.appContext;
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra("userId", message.getFrom());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_UPDATE_CURRENT refreshes the extras of the existing PendingIntent, so tapping
            // opens the chat with the latest sender.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFY_ID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "chat")
                    .setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle("新消息")
                    .setContentText("你收到了一条新消息")
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist from Android 8.0; creating the same channel again on later messages
            // does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel("chat", "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
            }
            manager.notify(NOTIFY_ID, builder.build());
        }
    }
}
