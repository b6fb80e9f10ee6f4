/*
 * Holds the option lists that feed the second-hand search filters. Most are SearchConfigItem
 * lists, while the area list uses SearchAreaItem and the subway list uses SubwayItem. Every field
 * has a getter and a setter that store and return the list reference directly, with no defaults. A
 * list that was never set therefore reads as null, and callers must check for that before
 * iterating.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class SecondHandHouseSearchConfigEntity {
    /**
     * All ten lists start null, so an empty list from the data and a list that was never set are
     * different states, and only the second needs a null check.
     */
    private List<SearchConfigItem> configbuildingarealist; //建筑面积
    /**
     * Typed as SearchAreaItem, unlike the SearchConfigItem lists around it.
     */
    private List<SearchAreaItem> configarealist;//全城
    private List<SearchConfigItem> configpricelist; //  配置_价格范围
    private List<SearchConfigItem> confighsizelist;// 户型
    private List<SearchConfigItem> configfacelist;//朝向
    private List<SearchConfigItem> configfeaturelist;//特色
    /**
     * The only filter list typed as SubwayItem, so code that handles every filter through
     * SearchConfigItem cannot include it.
     */
    private List<SubwayItem> configsubwaylist;//地铁
    /**
     * distanceConfig breaks the config...list naming pattern, so its accessors are
     * getDistanceConfig and setDistanceConfig.
     */
    private List<SearchConfigItem> distanceConfig;//距离配置
    private List<SearchConfigItem> configfloorlist;//楼层
    private List<SearchConfigItem> configdecoratelist;//装修

    public List<SearchConfigItem> getDistanceConfig() {
        return distanceConfig;
    }

    public void setDistanceConfig(List<SearchConfigItem> distanceConfig) {
        this.distanceConfig = distanceConfig;
    }

    public List<SubwayItem> getConfigsubwaylist() {
        return configsubwaylist;
    }

    public void setConfigsubwaylist(List<SubwayItem> configsubwaylist) {
        this.configsubwaylist = configsubwaylist;
    }

    public List<SearchAreaItem> getConfigarealist() {
        return configarealist;
    }

    public List<SearchConfigItem> getConfigfloorlist() {
        return configfloorlist;
    }

    public void setConfigfloorlist(List<SearchConfigItem> configfloorlist) {
        this.configfloorlist = configfloorlist;
    }

    public List<SearchConfigItem> getConfigdecoratelist() {
        return configdecoratelist;
    }

    public void setConfigdecoratelist(List<SearchConfigItem> configdecoratelist) {
        this.configdecoratelist = configdecoratelist;
    }

    public void setConfigarealist(List<SearchAreaItem> configarealist) {
        this.configarealist = configarealist;
    }

    public List<SearchConfigItem> getConfigpricelist() {
        return configpricelist;
    }

    public void setConfigpricelist(List<SearchConfigItem> configpricelist) {
        this.configpricelist = configpricelist;
    }

    public List<SearchConfigItem> getConfighsizelist() {
        return confighsizelist;
    }

    public void setConfighsizelist(List<SearchConfigItem> confighsizelist) {
        this.confighsizelist = confighsizelist;
    }

    public List<SearchConfigItem> getConfigbuildingarealist() {
        return configbuildingarealist;
    }

    public void setConfigbuildingarealist(List<SearchConfigItem> configbuildingarealist) {
        this.configbuildingarealist = configbuildingarealist;
    }

    public List<SearchConfigItem> getConfigfacelist() {
        return configfacelist;
    }

    public void setConfigfacelist(List<SearchConfigItem> configfacelist) {
        this.configfacelist = configfacelist;
    }

    public List<SearchConfigItem> getConfigfeaturelist() {
        return configfeaturelist;
    }

    public void setConfigfeaturelist(List<SearchConfigItem> configfeaturelist) {
        this.configfeaturelist = configfeaturelist;
    }
}
