/*
 * Declares the app's persisted key-value settings as an interface marked with Treasure's
 * @Preferences annotation, so the library supplies the implementation that reads and writes each
 * value. The getters and setters cover several groups of data: login state and tokens, the user
 * profile, current and last city, map coordinates and address, and push, display and feature
 * switches. They also hold cached server configs and entity objects, per-listing-type search
 * histories, and cached files. @Default gives the value a getter returns before anything has been
 * stored, and @Clear and @Remove mark methods that wipe stored entries.
 */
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
 * The interface holds no state of its own; every value lives in the backing preference store, so
 * what a setter writes outlives the current screen and process.
 */
@com.baoyz.treasure.Preferences
public interface AppSettings {

    /**
     * Default values are written as strings even for boolean and int getters and converted to the
     * return type, so this getter yields false until setLoggedIn stores something.
     */
    @com.baoyz.treasure.Default(value = "false")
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

    void setMyInfo(MyEntity myInfo);

    MyEntity getMyInfo();

    LoginEntity getLoginEntity();

    /**
     * Sort type, page size, channel, city code and coordinates are kept as strings; a caller
     * needing a number parses them, e.g. StringUtils2.parseIntOrZero turns the default "1" into 1.
     */
    @com.baoyz.treasure.Default(value = "1")
    String getSortType();
    void setSortType(String sortType);

    /**
     * getServerConfig and getConfig read separate entries, so writing one leaves the other
     * unchanged.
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
    @com.baoyz.treasure.Default(value = "31.869766")
    String getLatitude();

    void setLatitude(String latitude );

    /**
     * Until setLatitude and setLongitude are called, both getters return their defaults rather
     * than nothing, so a location is available before the first fix.
     */
    @com.baoyz.treasure.Default(value = "117.2901")
    String getLongitude();
    void setLongitude(String longitude );

    String getAddress();
    void setAddress(String address);

    String getDistrict();
    void setDistrict(String district);


    String getProvince();
    void setProvince(String province);

    @com.baoyz.treasure.Default(value = "4")
    String getPageSize();

    void setPageSize(String pageSize);

    //region City
    String getCurrentCity();

    void setCurrentCity(String cityName);

    String getLastCity();

    void setLastCity(String lastCity);
    //endregion

    //region Push
    @com.baoyz.treasure.Default(value = "false")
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

    @com.baoyz.treasure.Default(value = "1")
    String getChannel();

    void setChannel(String channel);

    @com.baoyz.treasure.Default(value = "true")
    boolean isNotificationOn();

    void setNotificationOn(boolean isNotificationOn);

    @com.baoyz.treasure.Default(value = "false")
    boolean isDarkMode();

    void setDarkMode(boolean isDarkMode);


    /**
     * getCityName and getCityCode are separate entries from getCurrentCity and getLastCity, and
     * only these two have defaults; setCurrentCity writes a different entry even though its
     * parameter is also called cityName.
     */
    @com.baoyz.treasure.Default(value = "340100")
    String getCityCode();

    void setCityCode(String cityCode);

    @com.baoyz.treasure.Default(value = "合肥")
    String getCityName();

    void setCityName(String cityName);

    String getDeviceId();

    void setDeviceId(String deviceId);

    String getVersionName();

    @com.baoyz.treasure.Default(value = "false")
    boolean isFirstLaunch();

    void setFirstLaunch(boolean isFirstLaunch);

    @com.baoyz.treasure.Default(value = "false")
    boolean isAdShown();

    void setAdShown(boolean isAdShown);

    AdvMainListEntity getAdvMainList();
    void setAdvMainList(AdvMainListEntity advMainList);

    //region Settings
    @com.baoyz.treasure.Default(value = "true")
    boolean isAutoLocate();

    void setAutoLocate(boolean isAutoLocate);

    void setVoiceEnabled(boolean isVoiceEnabled);

    @com.baoyz.treasure.Default(value = "http://api.company.example/")
    String getBaseUrl();

    void setBaseUrl(String baseUrl);

    /**
     * Counting launches takes a read-then-write pair, getLaunchCount plus one and then
     * setLaunchCount; nothing here increments it.
     */
    @com.baoyz.treasure.Default(value = "0")
    int getLaunchCount();

    void setLaunchCount(int launchCount);
    //endregion

    //region Search
    //二手房
    SearchHistoryEntity getSecondHandSearchHistory();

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

    @com.baoyz.treasure.Default(value = "true")
    boolean isAgreementAccepted();


    //region Clear
    @com.baoyz.treasure.Clear
    void clearUserData();

    @com.baoyz.treasure.Remove
    void clearHouseSearchHistory();

    @com.baoyz.treasure.Remove
    void clearNewHouseSearchHistory();

    @com.baoyz.treasure.Remove
    void clearSecondHandSearchHistory();

    @com.baoyz.treasure.Remove
    void clearLocation();
    //endregion

    //region Also stored by UserPreferences
    String getDownloadedVersionName();

    String getDownloadedApkPath();

    void setDownloadedVersionName(String versionName);

    void setDownloadedApkPath(String apkPath);

    String getSysMsgId();

    void setSysMsgId(String sysMsgId);

    String getShowGuide();

    void setShowGuide(String showGuide);

    String getPreference();

    void setPreference(String preference);

    String getOnlyId();

    void setOnlyId(String onlyId);

    String getAccountName();

    void setAccountName(String accountName);

    String getLastPushMsgId();

    void setLastPushMsgId(String lastPushMsgId);

    String getAccountPassword();

    void setAccountPassword(String accountPassword);

    String getSubscribed();

    void setSubscribed(String subscribed);

    String getRedPacketUrl();

    void setRedPacketUrl(String redPacketUrl);

    File getRedPacketImage();

    void setRedPacketImage(File file);

    SearchHistoryEntity getSchoolSearchHistory();

    void setSchoolSearchHistory(SearchHistoryEntity searchHistoryEntity);

    void clearSchoolSearchHistory();

    File getSplashPicture();

    void setSplashPicture(File splashPicture);

    MyEntity getMyEntity();

    void setMyEntity(MyEntity myEntity);

    int getLiveCameraId();

    void setLiveCameraId(int cameraId);

    Config getVideoPlayConfig();

    void setVideoPlayConfig(Config config);

    boolean isNewsImageConfig();

    void setNewsImageConfig(boolean newsImageConfig);

    Config getNewsFontSizeConfig();

    void setNewsFontSizeConfig(Config config);

    boolean isLiveOpen();

    void setLiveOpen(boolean liveOpen);

    String getCooperationStatus();

    void setCooperationStatus(String cooperationStatus);

    String getImei();

    void setImei(String imei);

    boolean isWifiOnly();

    void setWifiOnly(boolean wifiOnly);

    boolean isOldHouseOpen();

    void setOldHouseOpen(boolean isOpen);

    boolean isNewHouseOpen();

    void setNewHouseOpen(boolean isOpen);

    boolean isRedPacket();

    void setRedPacket(boolean hasRedPacket);

    boolean isNearShowed();

    void setNearShowed(boolean isShowed);

    void setTempToken(String tempToken);

    String getSecretKey();

    void setSecretKey(String secretKey);

    void setInLocatedCity(boolean inLocatedCity);
    //endregion
}
