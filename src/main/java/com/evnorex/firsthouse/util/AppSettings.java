package com.evnorex.firsthouse.util;

import com.evnorex.firsthouse.entity.AdvMainListEntity;
import com.evnorex.firsthouse.entity.Config;
import com.evnorex.firsthouse.entity.LocationData;
import com.evnorex.firsthouse.entity.LoginEntity;
import com.evnorex.firsthouse.entity.MyEntity;
import com.evnorex.firsthouse.entity.NewsListAdEntity;
import com.evnorex.firsthouse.entity.SearchHistoryEntity;

import java.io.File;

/**
 * Apart from the booleans and launch count, values such as coordinates, page size, sort type,
 * channel and codes are strings, so callers parse them, for example with
 * StringUtils2.parseIntOrZero, which gives 0 for an unset or malformed value.
 */
@com.a.a.h
public interface AppSettings {

    @com.a.a.e_2(a = "false")
    boolean isLoggedIn();

    void setLoggedIn(boolean isLoggedIn);

    //region Tokens
    String getToken();

    void setToken(String token);
    //endregion

    //region 广告图
    NewsListAdEntity getNewsListAd();

    void setNewsListAd(NewsListAdEntity newsListAd);
    //endregion

    void setLoginEntity(LoginEntity loginEntity);

    /**
     * Login and profile data are stored as whole entity objects, not field by field.
     */
    void setMyInfo(MyEntity myInfo);

    MyEntity getMyInfo();

    LoginEntity getLoginEntity();

    @com.a.a.e_2(a = "1")
    String getSortType();
    void setSortType(String sortType);

    /**
     * Server config and config are declared as separate entries.
     */
    Config getServerConfig();

    void setServerConfig(Config serverConfig);

    Config getConfig();

    void setConfig(Config config);

    File getLogFile();

    void setLogFile(File file);

    File getCacheFile();

    void setCacheFile(File cacheFile);

    void setImageCacheUrl(String downLoadCache);

    //地图定位，经纬度，地址
    @com.a.a.e_2(a = "31.869766")
    String getLatitude();

    /**
     * Latitude and longitude are separate entries, so a new position needs both setters.
     */
    void setLatitude(String latitude );

    @com.a.a.e_2(a = "117.2901")
    String getLongitude();
    void setLongitude(String longitude );

    String getAddress();
    void setAddress(String address);

    String getDistrict();
    void setDistrict(String district);


    String getProvince();
    void setProvince(String province);

    @com.a.a.e_2(a = "4")
    String getPageSize();

    void setPageSize(String pageSize);

    //region City
    String getCurrentCity();

    /**
     * setCurrentCity and setCityName are separate entries, whatever the parameter is called.
     */
    void setCurrentCity(String cityName);

    String getLastCity();

    void setLastCity(String lastCity);
    //endregion

    //region Push
    @com.a.a.e_2(a = "false")
    boolean isPushEnabled();

    void setPushEnabled(boolean isPushEnabled);
    String getPushToken();

    void setDeviceToken(String deviceToken);
    //endregion

    //region User Profile
    String getUserPhone();

    void setUserPhone(String phone);

    String getUserName();

    void setUserName(String userName);

    //endregion

    @com.a.a.e_2(a = "1")
    String getChannel();

    void setChannel(String channel);

    @com.a.a.e_2(a = "true")
    boolean isNotificationOn();

    void setNotificationOn(boolean isNotificationOn);

    @com.a.a.e_2(a = "false")
    boolean isDarkMode();

    void setDarkMode(boolean isDarkMode);


    @com.a.a.e_2(a = "340100")
    String getCityCode();

    void setCityCode(String cityCode);

    @com.a.a.e_2(a = "合肥")
    String getCityName();

    void setCityName(String cityName);

    String getDeviceId();

    void setDeviceId(String deviceId);

    /**
     * No setter is declared for the version name.
     */
    String getVersionName();

    @com.a.a.e_2(a = "false")
    boolean isFirstLaunch();

    void setFirstLaunch(boolean isFirstLaunch);

    @com.a.a.e_2(a = "false")
    boolean isAdShown();

    void setAdShown(boolean isAdShown);

    AdvMainListEntity getAdvMainList();
    void setAdvMainList(AdvMainListEntity advMainList);

    //region Settings
    @com.a.a.e_2(a = "true")
    boolean isAutoLocate();

    void setAutoLocate(boolean isAutoLocate);

    void setVoiceEnabled(boolean isVoiceEnabled);

    @com.a.a.e_2(a = "http://api.company.example/")
    String getBaseUrl();

    void setBaseUrl(String baseUrl);

    @com.a.a.e_2(a = "0")
    int getLaunchCount();

    void setLaunchCount(int launchCount);
    //endregion

    //region Search
    //二手房
    SearchHistoryEntity getSecondHandSearchHistory();

    /**
     * Second-hand, new-house and rental searches each keep their own history entry.
     */
    void setSecondHandSearchHistory(SearchHistoryEntity entity);

    //新房
    SearchHistoryEntity getNewHouseSearchHistory();

    void setNewHouseSearchHistory(SearchHistoryEntity entity);

    //租房
    SearchHistoryEntity getHouseSearchHistory();

    void setHouseSearchHistory(SearchHistoryEntity entity);

    //endregion

    //region 地图定位信息
    LocationData getLocation();

    void setLocation(LocationData locationData);
    //endregion

    @com.a.a.e_2(a = "true")
    boolean isAgreementAccepted();


    //region Clear
    @com.a.a.b_2
    void clearUserData();

    @com.a.a.k
    void clearHouseSearchHistory();

    @com.a.a.k
    void clearNewHouseSearchHistory();

    @com.a.a.k
    void clearSecondHandSearchHistory();

    @com.a.a.k
    void clearLocation();
    //endregion
}
