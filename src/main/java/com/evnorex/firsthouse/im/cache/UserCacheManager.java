/*
 * Keeps a cache of chat user details in a private preferences file, one Gson JSON string per user
 * id, used as the preference key.
 */
package com.evnorex.firsthouse.im.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.google.gson.Gson;

/**
 * 聊天用户信息本地缓存（按环信id保存昵称、头像、电话）
 */
public class UserCacheManager {

    private static final String PREFS_NAME = "im_user_cache";

    private static SharedPreferences getPrefs() {
        return SeeHouseApplication.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void save(String userId, String nickName, String avatarUrl, String phone) {
        // A null or empty id is ignored, so no entry is ever stored under an empty key.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        UserCacheInfo info = new UserCacheInfo();
        info.setUserId(userId);
        info.setNickName(nickName);
        info.setAvatarUrl(avatarUrl);
        info.setPhone(phone);
        // apply() commits asynchronously; a second save for the same id replaces the earlier
        // entry.
        getPrefs().edit().putString(userId, new Gson().toJson(info)).apply();
    }

    public static boolean isExisted(String userId) {
        return !TextUtils.isEmpty(userId) && getPrefs().contains(userId);
    }

    public static UserCacheInfo getFromCache(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        String json = getPrefs().getString(userId, null);
        // Returns null both for an empty id and for an id that has no stored entry.
        return json == null ? null : new Gson().fromJson(json, UserCacheInfo.class);
    }
}
