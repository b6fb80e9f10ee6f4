/*
 * Persists user, location, search and feature settings in one private SharedPreferences file per
 * instance, implementing AppSettings with one key per value. Plain strings, booleans and ints go
 * straight to the file with a fallback default. Entities and File objects are turned into strings
 * through the converter factory given to the constructor and are read back through it. Every write
 * uses apply, so later reads of the same file see the new value at once while the disk write
 * happens in the background. Instances built with different name suffixes use separate files and
 * share nothing.
 */
package com.evnorex.firsthouse.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnorex.firsthouse.entity.AdvMainListEntity;
import com.evnorex.firsthouse.entity.Config;
import com.evnorex.firsthouse.entity.LocationData;
import com.evnorex.firsthouse.entity.LoginEntity;
import com.evnorex.firsthouse.entity.MyEntity;
import com.evnorex.firsthouse.entity.NewsListAdEntity;
import com.evnorex.firsthouse.entity.SearchHistoryEntity;

import java.io.File;

/**
 * 用户偏好设置管理类
 * 用于管理应用的各种用户配置信息
 */
public class UserPreferences implements AppSettings {
  private SharedPreferences secondaryPrefs;
  /** 用户配置的SharedPreferences实例 */
  private SharedPreferences userPrefs;
  /** 转换工厂，用于对象和字符串的相互转换 */
  private com.baoyz.treasure.Converter.Factory converterFactory;

  /**
   * 构造函数，初始化配置管理器
   * @param ctx 上下文
   * @param converterFactory 转换工厂
   */
  public UserPreferences(Context ctx, com.baoyz.treasure.Converter.Factory converterFactory) {
    // Opens the unsuffixed file; an instance from this constructor and one built with a name
    // suffix never see each other's values.
    this.userPrefs = ctx.getSharedPreferences("userpreferences", Context.MODE_PRIVATE);
    this.converterFactory = converterFactory;
  }

  /**
   * 带名称后缀的构造函数
   * @param ctx 上下文
   * @param converterFactory 转换工厂
   * @param name 自定义名称后缀
   */
  public UserPreferences(Context ctx, com.baoyz.treasure.Converter.Factory converterFactory, String name) {
    this.converterFactory = converterFactory;
    // The suffix follows an underscore, e.g. name "a" opens file "userpreferences_a"; a null name
    // is concatenated as the text "null", so it still opens a file rather than failing.
    this.userPrefs = ctx.getSharedPreferences("userpreferences_" + name, Context.MODE_PRIVATE);
  }

  /**
   * 获取已下载的版本名称
   * @return 版本名称
   */
  @Override
  public String getDownloadedVersionName() {
    // Returns null until setDownloadedVersionName stores a value; this key and the APK path key
    // are written by separate calls, so one can be set while the other is still null.
    return userPrefs.getString("downloadedversionname", null);
  }

  /**
   * 获取已下载APK的路径
   * @return APK路径
   */
  @Override
  public String getDownloadedApkPath() {
    return userPrefs.getString("downloadedapkpath", null);
  }

  /**
   * 设置已下载的版本名称
   */
  @Override
  public void setDownloadedVersionName(String versionName) {
    // apply updates the in-memory copy at once and writes to disk asynchronously without reporting
    // failure; passing null removes the key, so the getter falls back to its default.
    userPrefs.edit().putString("downloadedversionname", versionName).apply();
  }

  /**
   * 设置已下载APK的路径
   */
  @Override
  public void setDownloadedApkPath(String apkPath) {
    userPrefs.edit().putString("downloadedapkpath", apkPath).apply();
  }

  /**
   * 获取系统消息ID
   * @return 系统消息ID
   */
  @Override
  public String getSysMsgId() {
    return userPrefs.getString("sysmsgid", null);
  }

  /**
   * 设置系统消息ID
   */
  @Override
  public void setSysMsgId(String sysMsgId) {
    userPrefs.edit().putString("sysmsgid", sysMsgId).apply();
  }

  /**
   * 获取是否显示引导页标识
   * @return 引导页标识
   */
  @Override
  public String getShowGuide() {
    // The key is spelled "isshowguid"; a fresh install reads the fallback "1" rather than null.
    return userPrefs.getString("isshowguid", "1");
  }

  /**
   * 设置是否显示引导页标识
   */
  @Override
  public void setShowGuide(String showGuide) {
    userPrefs.edit().putString("isshowguid", showGuide).apply();
  }

  /**
   * 获取登录用户实体
   * @return 登录用户实体对象
   */
  @Override
  public LoginEntity getLoginEntity() {
    // Each converter-backed accessor starts with this check, so it throws before touching the file
    // when the factory is null, while the plain string, boolean and int accessors keep working
    // without a factory.
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    // Reads the stored string, null when the key is absent, and hands it to the factory's
    // converter for LoginEntity; what comes back for a missing key depends on that converter.
    return converterFactory.toType(LoginEntity.class).convert(userPrefs.getString("userinfo", null));
  }

  /**
   * 设置登录用户实体
   */
  @Override
  public void setLoginEntity(LoginEntity loginEntity) {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    // The entity becomes a string first and is saved under "userinfo", the key getLoginEntity
    // reads, so writing and reading must go through the same factory for the value to round-trip.
    String str = converterFactory.fromType(LoginEntity.class).convert(loginEntity);
    userPrefs.edit().putString("userinfo", str).apply();
  }

  /**
   * 获取主页广告列表
   * @return 主页广告实体
   */
  @Override
  public AdvMainListEntity getAdvMainList() {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    // Same round trip as the login entity, under the "advlist" key.
    return converterFactory.toType(AdvMainListEntity.class).convert(userPrefs.getString("advlist", null));
  }

  /**
   * 设置主页广告列表
   */
  @Override
  public void setAdvMainList(AdvMainListEntity advMainListEntity) {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    String str = converterFactory.fromType(AdvMainListEntity.class).convert(advMainListEntity);
    userPrefs.edit().putString("advlist", str).apply();
  }

  /**
   * 获取偏好设置
   * @return 偏好设置
   */
  @Override
  public String getPreference() {
    return userPrefs.getString("preference", null);
  }

  /**
   * 设置偏好设置
   */
  @Override
  public void setPreference(String preference) {
    userPrefs.edit().putString("preference", preference).apply();
  }

  /**
   * 获取唯一标识
   * @return 唯一标识
   */
  @Override
  public String getOnlyId() {
    return userPrefs.getString("onlyid", null);
  }

  /**
   * 设置唯一标识
   */
  @Override
  public void setOnlyId(String onlyId) {
    userPrefs.edit().putString("onlyid", onlyId).apply();
  }

  /**
   * 获取账户名
   * @return 账户名
   */
  @Override
  public String getAccountName() {
    // The key is spelled "accoutname"; renaming it would leave values already saved under that
    // spelling unreadable.
    return userPrefs.getString("accoutname", null);
  }

  /**
   * 设置账户名
   */
  @Override
  public void setAccountName(String accountName) {
    userPrefs.edit().putString("accoutname", accountName).apply();
  }

  /**
   * 获取最后一条推送消息ID
   * @return 推送消息ID
   */
  @Override
  public String getLastPushMsgId() {
    return userPrefs.getString("lastpushmsgid", null);
  }

  /**
   * 设置最后一条推送消息ID
   */
  @Override
  public void setLastPushMsgId(String lastPushMsgId) {
    userPrefs.edit().putString("lastpushmsgid", lastPushMsgId).apply();
  }

  /**
   * 获取账户密码
   * @return 密码
   */
  @Override
  public String getAccountPassword() {
    return userPrefs.getString("accoutpwd", null);
  }

  /**
   * 设置账户密码
   */
  @Override
  public void setAccountPassword(String accountPassword) {
    userPrefs.edit().putString("accoutpwd", accountPassword).apply();
  }

  /**
   * 获取城市代码
   * @return 城市代码
   */
  @Override
  public String getCityCode() {
    // Falls back to a fixed code when nothing is stored, so callers never get null here; the city
    // name has its own fallback and its own key, and the two are written by separate calls.
    return userPrefs.getString("cityid", "340100");
  }

  /**
   * 设置城市代码
   */
  @Override
  public void setCityCode(String cityCode) {
    userPrefs.edit().putString("cityid", cityCode).apply();
  }

  /**
   * 获取订阅状态
   * @return 订阅状态
   */
  @Override
  public String getSubscribed() {
    // Returns the fallback "1" until a value is stored.
    return userPrefs.getString("issubscribed", "1");
  }

  /**
   * 设置订阅状态
   */
  @Override
  public void setSubscribed(String subscribed) {
    userPrefs.edit().putString("issubscribed", subscribed).apply();
  }

  /**
   * 获取纬度坐标
   * @return 纬度值
   */
  @Override
  public String getLatitude() {
    // Coordinates are kept as strings with fixed fallbacks and must be parsed by callers; latitude
    // and longitude are written by separate calls, so one can change without the other.
    return userPrefs.getString("latitude", "31.869766");
  }

  /**
   * 设置纬度坐标
   */
  @Override
  public void setLatitude(String latitude) {
    userPrefs.edit().putString("latitude", latitude).apply();
  }

  /**
   * 获取经度坐标
   * @return 经度值
   */
  @Override
  public String getLongitude() {
    return userPrefs.getString("longitude", "117.2901");
  }

  /**
   * 设置经度坐标
   */
  @Override
  public void setLongitude(String longitude) {
    userPrefs.edit().putString("longitude", longitude).apply();
  }

  /**
   * 获取用户token
   * @return token
   */
  @Override
  public String getToken() {
    // Stored under "beruitoken"; null until setToken has run or after the file is cleared.
    return userPrefs.getString("beruitoken", null);
  }

  /**
   * 设置用户token
   */
  @Override
  public void setToken(String token) {
    userPrefs.edit().putString("beruitoken", token).apply();
  }

  /**
   * 获取红包链接
   * @return 红包链接
   */
  @Override
  public String getRedPacketUrl() {
    return userPrefs.getString("hongbaourl", null);
  }

  /**
   * 设置红包链接
   */
  @Override
  public void setRedPacketUrl(String redPacketUrl) {
    userPrefs.edit().putString("hongbaourl", redPacketUrl).apply();
  }

  /**
   * 获取红包图片文件
   * @return 图片文件对象
   */
  @Override
  public File getRedPacketImage() {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    return converterFactory.toType(File.class).convert(userPrefs.getString("hongbaoimg", null));
  }

  /**
   * 设置红包图片文件
   */
  @Override
  public void setRedPacketImage(File file) {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    String str = converterFactory.fromType(File.class).convert(file);
    userPrefs.edit().putString("hongbaoimg", str).apply();
  }

  /**
   * 获取请求基础地址
   * @return 基础地址
   */
  @Override
  public String getBaseUrl() {
    // Falls back to a built-in address when nothing is stored; setBaseUrl overrides it for every
    // later read until the key is cleared.
    return userPrefs.getString("serviceaddress", "http://api.service.example/");
  }

  /**
   * 设置请求基础地址
   */
  @Override
  public void setBaseUrl(String serviceAddress) {
    userPrefs.edit().putString("serviceaddress", serviceAddress).apply();
  }

  /**
   * 获取城市名称
   * @return 城市名称
   */
  @Override
  public String getCityName() {
    // Returns a fixed fallback name when nothing is stored, independent of what getCityCode
    // returns.
    return userPrefs.getString("citynames", "合肥");
  }

  /**
   * 设置城市名称
   */
  @Override
  public void setCityName(String cityNames) {
    userPrefs.edit().putString("citynames", cityNames).apply();
  }

  /**
   * 获取新房搜索历史
   * @return 搜索历史实体
   */
  @Override
  public SearchHistoryEntity getNewHouseSearchHistory() {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    // The new-house, second-hand and school histories each have their own key, and
    // getHouseSearchHistory uses a fourth, so clearing one leaves the others intact.
    return converterFactory.toType(SearchHistoryEntity.class).convert(userPrefs.getString("searchhistorynew", null));
  }

  /**
   * 设置新房搜索历史
   */
  @Override
  public void setNewHouseSearchHistory(SearchHistoryEntity searchHistoryEntity) {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    String str = converterFactory.fromType(SearchHistoryEntity.class).convert(searchHistoryEntity);
    userPrefs.edit().putString("searchhistorynew", str).apply();
  }

  /**
   * 清除新房搜索历史
   */
  @Override
  public void clearNewHouseSearchHistory() {
    // remove deletes only this key; the next getNewHouseSearchHistory passes null to the
    // converter.
    userPrefs.edit().remove("searchhistorynew").apply();
  }

  /**
   * 获取二手房搜索历史
   * @return 搜索历史实体
   */
  @Override
  public SearchHistoryEntity getSecondHandSearchHistory() {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    return converterFactory.toType(SearchHistoryEntity.class).convert(userPrefs.getString("searchhistorysecond", null));
  }

  /**
   * 设置二手房搜索历史
   */
  @Override
  public void setSecondHandSearchHistory(SearchHistoryEntity searchHistoryEntity) {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    String str = converterFactory.fromType(SearchHistoryEntity.class).convert(searchHistoryEntity);
    userPrefs.edit().putString("searchhistorysecond", str).apply();
  }

  /**
   * 清除二手房搜索历史
   */
  @Override
  public void clearSecondHandSearchHistory() {
    userPrefs.edit().remove("searchhistorysecond").apply();
  }

  /**
   * 获取学校搜索历史
   * @return 搜索历史实体
   */
  @Override
  public SearchHistoryEntity getSchoolSearchHistory() {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    return converterFactory.toType(SearchHistoryEntity.class).convert(userPrefs.getString("searchhistoryschool", null));
  }

  /**
   * 设置学校搜索历史
   */
  @Override
  public void setSchoolSearchHistory(SearchHistoryEntity searchHistoryEntity) {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    String str = converterFactory.fromType(SearchHistoryEntity.class).convert(searchHistoryEntity);
    userPrefs.edit().putString("searchhistoryschool", str).apply();
  }

  /**
   * 清除学校搜索历史
   */
  @Override
  public void clearSchoolSearchHistory() {
    userPrefs.edit().remove("searchhistoryschool").apply();
  }

  /**
   * 获取当前位置信息
   * @return 位置数据实体
   */
  @Override
  public LocationData getLocation() {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    return converterFactory.toType(LocationData.class).convert(userPrefs.getString("locationdata", null));
  }

  /**
   * 设置当前位置信息
   */
  @Override
  public void setLocation(LocationData locationData) {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    String str = converterFactory.fromType(LocationData.class).convert(locationData);
    // A location written here is cleared only by clearLocation or clearUserData; the separate
    // address, district and province keys are not touched by either this setter or clearLocation.
    userPrefs.edit().putString("locationdata", str).apply();
  }

  /**
   * 清除当前位置信息
   */
  @Override
  public void clearLocation() {
    userPrefs.edit().remove("locationdata").apply();
  }

  /**
   * 获取启动页图片文件
   * @return 图片文件
   */
  @Override
  public File getSplashPicture() {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    return converterFactory.toType(File.class).convert(userPrefs.getString("splashpic", null));
  }

  /**
   * 设置启动页图片文件
   */
  @Override
  public void setSplashPicture(File splashPicture) {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    String str = converterFactory.fromType(File.class).convert(splashPicture);
    userPrefs.edit().putString("splashpic", str).apply();
  }

  /**
   * 清除所有配置数据
   */
  @Override
  public void clearUserData() {
    // clear empties this instance's whole file, tokens, histories and flags included, so every
    // getter returns to its default; files opened with other name suffixes are left as they are.
    userPrefs.edit().clear().apply();
  }

  /**
   * 获取启动页广告数据
   * @return 广告实体
   */
  @Override
  public NewsListAdEntity getNewsListAd() {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    // The splash advertisement is stored under "splashadentity" and read back through the
    // NewsListAdEntity converter.
    return converterFactory.toType(NewsListAdEntity.class).convert(userPrefs.getString("splashadentity", null));
  }

  /**
   * 设置启动页广告数据
   */
  @Override
  public void setNewsListAd(NewsListAdEntity newsListAdEntity) {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    String str = converterFactory.fromType(NewsListAdEntity.class).convert(newsListAdEntity);
    userPrefs.edit().putString("splashadentity", str).apply();
  }

  /**
   * 获取“我的”页面数据
   * @return 我的页面实体
   */
  @Override
  public MyEntity getMyEntity() {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    // MyEntity is saved under "myentity" here and under "myinfo" by setMyInfo; the keys are
    // independent, so writing one does not update the other.
    return converterFactory.toType(MyEntity.class).convert(userPrefs.getString("myentity", null));
  }

  /**
   * 设置“我的”页面数据
   */
  @Override
  public void setMyEntity(MyEntity myEntity) {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    String str = converterFactory.fromType(MyEntity.class).convert(myEntity);
    userPrefs.edit().putString("myentity", str).apply();
  }

  /**
   * 获取直播摄像头ID
   * @return 摄像头ID
   */
  @Override
  public int getLiveCameraId() {
    // Returns 0 when the key is absent; getInt throws ClassCastException if the key holds a value
    // of another type.
    return userPrefs.getInt("livecameraid", 0);
  }

  /**
   * 设置直播摄像头ID
   */
  @Override
  public void setLiveCameraId(int cameraId) {
    userPrefs.edit().putInt("livecameraid", cameraId).apply();
  }

  /**
   * 获取视频播放配置
   * @return 配置实体
   */
  @Override
  public Config getVideoPlayConfig() {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    // Four Config values live under separate keys, "videoplayconfig", "newsfontsizeconfig",
    // "serverconfig" and "config", so each must be read with its matching getter.
    return converterFactory.toType(Config.class).convert(userPrefs.getString("videoplayconfig", null));
  }

  /**
   * 设置视频播放配置
   */
  @Override
  public void setVideoPlayConfig(Config config) {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    String str = converterFactory.fromType(Config.class).convert(config);
    userPrefs.edit().putString("videoplayconfig", str).apply();
  }

  /**
   * 获取资讯图片配置开关
   * @return 开关状态
   */
  @Override
  public boolean isNewsImageConfig() {
    // Returns false until a value is stored.
    return userPrefs.getBoolean("newsimageconfigs", false);
  }

  /**
   * 设置资讯图片配置开关
   */
  @Override
  public void setNewsImageConfig(boolean newsImageConfig) {
    userPrefs.edit().putBoolean("newsimageconfigs", newsImageConfig).apply();
  }

  /**
   * 获取资讯字体大小配置
   * @return 配置实体
   */
  @Override
  public Config getNewsFontSizeConfig() {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    return converterFactory.toType(Config.class).convert(userPrefs.getString("newsfontsizeconfig", null));
  }

  /**
   * 设置资讯字体大小配置
   */
  @Override
  public void setNewsFontSizeConfig(Config config) {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    String str = converterFactory.fromType(Config.class).convert(config);
    userPrefs.edit().putString("newsfontsizeconfig", str).apply();
  }

  /**
   * 是否开通直播
   * @return true表示已开通
   */
  @Override
  public boolean isLiveOpen() {
    // Returns false until setLiveOpen stores a value.
    return userPrefs.getBoolean("liveopen", false);
  }

  /**
   * 设置是否开通直播
   */
  @Override
  public void setLiveOpen(boolean liveOpen) {
    userPrefs.edit().putBoolean("liveopen", liveOpen).apply();
  }

  /**
   * 获取合作状态
   * @return 合作状态
   */
  @Override
  public String getCooperationStatus() {
    // Returns the fallback "4" until a value is stored.
    return userPrefs.getString("cooperationstatus", "4");
  }

  /**
   * 设置合作状态
   */
  @Override
  public void setCooperationStatus(String cooperationStatus) {
    userPrefs.edit().putString("cooperationstatus", cooperationStatus).apply();
  }

  /**
   * 获取设备IMEI
   * @return IMEI
   */
  @Override
  public String getImei() {
    return userPrefs.getString("imei", null);
  }

  /**
   * 设置设备IMEI
   */
  @Override
  public void setImei(String imei) {
    userPrefs.edit().putString("imei", imei).apply();
  }

  /**
   * 是否仅WiFi环境下加载图片
   * @return true表示仅WiFi环境
   */
  @Override
  public boolean isWifiOnly() {
    return userPrefs.getBoolean("onlywifiloadimg", false);
  }

  /**
   * 设置是否仅WiFi环境下加载图片
   */
  @Override
  public void setWifiOnly(boolean wifiOnly) {
    userPrefs.edit().putBoolean("onlywifiloadimg", wifiOnly).apply();
  }

  /**
   * 是否开通二手房
   * @return true表示已开通
   */
  @Override
  public boolean isOldHouseOpen() {
    // Unlike most flags here, this one defaults to true, so the feature counts as open until
    // something stores false; the push, new-house, notification, auto-locate and agreement flags
    // default to true in the same way.
    return userPrefs.getBoolean("isoldhouseopen", true);
  }

  /**
   * 设置是否开通二手房
   */
  @Override
  public void setOldHouseOpen(boolean isOpen) {
    userPrefs.edit().putBoolean("isoldhouseopen", isOpen).apply();
  }

  /**
   * 是否开启推送
   * @return true表示开启
   */
  @Override
  public boolean isPushEnabled() {
    return userPrefs.getBoolean("pushstate", true);
  }

  /**
   * 设置是否开启推送
   */
  @Override
  public void setPushEnabled(boolean enabled) {
    userPrefs.edit().putBoolean("pushstate", enabled).apply();
  }

  /**
   * 是否开通新房
   * @return true表示已开通
   */
  @Override
  public boolean isNewHouseOpen() {
    return userPrefs.getBoolean("isnewhouseopen", true);
  }

  /**
   * 设置是否开通新房
   */
  @Override
  public void setNewHouseOpen(boolean isOpen) {
    userPrefs.edit().putBoolean("isnewhouseopen", isOpen).apply();
  }

  /**
   * 是否有红包
   * @return true表示有红包
   */
  @Override
  public boolean isRedPacket() {
    // Returns false until setRedPacket stores a value; the link and image for the red packet live
    // under their own keys and are not cleared when this is set to false.
    return userPrefs.getBoolean("ishashongbao", false);
  }

  /**
   * 设置是否有红包
   */
  @Override
  public void setRedPacket(boolean hasRedPacket) {
    userPrefs.edit().putBoolean("ishashongbao", hasRedPacket).apply();
  }

  /**
   * 是否显示附近模块
   * @return true表示显示
   */
  @Override
  public boolean isNearShowed() {
    return userPrefs.getBoolean("shownearby", false);
  }

  /**
   * 设置是否显示附近模块
   */
  @Override
  public void setNearShowed(boolean isShowed) {
    userPrefs.edit().putBoolean("shownearby", isShowed).apply();
  }

  /**
   * The login flag is its own key and is not derived from the token or the login entity; each of
   * them is set separately.
   */
  @Override
  public boolean isLoggedIn() {
    return userPrefs.getBoolean("loggedin", false);
  }

  @Override
  public void setLoggedIn(boolean isLoggedIn) {
    userPrefs.edit().putBoolean("loggedin", isLoggedIn).apply();
  }

  @Override
  public void setMyInfo(MyEntity myInfo) {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    String str = converterFactory.fromType(MyEntity.class).convert(myInfo);
    userPrefs.edit().putString("myinfo", str).apply();
  }

  @Override
  public MyEntity getMyInfo() {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    return converterFactory.toType(MyEntity.class).convert(userPrefs.getString("myinfo", null));
  }

  @Override
  public String getSortType() {
    // Returns the fallback "1" until a sort type is stored.
    return userPrefs.getString("sorttype", "1");
  }

  @Override
  public void setSortType(String sortType) {
    userPrefs.edit().putString("sorttype", sortType).apply();
  }

  @Override
  public Config getServerConfig() {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    // Uses the "serverconfig" key, which is separate from the "config" key read by getConfig.
    return converterFactory.toType(Config.class).convert(userPrefs.getString("serverconfig", null));
  }

  @Override
  public void setServerConfig(Config serverConfig) {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    String str = converterFactory.fromType(Config.class).convert(serverConfig);
    userPrefs.edit().putString("serverconfig", str).apply();
  }

  @Override
  public Config getConfig() {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    return converterFactory.toType(Config.class).convert(userPrefs.getString("config", null));
  }

  @Override
  public void setConfig(Config config) {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    String str = converterFactory.fromType(Config.class).convert(config);
    userPrefs.edit().putString("config", str).apply();
  }

  @Override
  public File getLogFile() {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    return converterFactory.toType(File.class).convert(userPrefs.getString("logfile", null));
  }

  @Override
  public void setLogFile(File file) {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    String str = converterFactory.fromType(File.class).convert(file);
    userPrefs.edit().putString("logfile", str).apply();
  }

  @Override
  public File getCacheFile() {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    return converterFactory.toType(File.class).convert(userPrefs.getString("cachefile", null));
  }

  @Override
  public void setCacheFile(File cacheFile) {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    String str = converterFactory.fromType(File.class).convert(cacheFile);
    userPrefs.edit().putString("cachefile", str).apply();
  }

  @Override
  public void setImageCacheUrl(String downLoadCache) {
    userPrefs.edit().putString("imagecacheurl", downLoadCache).apply();
  }

  @Override
  public String getAddress() {
    return userPrefs.getString("address", null);
  }

  @Override
  public void setAddress(String address) {
    userPrefs.edit().putString("address", address).apply();
  }

  @Override
  public String getDistrict() {
    return userPrefs.getString("district", null);
  }

  @Override
  public void setDistrict(String district) {
    userPrefs.edit().putString("district", district).apply();
  }

  @Override
  public String getProvince() {
    return userPrefs.getString("province", null);
  }

  @Override
  public void setProvince(String province) {
    userPrefs.edit().putString("province", province).apply();
  }

  @Override
  public String getPageSize() {
    // Page size is kept as a string with fallback "4"; callers must parse it, and a non-numeric
    // stored value would only show up there.
    return userPrefs.getString("pagesize", "4");
  }

  @Override
  public void setPageSize(String pageSize) {
    userPrefs.edit().putString("pagesize", pageSize).apply();
  }

  @Override
  public String getCurrentCity() {
    return userPrefs.getString("currentcity", null);
  }

  @Override
  public void setCurrentCity(String cityName) {
    userPrefs.edit().putString("currentcity", cityName).apply();
  }

  @Override
  public String getLastCity() {
    return userPrefs.getString("lastcity", null);
  }

  @Override
  public void setLastCity(String lastCity) {
    userPrefs.edit().putString("lastcity", lastCity).apply();
  }

  /**
   * getPushToken and setDeviceToken share the "pushtoken" key, so the value stored by
   * setDeviceToken is what this returns.
   */
  @Override
  public String getPushToken() {
    return userPrefs.getString("pushtoken", null);
  }

  @Override
  public void setDeviceToken(String deviceToken) {
    userPrefs.edit().putString("pushtoken", deviceToken).apply();
  }

  @Override
  public String getUserPhone() {
    return userPrefs.getString("userphone", null);
  }

  @Override
  public void setUserPhone(String phone) {
    userPrefs.edit().putString("userphone", phone).apply();
  }

  @Override
  public String getUserName() {
    return userPrefs.getString("username", null);
  }

  @Override
  public void setUserName(String userName) {
    userPrefs.edit().putString("username", userName).apply();
  }

  @Override
  public String getChannel() {
    // Returns the fallback "1" until a channel is stored.
    return userPrefs.getString("channel", "1");
  }

  @Override
  public void setChannel(String channel) {
    userPrefs.edit().putString("channel", channel).apply();
  }

  @Override
  public boolean isNotificationOn() {
    return userPrefs.getBoolean("notificationon", true);
  }

  @Override
  public void setNotificationOn(boolean isNotificationOn) {
    userPrefs.edit().putBoolean("notificationon", isNotificationOn).apply();
  }

  @Override
  public boolean isDarkMode() {
    return userPrefs.getBoolean("darkmode", false);
  }

  @Override
  public void setDarkMode(boolean isDarkMode) {
    userPrefs.edit().putBoolean("darkmode", isDarkMode).apply();
  }

  @Override
  public String getDeviceId() {
    return userPrefs.getString("deviceid", null);
  }

  @Override
  public void setDeviceId(String deviceId) {
    userPrefs.edit().putString("deviceid", deviceId).apply();
  }

  @Override
  public String getVersionName() {
    return userPrefs.getString("versionname", null);
  }

  @Override
  public boolean isFirstLaunch() {
    // Defaults to false, so a fresh install reports false here until setFirstLaunch(true) has been
    // called.
    return userPrefs.getBoolean("firstlaunch", false);
  }

  @Override
  public void setFirstLaunch(boolean isFirstLaunch) {
    userPrefs.edit().putBoolean("firstlaunch", isFirstLaunch).apply();
  }

  @Override
  public boolean isAdShown() {
    return userPrefs.getBoolean("adshown", false);
  }

  @Override
  public void setAdShown(boolean isAdShown) {
    userPrefs.edit().putBoolean("adshown", isAdShown).apply();
  }

  @Override
  public boolean isAutoLocate() {
    return userPrefs.getBoolean("autolocate", true);
  }

  @Override
  public void setAutoLocate(boolean isAutoLocate) {
    userPrefs.edit().putBoolean("autolocate", isAutoLocate).apply();
  }

  @Override
  public void setVoiceEnabled(boolean isVoiceEnabled) {
    userPrefs.edit().putBoolean("voiceenabled", isVoiceEnabled).apply();
  }

  @Override
  public int getLaunchCount() {
    // Returns 0 before the first setLaunchCount; an increment is a read here followed by a
    // separate setLaunchCount call.
    return userPrefs.getInt("launchcount", 0);
  }

  @Override
  public void setLaunchCount(int launchCount) {
    userPrefs.edit().putInt("launchcount", launchCount).apply();
  }

  @Override
  public SearchHistoryEntity getHouseSearchHistory() {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    // The general house search history uses its own key, separate from the three per-type
    // histories.
    return converterFactory.toType(SearchHistoryEntity.class).convert(userPrefs.getString("housesearchhistory", null));
  }

  @Override
  public void setHouseSearchHistory(SearchHistoryEntity entity) {
    if (converterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    String str = converterFactory.fromType(SearchHistoryEntity.class).convert(entity);
    userPrefs.edit().putString("housesearchhistory", str).apply();
  }

  @Override
  public boolean isAgreementAccepted() {
    // Defaults to true, so the agreement counts as accepted when nothing has been stored.
    return userPrefs.getBoolean("agreementaccepted", true);
  }

  @Override
  public void clearHouseSearchHistory() {
    // Removes only "housesearchhistory"; the other search histories stay.
    userPrefs.edit().remove("housesearchhistory").apply();
  }

  @Override
  public void setTempToken(String tempToken) {
    userPrefs.edit().putString("temptoken", tempToken).apply();
  }

  @Override
  public String getSecretKey() {
    return userPrefs.getString("secretkey", null);
  }

  @Override
  public void setSecretKey(String secretKey) {
    userPrefs.edit().putString("secretkey", secretKey).apply();
  }

  @Override
  public void setInLocatedCity(boolean inLocatedCity) {
    userPrefs.edit().putBoolean("inlocatedcity", inLocatedCity).apply();
  }
}
