/*
 * Describes one second-hand listing entry as text fields, two feature-tag lists and an int, with
 * plain getters and setters and no logic. It is marked Serializable, so Java serialization can
 * write it out only if the list implementations and FeatureItem objects it holds at that moment
 * are serializable as well.
 */
package com.evnorex.firsthouse.entity;

import java.io.Serializable;
import java.util.List;

public class SecondHandHouseItem implements Serializable {

    /**
     * Typed as String, so a collected check has to compare text instead of testing a flag, and
     * null means it was never set.
     */
    private String  collectid;//是否收藏
    private String  esfid;//二手房楼盘id
    private String  esfthumb;//二手房楼盘图片
    private String  esftitle;//二手房详细标题
    private String  villagename;//小区名
    private String  esfhsize;//户型
    private String  buildarea;//建筑面积
    private String  allprice;//总价
    private String  avgprice;   //每平米单价
    /**
     * featurearray and featurecolor are separate lists, and nothing here keeps their lengths or
     * order matched, so pairing a tag with its colour by index depends on the supplied data.
     */
    private List<FeatureItem> featurearray;//特色标签
    private List<FeatureItem> featurecolor;//特色标签颜色
    /**
     * Primitive int that reads 0 until setVerify is called.
     */
    private int verify;

    public String getCollectid() {
        return collectid;
    }

    public void setCollectid(String collectid) {
        this.collectid = collectid;
    }

    public String getEsfid() {
        return esfid;
    }

    public void setEsfid(String esfid) {
        this.esfid = esfid;
    }

    public List<FeatureItem> getFeaturearray() {
        return featurearray;
    }


    public void setFeaturearray(List<FeatureItem> featurearray) {
        this.featurearray = featurearray;
    }

    public List<FeatureItem> getFeaturecolor() {
        return featurecolor;
    }

    public void setFeaturecolor(List<FeatureItem> featurecolor) {
        this.featurecolor = featurecolor;
    }

    public String getEsfthumb() {
        return esfthumb;
    }

    public void setEsfthumb(String esfthumb) {
        this.esfthumb = esfthumb;
    }

    public String getEsftitle() {
        return esftitle;
    }

    public void setEsftitle(String esftitle) {
        this.esftitle = esftitle;
    }

    public String getVillagename() {
        return villagename;
    }

    public void setVillagename(String villagename) {
        this.villagename = villagename;
    }

    public String getAllprice() {
        return allprice;
    }

    public void setAllprice(String allprice) {
        this.allprice = allprice;
    }

    public String getEsfhsize() {
        return esfhsize;
    }

    public void setEsfhsize(String esfhsize) {
        this.esfhsize = esfhsize;
    }

    public String getBuildarea() {
        return buildarea;
    }

    public void setBuildarea(String buildarea) {
        this.buildarea = buildarea;
    }

    public int getVerify() {
        return verify;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }

    public String getAvgprice() {
        return avgprice;
    }

    public void setAvgprice(String avgprice) {
        this.avgprice = avgprice;
    }
}
