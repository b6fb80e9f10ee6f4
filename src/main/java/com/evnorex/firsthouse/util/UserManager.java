package com.evnorex.firsthouse.util;

import com.baoyz.treasure.Treasure;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.entity.LoginEntity;

/**
 * 当前用户的登录信息、所选城市、位置和直播开关
 */
public class UserManager {

    private static AppSettings settings() {
        return Treasure.get(SeeHouseApplication.appContext, AppSettings.class);
    }

    public static LoginEntity getLoginEntity() {
        return settings().getLoginEntity();
    }

    public static LoginEntity getLoginInfo() {
        return getLoginEntity();
    }

    public static String getCityName() {
        return settings().getCityName();
    }

    public static String getLatitude() {
        return settings().getLatitude();
    }

    public static String getLongitude() {
        return settings().getLongitude();
    }

    public static boolean isLiveEnabled() {
        return settings().isLiveOpen();
    }
}
