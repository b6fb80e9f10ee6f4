/*
 * Constant key strings for house fields such as area, price, size, village and listing ids, so
 * that every place reading or writing these values uses the same spelling.
 */
package com.evnorex.firsthouse.im.constants;

public class HouseKeys {

    public static final String KEY_TYPE = "type";
    public static final String KEY_AREA_NAME = "areaname";
    public static final String KEY_TRADING_NAME = "tradingname";
    public static final String KEY_ESF_HOUSE_SIZE = "esfhsize";
    public static final String KEY_BUILD_AREA = "buildarea";
    public static final String KEY_ALL_PRICE = "allprice";
    public static final String KEY_VILLAGE_ADDRESS = "villageAddress";
    public static final String KEY_VILLAGE_NAME = "villagename";
    public static final String KEY_VILLAGE_THUMB = "villageThumb";

    public static final String KEY_ESF_ID = "esfid";
    public static final String KEY_STM_URL = "stmUrl";
    public static final String KEY_TRADING_AREA = "tradingArea";

    public static final String KEY_NEW_HOUSE_ID = "newHouseId";
}
