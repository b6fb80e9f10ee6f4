/*
 * Holds the details of one school: id, name, address, picture, area, coordinates, type codes,
 * intro text and progression info, plus its tag list and the new-house and second-hand village
 * lists around it. The three list getters never return null: when the field is unset they hand
 * back a new empty list. All other getters return the stored value as is, which may be null.
 */
package com.evnorex.firsthouse.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校实体类
 */
public class SchoolInfo {
    /**
     * 学校id号
     */
    private String schoolId;

    /**
     * 学校名称
     */
    private String schoolName;

    /**
     * 学校地址
     */
    private String schoolAddress;

    /**
     * 学校图片地址
     */
    private String schoolPic;

    /**
     * 学校所在的区域
     */
    private String schoolArea;

    /**
     * 学校所在的经度
     */
    private String lng;

    /**
     * 学校所在的纬度
     */
    private String lat;

    /**
     * 是否是重点学校，1：重点小学，2：非重点小学，3：重点中学，4：非重点中学
     */
    private String isKey;

    /**
     * 学校性质，1：公办，2：民办
     */
    private String schoolType;

    /**
     * 学校简介
     */
    private String schoolIntroduce;

    /**
     * 小学名称
     */
    private String upSchoolName;

    /**
     * 升学   0：升重点，1：升初中
     */
    private String upDegreeType;

    /**
     * 升学内容  ：昆实附小--初中生源学校 ,昆实附小--高中生源学校
     */
    private String upDegreeText;

    /**
     * 该优质的学科集合
     */
    private List<String> schoolTags;

    /**
     * 学校权益
     */
    private String schoolInfoUrl;

    /**
     * 学校鉴定
     */
    private String schoolTypeUrl;

    /**
     * 学校周边的新房信息集合
     */
    private List<HouseListItem> newFangList;

    /**
     * 学校周边的二手房信息集合
     */
    private List<SchoolOldHouseVillageData> esFangList;

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolAddress() {
        return schoolAddress;
    }

    public void setSchoolAddress(String schoolAddress) {
        this.schoolAddress = schoolAddress;
    }

    public String getSchoolPic() {
        return schoolPic;
    }

    public void setSchoolPic(String schoolPic) {
        this.schoolPic = schoolPic;
    }

    public String getSchoolArea() {
        return schoolArea;
    }

    public void setSchoolArea(String schoolArea) {
        this.schoolArea = schoolArea;
    }

    /**
     * Coordinates are strings; a caller that needs numbers must parse them and handle null or
     * malformed text.
     */
    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * Returns the key-school code as a string, one of the codes documented on the field, or null
     * if never set.
     */
    public String getIsKey() {
        return isKey;
    }

    public void setIsKey(String isKey) {
        this.isKey = isKey;
    }

    public String getSchoolIntroduce() {
        return schoolIntroduce;
    }

    public void setSchoolIntroduce(String schoolIntroduce) {
        this.schoolIntroduce = schoolIntroduce;
    }

    /**
     * Falls back to a fresh empty ArrayList when the field is null; that list is not stored, so
     * items added to it are lost and each call returns a different list.
     */
    public List<HouseListItem> getNewFangList() {
        return null != newFangList ? newFangList : new ArrayList<>();
    }

    public void setNewFangList(List<HouseListItem> newFangList) {
        this.newFangList = newFangList;
    }

    /**
     * Same null fallback as getNewFangList: a new, unstored empty list each time the field is
     * null.
     */
    public List<SchoolOldHouseVillageData> getEsFangList() {
        return null != esFangList ? esFangList : new ArrayList<>();
    }

    public void setEsFangList(List<SchoolOldHouseVillageData> esFangList) {
        this.esFangList = esFangList;
    }

    /**
     * Returned as stored, null if unset; it is not checked against the codes listed on the field.
     */
    public String getUpDegreeType() {
        return upDegreeType;
    }

    public void setUpDegreeType(String upDegreeType) {
        this.upDegreeType = upDegreeType;
    }

    public String getUpDegreeText() {
        return upDegreeText;
    }

    public void setUpDegreeText(String upDegreeText) {
        this.upDegreeText = upDegreeText;
    }

    public String getUpSchoolName() {
        return upSchoolName;
    }

    public void setUpSchoolName(String upSchoolName) {
        this.upSchoolName = upSchoolName;
    }

    /**
     * Returns the school nature code string, null if unset; it is not checked against the listed
     * codes.
     */
    public String getSchoolType() {
        return schoolType;
    }

    public void setSchoolType(String schoolType) {
        this.schoolType = schoolType;
    }

    /**
     * Never returns null; an unset tag list yields a new empty list that is not kept.
     */
    public List<String> getSchoolTags() {
        return null != schoolTags ? schoolTags : new ArrayList<>();
    }

    public void setSchoolTags(List<String> schoolTags) {
        this.schoolTags = schoolTags;
    }

    public String getSchoolInfoUrl() {
        return schoolInfoUrl;
    }

    public void setSchoolInfoUrl(String schoolInfoUrl) {
        this.schoolInfoUrl = schoolInfoUrl;
    }

    public String getSchoolTypeUrl() {
        return schoolTypeUrl;
    }

    public void setSchoolTypeUrl(String schoolTypeUrl) {
        this.schoolTypeUrl = schoolTypeUrl;
    }
}
