/*
 * Carries four option lists, one of SearchAreaItem and three of SearchConfigItem, plus a boolean
 * and a string that are read as a pair. Everything is exposed through plain accessors with no
 * logic.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class SubscriptionConfigEntity {
    private List<SearchAreaItem> configarealist;
    private List<SearchConfigItem> configsourcelist;
    private List<SearchConfigItem> confighsizelist;
    private List<SearchConfigItem> configpurposelist;
    /**
     * Defaults to false when never set, which lands on the keyword-configuration branch noted
     * beside it, so a missing value behaves exactly like an explicit false.
     */
    private boolean subscribehouseselect; //false其他楼盘关键字配置
    /**
     * Nothing ties this string to the flag, and it can be set or null whichever way the flag
     * reads, so callers check the flag before using it.
     */
    private String subscribehouse; //true填充楼盘名字

    public List<SearchAreaItem> getConfigarealist() {
        return configarealist;
    }

    public void setConfigarealist(List<SearchAreaItem> configarealist) {
        this.configarealist = configarealist;
    }

    public List<SearchConfigItem> getConfigsourcelist() {
        return configsourcelist;
    }

    public void setConfigsourcelist(List<SearchConfigItem> configsourcelist) {
        this.configsourcelist = configsourcelist;
    }

    public List<SearchConfigItem> getConfighsizelist() {
        return confighsizelist;
    }

    public void setConfighsizelist(List<SearchConfigItem> confighsizelist) {
        this.confighsizelist = confighsizelist;
    }

    public List<SearchConfigItem> getConfigpurposelist() {
        return configpurposelist;
    }

    public void setConfigpurposelist(List<SearchConfigItem> configpurposelist) {
        this.configpurposelist = configpurposelist;
    }

    public boolean isSubscribehouseselect() {
        return subscribehouseselect;
    }

    public void setSubscribehouseselect(boolean subscribehouseselect) {
        this.subscribehouseselect = subscribehouseselect;
    }

    public String getSubscribehouse() {
        return subscribehouse;
    }

    public void setSubscribehouse(String subscribehouse) {
        this.subscribehouse = subscribehouse;
    }
}
