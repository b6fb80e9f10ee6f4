/*
 * Keeps the chat user's nickname and avatar in a private SharedPreferences file, behind a lazily
 * created singleton built on the application context.
 */
package com.evnorex.firsthouse.im.chat2;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnorex.firsthouse.app.SeeHouseApplication;

/**
 * 当前聊天用户的昵称、头像
 */
public class UserPreferences {

    private static final String PREFS_NAME = "im_current_user";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_AVATAR = "avatar";

    private static UserPreferences instance;
    private final SharedPreferences prefs;

    private UserPreferences(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Needs SeeHouseApplication.appContext to be set before the first call; synchronized so two
     * threads cannot create two instances.
     */
    public static synchronized UserPreferences getInstance() {
        if (instance == null) {
            instance = new UserPreferences(SeeHouseApplication.appContext);
        }
        return instance;
    }

    public void setNickname(String nickname) {
        // apply makes the value readable at once, while the disk write happens in the background.
        prefs.edit().putString(KEY_NICKNAME, nickname).apply();
    }

    public String getNickname() {
        // Null until a nickname has been stored, and again after clear.
        return prefs.getString(KEY_NICKNAME, null);
    }

    public void setAvatar(String avatar) {
        prefs.edit().putString(KEY_AVATAR, avatar).apply();
    }

    public String getAvatar() {
        return prefs.getString(KEY_AVATAR, null);
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
