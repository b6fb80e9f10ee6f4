/*
 * Carries a single listing's full detail record as plain fields with getters and setters, grouped
 * with small nested records for schools, images, features and viewing entries. The class and each
 * nested record implement Serializable, so the whole graph can go through Java serialization. That
 * only succeeds if every non-null referenced object, including each list element and villageinfo,
 * is itself serializable. No getter computes or validates anything: each returns what was last
 * set, and unset fields keep Java defaults.
 */
package com.evnorex.firsthouse.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and bytes written before the change then fail to deserialize
 * with InvalidClassException.
 */
public class HouseResourceEntity implements Serializable{

        /**
         * The string fields are stored exactly as given, including null; amounts such as firstpay,
         * monthpay, avgprice and allprice are text, so no arithmetic or formatting happens in this
         * class.
         */
        private String esfid;
        private String esftitle;
        private String villageid;
        private String villagename;
        private String lng;
        private String lat;
        /**
         * tradingid and tradingname, like villageid and villagename, are independent fields;
         * setting an id never looks up or updates the matching name.
         */
        private String tradingid;
        private String tradingname;
        private String areaname;
        private String esfdescription;
        private String firstpay;
        private String monthpay;
        private String esfhsize;
        /**
         * The int fields start at 0 when never set, so a stored 0 cannot be told apart from a
         * missing value.
         */
        private int esfnums;
        private int price;
        private int verify;
        private String avgprice;
        private String decoratetext;
        private String buildarea;
        private String elevatortext;
        /**
         * buildingyears and buildarea are strings and are never parsed here, so their format is
         * whatever was supplied.
         */
        private String buildingyears;
        private String allprice;
        /**
         * False until set; setCollect only stores the flag and triggers nothing else.
         */
        private boolean collect;
        private String facetext;
        private String elevatorscale;
        /**
         * May be null; callers dereferencing villageinfo or any list below must check first.
         */
        private Villageinfo villageinfo;
        private String allfloor;
        private String floor;
        private String floordisplay;

        /**
         * Lists are held by reference: setters keep the caller's list and getters hand out that
         * same instance, so changes made through either side show up in this object.
         */
        private List<SchoollistBean> schoollist;
        /**
         * imgs keeps whatever order the setter received; nothing sorts it or groups entries by
         * type here.
         */
        private List<ImgsBean> imgs;
        private List<SecondHandHouseItem> samevillagehouse;
        private List<FeaturearrayBean> featurearray;
        private List<Esfpricelist> esfpricelist;
        private List<EsfLookListBean> esflooklist;
        private String phone;
        /**
         * Kept separately from esflooklist; nothing here makes it equal to that list's size, so
         * the two can disagree.
         */
        private int esflooknum;
        /**
         * stmUrl is an unchecked string; it is neither parsed nor validated as a URL here.
         */
        private String stmUrl;
        /**
         * Like the other lists, agentList has no default and reads as null until setAgentList is
         * called.
         */
        private List<AgentListEntity> agentList;

        public List<AgentListEntity> getAgentList() {
            return agentList;
        }

        public void setAgentList(List<AgentListEntity> agentList) {
            this.agentList = agentList;
        }

        public String getStmUrl() {
            return stmUrl;
        }

        public void setStmUrl(String stmUrl) {
            this.stmUrl = stmUrl;
        }

        public List<Esfpricelist> getEsfpricelist() {
            return esfpricelist;
        }

        public void setEsfpricelist(List<Esfpricelist> esfpricelist) {
            this.esfpricelist = esfpricelist;
        }

        /**
         * price is an int while avgprice and allprice are strings; converting between them is left
         * to callers.
         */
        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getVillageid() {
            return villageid;
        }

        public void setVillageid(String villageid) {
            this.villageid = villageid;
        }

        public int getEsflooknum() {
            return esflooknum;
        }

        public void setEsflooknum(int esflooknum) {
            this.esflooknum = esflooknum;
        }

        public String getFirstpay() {
            return firstpay;
        }

        public void setFirstpay(String firstpay) {
            this.firstpay = firstpay;
        }

        public String getMonthpay() {
            return monthpay;
        }

        public void setMonthpay(String monthpay) {
            this.monthpay = monthpay;
        }

        public int getEsfnums() {
            return esfnums;
        }

        public void setEsfnums(int esfnums) {
            this.esfnums = esfnums;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getTradingname() {
            return tradingname;
        }

        public void setTradingname(String tradingname) {
            this.tradingname = tradingname;
        }

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public String getEsfhsize() {
            return esfhsize;
        }

        public void setEsfhsize(String esfhsize) {
            this.esfhsize = esfhsize;
        }

        /**
         * verify is stored as any int; no range or allowed set of values is enforced here.
         */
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

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getTradingid() {
            return tradingid;
        }

        public void setTradingid(String tradingid) {
            this.tradingid = tradingid;
        }

        public String getFacetext() {
            return facetext;
        }

        public void setFacetext(String facetext) {
            this.facetext = facetext;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getBuildingyears() {
            return buildingyears;
        }

        public void setBuildingyears(String buildingyears) {
            this.buildingyears = buildingyears;
        }

        public String getEsfid() {
            return esfid;
        }

        public void setEsfid(String esfid) {
            this.esfid = esfid;
        }

        public String getEsftitle() {
            return esftitle;
        }

        public String getFloordisplay() {
            return floordisplay;
        }

        public void setFloordisplay(String floordisplay) {
            this.floordisplay = floordisplay;
        }

        public void setEsftitle(String esftitle) {
            this.esftitle = esftitle;
        }

        public String getElevatorscale() {
            return elevatorscale;
        }

        public void setElevatorscale(String elevatorscale) {
            this.elevatorscale = elevatorscale;
        }

        public String getVillagename() {
            return villagename;
        }

        public void setVillagename(String villagename) {
            this.villagename = villagename;
        }

        public String getEsfdescription() {
            return esfdescription;
        }

        public void setEsfdescription(String esfdescription) {
            this.esfdescription = esfdescription;
        }

        /**
         * floor, allfloor and floordisplay are three independent strings; setting one never
         * updates the others.
         */
        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getBuildarea() {
            return buildarea;
        }

        public void setBuildarea(String buildarea) {
            this.buildarea = buildarea;
        }

        public String getDecoratetext() {
            return decoratetext;
        }

        public void setDecoratetext(String decoratetext) {
            this.decoratetext = decoratetext;
        }

        public String getAllprice() {
            return allprice;
        }

        public void setAllprice(String allprice) {
            this.allprice = allprice;
        }

        public String getElevatortext() {
            return elevatortext;
        }

        public void setElevatortext(String elevatortext) {
            this.elevatortext = elevatortext;
        }

        public String getAllfloor() {
            return allfloor;
        }

        public void setAllfloor(String allfloor) {
            this.allfloor = allfloor;
        }

        /**
         * isCollect follows the JavaBean boolean naming, so property-based tools see a property
         * called collect.
         */
        public boolean isCollect() {
            return collect;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        /**
         * Returns the stored list itself, or null if setEsflooklist was never called; an empty
         * list and null are distinct states.
         */
        public List<EsfLookListBean> getEsflooklist() {
            return esflooklist;
        }

        public void setEsflooklist(List<EsfLookListBean> esflooklist) {
            this.esflooklist = esflooklist;
        }

        public List<SchoollistBean> getSchoollist() {
            return schoollist;
        }

        public void setSchoollist(List<SchoollistBean> schoollist) {
            this.schoollist = schoollist;
        }

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public void setImgs(List<ImgsBean> imgs) {
            this.imgs = imgs;
        }

        /**
         * Serializing this object also serializes each samevillagehouse element, so those elements
         * must be serializable too.
         */
        public List<SecondHandHouseItem> getSamevillagehouse() {
            return samevillagehouse;
        }

        public void setSamevillagehouse(List<SecondHandHouseItem> samevillagehouse) {
            this.samevillagehouse = samevillagehouse;
        }

        public List<FeaturearrayBean> getFeaturearray() {
            return featurearray;
        }

        public void setFeaturearray(List<FeaturearrayBean> featurearray) {
            this.featurearray = featurearray;
        }

        public Villageinfo getVillageinfo() {
            return villageinfo;
        }

        public void setVillageinfo(Villageinfo villageinfo) {
            this.villageinfo = villageinfo;
        }



        /**
         * Static nested, so it serializes without a reference to an outer HouseResourceEntity; it
         * must stay Serializable because schoollist is serialized with its owner.
         */
        public static class SchoollistBean implements Serializable{

            private String phone;
            private String typetext;
            private String schoolname;
            private String schoolId;

            public String getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(String schoolId) {
                this.schoolId = schoolId;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getTypetext() {
                return typetext;
            }

            public void setTypetext(String typetext) {
                this.typetext = typetext;
            }

            public String getSchoolname() {
                return schoolname;
            }

            public void setSchoolname(String schoolname) {
                this.schoolname = schoolname;
            }
        }

        /**
         * Image entry; every field is a string held as given, and type and typetext are separate
         * values with no mapping between them in this class.
         */
        public static class ImgsBean implements Serializable {

            private String type;
            private String imgid;
            private String address;
            private String typetext;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getImgid() {
                return imgid;
            }

            public void setImgid(String imgid) {
                this.imgid = imgid;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getTypetext() {
                return typetext;
            }

            public void setTypetext(String typetext) {
                this.typetext = typetext;
            }
        }


        /**
         * Feature entry; like the other nested records it must remain Serializable, or serializing
         * an owner whose featurearray holds it throws NotSerializableException.
         */
        public static class FeaturearrayBean implements Serializable {

            private String style;
            private String configid;
            private String featuretext;

            public String getStyle() {
                return style;
            }

            public void setStyle(String style) {
                this.style = style;
            }

            public String getConfigid() {
                return configid;
            }

            public void setConfigid(String configid) {
                this.configid = configid;
            }

            public String getFeaturetext() {
                return featuretext;
            }

            public void setFeaturetext(String featuretext) {
                this.featuretext = featuretext;
            }
        }

        /**
         * Viewing entry with date, manager and tel as free text; date is not parsed, so any format
         * passes through unchanged.
         */
        public static class EsfLookListBean implements Serializable{

            private String date;
            private String manager;
            private String tel;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getManager() {
                return manager;
            }

            public void setManager(String manager) {
                this.manager = manager;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }
        }
    }
