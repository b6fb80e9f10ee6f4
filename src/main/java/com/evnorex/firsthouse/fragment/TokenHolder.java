/*
 * Gives static access to the stored login token and the new-house search history; each call
 * fetches the AppSettings instance from Treasure using the application context.
 */
package com.evnorex.firsthouse.fragment;

import com.baoyz.treasure.Treasure;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.entity.SearchHistoryEntity;
import com.evnorex.firsthouse.util.AppSettings;

/**
 * 搜索页用到的登录token和新房搜索历史
 */
public class TokenHolder {

    /**
     * SeeHouseApplication.appContext must already be set, since every method here goes through
     * this lookup.
     */
    private static AppSettings settings() {
        return Treasure.get(SeeHouseApplication.appContext, AppSettings.class);
    }

    public static String getToken() {
        return settings().getToken();
    }

    public static SearchHistoryEntity getSearchHistory() {
        return settings().getNewHouseSearchHistory();
    }

    public static void saveSearchHistory(SearchHistoryEntity entity) {
        settings().setNewHouseSearchHistory(entity);
    }

    public static void clearSearchHistory() {
        settings().clearNewHouseSearchHistory();
    }
}
