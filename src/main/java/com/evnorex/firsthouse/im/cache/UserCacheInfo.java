/*
 * Plain holder for one chat user's id, nickname, avatar URL and phone. UserCacheManager writes it
 * to JSON and reads it back with Gson, so the field names become the stored JSON keys and renaming
 * one stops old entries from filling it.
 */
package com.evnorex.firsthouse.im.cache;

/**
 * 聊天用户缓存信息
 */
public class UserCacheInfo {
    private String userId;
    private String nickName;
    private String avatarUrl;
    private String phone;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
