/*
 * Manages the signed-in user's profile. It builds one EaseUser for the current user on first use,
 * copies nickname and avatar changes into UserPreferences, and passes remote fetches and updates
 * to RemoteUserStore. init must run before addListener, removeListener or notifyConnectionChanged,
 * because it creates the listener list; it also sets up the remote store once. fetchUsers uses the
 * loading flag so that only one batch request runs at a time, and reset clears the cached user and
 * the stored preferences.
 */
package com.evnorex.firsthouse.im.usercache;

import android.content.Context;

import com.evnorex.firsthouse.im.chat2.UserPreferences;
import com.evnorex.firsthouse.im.chat.ChatManager;
import com.evnorex.firsthouse.util.LogUtil;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户属性管理
 */

public class UserProfileManager {

    protected Context context = null;

    private List<ChatManager.UserStateListener> listeners;
    private EaseUser currentUser;
    /**
     * After the first init, later calls return true at once and keep the first context.
     */
    private boolean initialized = false;
    /**
     * True while a fetchUsers request is outstanding; cleared by either callback or by reset.
     */
    private boolean loading = false;

    public synchronized boolean init(Context context) {
        if (initialized) {
            return true;
        }
        this.context = context;
        RemoteUserStore.getInstance().init(context);
        listeners = new ArrayList<>();
        initialized = true;
        return true;
    }

    public void addListener(ChatManager.UserStateListener listener) {
        // Null and duplicate listeners are ignored, so each registered listener is notified once
        // per change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ChatManager.UserStateListener listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void fetchUsers(List<String> uids, final EMValueCallBack<List<EaseUser>> callback) {
        // A call made while another fetch is outstanding returns at once, and its callback is
        // never invoked.
        if (loading) {
            return;
        }

        loading = true;
        // The callback is raw, so the success value is cast to a list of EaseUser.
        RemoteUserStore.getInstance().fetchUsers(uids, new EMValueCallBack() {
            @Override
            public void onSuccess(Object value) {
                onUsersLoaded((List<EaseUser>) value);
            }

            public void onUsersLoaded(List<EaseUser> users) {
                loading = false;
                // Loading was cleared first, so later fetches can still run even when a logged-out
                // result is dropped without calling back.
                if (!ChatManager.getInstance().isLoggedIn()) {
                    return;
                }

                if (callback != null) {
                    callback.onSuccess(users);
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                loading = false;
                if (callback != null) {
                    callback.onError(error, errorMsg);
                }
            }
        });
    }

    public void notifyConnectionChanged(boolean islogin) {
        for (ChatManager.UserStateListener listener : listeners) {
            listener.onConnectionChanged(islogin);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public synchronized void reset() {
        loading = false;
        // After this, the next getCurrentUser2 rebuilds the user from the now-empty preferences,
        // so the nickname falls back to the username.
        currentUser = null;
        UserPreferences.getInstance().clear();
    }

    /**
     * The user is built once from the EMClient username, with the saved nickname or else the
     * username, plus the saved avatar; it is then cached until reset.
     */
    public synchronized EaseUser getCurrentUser2() {
        if (currentUser == null) {
            String username = EMClient.getInstance().getCurrentUser();
            currentUser = new EaseUser(username);
            String nickname = getSavedNickname();
            currentUser.setNickname(nickname != null ? nickname : username);
            currentUser.setAvatar(getSavedAvatar());
            LogUtil.logInfo("-----------currentUser-------------" + currentUser.getAvatar() + currentUser.getNick() + currentUser.getNickname());
        }
        return currentUser;
    }

    public boolean updateNickname(final String nickname) {
        // The nickname is stored locally only when the remote store reports success.
        boolean success = RemoteUserStore.getInstance().updateNickname(nickname);
        if (success) {
            saveNickname(nickname);
        }
        return success;
    }

    public String uploadAvatar(byte[] data) {
        String url = RemoteUserStore.getInstance().uploadAvatar(data);
        LogUtil.logInfo(url);
        // A null URL means no avatar was stored remotely, so the local avatar is left unchanged.
        if (url != null) {
            saveAvatar(url);
        }
        return url;
    }

    public void syncCurrentUser() {
        RemoteUserStore.getInstance().syncCurrentUser(new EMValueCallBack() {
            @Override
            public void onSuccess(Object value) {
                onUserSynced((EaseUser) value);
            }

            public void onUserSynced(EaseUser user) {
                // Errors are ignored, and a null user leaves the local nickname and avatar as they
                // were.
                if (user != null) {
                    saveNickname(user.getNick());
                    saveAvatar(user.getAvatar());
                }
            }

            @Override
            public void onError(int error, String errorMsg) {

            }
        });
    }

    public void fetchUser(String username, EMValueCallBack<EaseUser> callBack) {
        RemoteUserStore.getInstance().fetchUser(username, callBack);
    }

    private void saveNickname(String nickname) {
        // This writes setNick, while getCurrentUser2 seeds setNickname from the same stored value;
        // calling it creates the cached user if none exists yet.
        getCurrentUser2().setNick(nickname);
        UserPreferences.getInstance().setNickname(nickname);
    }

    public void saveAvatar(String avatar) {
        getCurrentUser2().setAvatar(avatar);
        UserPreferences.getInstance().setAvatar(avatar);
    }

    private String getSavedNickname() {
        return UserPreferences.getInstance().getNickname();
    }

    private String getSavedAvatar() {
        return UserPreferences.getInstance().getAvatar();
    }

}
