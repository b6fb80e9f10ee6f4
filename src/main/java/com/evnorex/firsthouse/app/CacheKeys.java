/*
 * Names the entries stored in the disk cache, one constant per cached data set. Constants ending
 * in an underscore are prefixes for a per-city or per-type id.
 */
package com.evnorex.firsthouse.app;

/**
 * Keys of the data cached on disk (util.DiskCache). Keys per city or type get the id appended.
 */
public class CacheKeys {

    public static final String indexKey = "index";
    public static final String indexCityListKey = "index_city_list";
    public static final String menuConfigKey = "menu_config";
    public static final String houseNewsMenuConfigKey = "house_news_menu_config";
    public static final String searchListConfigKey = "search_list_config";
    public static final String searchSecondHandConfigKey = "search_second_hand_config";
    public static final String searchSchoolConfigKey = "search_school_config";
    public static final String subscriptionConfigKey = "subscription_config";
    public static final String loanCalculateConfigKey = "loan_calculate_config";
    public static final String outputTelKey = "output_tel";
    /**
     * A prefix: for type 3 the key is "news_type_" + 3, giving "news_type_3".
     */
    public static final String newsTypeKey = "news_type_";
    public static final String answerListKey = "answer_list";
    /**
     * A prefix: for city 12 the key is "new_house_list_12"; secondHouseListKey below works the
     * same way.
     */
    public static final String newHouseListKey = "new_house_list_";
    public static final String secondHouseListKey = "second_house_list_";
    public static final String newHouseMainCollectListKey = "new_house_main_collect_list";
    public static final String developersListKey = "developers_list";
}
