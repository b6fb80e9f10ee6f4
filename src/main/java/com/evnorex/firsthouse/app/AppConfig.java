package com.evnorex.firsthouse.app;

import android.os.Environment;

/**
 * App-wide settings. The API base URL comes from the system property "firsthouse.api.url"
 * (default: this machine's loopback address), unless the hidden server switch stored one
 * (SeeHouseApplication); the web pages' base from "firsthouse.web.url".
 */
public class AppConfig {

    public static String apiBaseUrl = System.getProperty("firsthouse.api.url", "http://127.0.0.1:8080/");

    public static String webBaseUrl = System.getProperty("firsthouse.web.url", apiBaseUrl);

    /**
     * The image-upload server; the system property "firsthouse.image.url" points it elsewhere.
     */
    public static String imageApiUrl = System.getProperty("firsthouse.image.url", "http://imgapi.example/");

    public static String imageDir = Environment.getExternalStorageDirectory().getPath() + "/FirstHouse/image/";

    public static String appVersion = "";

    public static String wechatAppId = "YOUR_WECHAT_APP_ID";

    public static String searchHintText = "";

    public static String searchHintTextAlt = "";

    /**
     * Whether the network is reachable; kept up to date by receiver.NetState.
     */
    public static boolean networkConnected = true;

    /**
     * 0 no check yet, 1 no update, 2 an update found, 3 the update is downloading.
     */
    private static int updateFlag = 0;

    public static String getDylsApiUrl() {
        return apiBaseUrl + "index.php/Dyls/";
    }

    public static String getOtherApiUrl() {
        return apiBaseUrl + "index.php/Other/";
    }

    public static int getUpdateFlag() {
        return updateFlag;
    }

    public static void setCityId(int flag) {
        updateFlag = flag;
    }
}
