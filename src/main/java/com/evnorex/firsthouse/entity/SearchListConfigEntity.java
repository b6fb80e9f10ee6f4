/*
 * Receives the search-filter configuration as one list per filter group, covering price, property
 * type, metro lines, house size, features, unit price, distance, school attributes, area lists and
 * sale status. Every getter returns its field directly, so any group the data did not fill stays
 * null. The nested FeatureConfigEntity is a Serializable option with text, key and a selection
 * flag.
 */
package com.evnorex.firsthouse.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 说明：搜索条件配置数据接收实体类
 */
public class SearchListConfigEntity {
    /**
     * The SearchConfigItem, SubwayItem and SearchAreaItem lists are kept as given; the setters
     * store the reference with no null fallback.
     */
    private List<SearchConfigItem> priceConfig;
    private List<SearchConfigItem> propertyTypeConfig;
    private List<SubwayItem> metroConfig;
    private List<SearchConfigItem> hsizeConfig;  //hsize
    private List<SearchConfigItem> featureConfig;
    private List<SearchConfigItem> pingmiConfig;  //pmprice
    private List<SearchConfigItem> distanceConfig;  //float
    private List<SearchConfigItem> schoolproperty;  //学校属性
    private List<SearchAreaItem> configarealist;//学区房属性
    private List<SearchConfigItem> configschooltype;//升学配置信息
    private List<SearchConfigItem> fangSellTypeConfig; //新房在售、待售、在售待售、未上架

    public List<SearchAreaItem> getConfigarealist() {
        return configarealist;
    }

    public void setConfigarealist(List<SearchAreaItem> configarealist) {
        this.configarealist = configarealist;
    }

    public List<SearchConfigItem> getSchoolproperty() {
        return schoolproperty;
    }

    public void setSchoolproperty(List<SearchConfigItem> schoolproperty) {
        this.schoolproperty = schoolproperty;
    }

    public List<SearchConfigItem> getConfigschooltype() {
        return configschooltype;
    }

    public void setConfigschooltype(List<SearchConfigItem> configschooltype) {
        this.configschooltype = configschooltype;
    }

    public List<SearchConfigItem> getDistanceConfig() {
        return distanceConfig;
    }

    public void setDistanceConfig(List<SearchConfigItem> distanceConfig) {
        this.distanceConfig = distanceConfig;
    }

    public List<SearchConfigItem> getPingmiConfig() {
        return pingmiConfig;
    }

    public void setPingmiConfig(List<SearchConfigItem> pingmiConfig) {
        this.pingmiConfig = pingmiConfig;
    }

    public List<SearchConfigItem> getFeatureConfig() {
        return featureConfig;
    }

    public void setFeatureConfig(List<SearchConfigItem> featureConfig) {
        this.featureConfig = featureConfig;
    }

    public List<SearchConfigItem> getHsizeConfig() {
        return hsizeConfig;
    }

    public void setHsizeConfig(List<SearchConfigItem> hsizeConfig) {
        this.hsizeConfig = hsizeConfig;
    }

    public List<SearchConfigItem> getPropertyTypeConfig() {
        return propertyTypeConfig;
    }

    public void setPropertyTypeConfig(List<SearchConfigItem> propertyTypeConfig) {
        this.propertyTypeConfig = propertyTypeConfig;
    }

    public List<SearchConfigItem> getPriceConfig() {
        return priceConfig;
    }

    public void setPriceConfig(List<SearchConfigItem> priceConfig) {
        this.priceConfig = priceConfig;
    }

    /**
     * areaConfig is declared here among the methods but is an ordinary field like the rest; it and
     * configarealist both hold SearchAreaItem lists.
     */
    private List<SearchAreaItem> areaConfig;

    public List<SearchAreaItem> getAreaConfig() {
        return areaConfig;
    }

    public void setAreaConfig(List<SearchAreaItem> areaConfig) {
        this.areaConfig = areaConfig;
    }

    public List<SearchConfigItem> getFangSellTypeConfig() {
        return fangSellTypeConfig;
    }

    public void setFangSellTypeConfig(List<SearchConfigItem> fangSellTypeConfig) {
        this.fangSellTypeConfig = fangSellTypeConfig;
    }

    /**
     * Metro options use SubwayItem rather than SearchConfigItem.
     */
    public List<SubwayItem> getMetroConfig() {
        return metroConfig;
    }

    public void setMetroConfig(List<SubwayItem> metroConfig) {
        this.metroConfig = metroConfig;
    }

    /**
     * 搜索条件实体类（更多中户型项的数据）
     */
    public static class FeatureConfigEntity implements Serializable {
        /**
         * text, key and isSelect make up the whole serialized state of an option; the outer class
         * is not Serializable itself.
         */
        private String text;
        private String key;
        /**
         * Starts false for the no-arg and text-only constructors; only the three-argument
         * constructor or setSelect sets it.
         */
        private boolean isSelect;

        public FeatureConfigEntity() {
        }

        /**
         * Leaves key null, so code reading getKey must allow for that.
         */
        public FeatureConfigEntity(String text) {
            this.text = text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getText() {
            return text;
        }

        public String getKey() {
            return key;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Changes only the flag; text and key stay as they were.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Sets every field at once, including the selection state.
         */
        public FeatureConfigEntity(String text, String key, boolean isSelect) {
            this.text = text;
            this.key = key;
            this.isSelect = isSelect;
        }

        /**
         * Prints text and key quoted and isSelect bare; null values print as null.
         */
        @Override
        public String toString() {
            return "FeatureConfigEntity{" +
                    "text='" + text + '\'' +
                    ", key='" + key + '\'' +
                    ", isSelect=" + isSelect +
                    '}';
        }
    }
}
