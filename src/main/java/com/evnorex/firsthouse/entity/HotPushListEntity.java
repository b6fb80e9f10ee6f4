/*
 * Holds one page of pushed news: paging counters plus a list of entries. Each entry stores its
 * values as Strings, with images as a string list, and can convert itself to a HouseNewsEntity
 * through generateHouseNewsEntity. The counters and list are stored just as set, with no checks of
 * their own.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class HotPushListEntity {

    /**
     * A primitive int, so it reads 0 when never set, not null.
     */
    private int pageAll;
    /**
     * Also an int that defaults to 0; it is stored and returned without being compared to pageAll.
     */
    private int pageMore;

    /**
     * Page entries; the field is null until setPageList is called, so check before iterating.
     */
    private List<HotPushEntity> pageList;

    public int getPageAll() {
        return pageAll;
    }

    public void setPageAll(int pageAll) {
        this.pageAll = pageAll;
    }

    public int getPageMore() {
        return pageMore;
    }

    public void setPageMore(int pageMore) {
        this.pageMore = pageMore;
    }

    public List<HotPushEntity> getPageList() {
        return pageList;
    }

    public void setPageList(List<HotPushEntity> pageList) {
        this.pageList = pageList;
    }

    /**
     * One pushed item. All its scalar fields are Strings, imgCount included, so a count must be
     * parsed before it is used as a number.
     */
    public static class HotPushEntity {
        private String createTime;
        private String shareUrl;
        private String turnUrl;
        private String liveStyle;
        private String imgCount;
        private String newsType;
        private String exhibitionType;
        private String newsTags;
        private String newsSource;
        private String newstopText;
        private String newsTime;
        private String newsDescription;
        private String newsId;
        private String turnType;
        private String liveType;
        private String newsCategoryName;
        private String newsShowType;
        private String newsNational;
        private String newsTitle;
        private String pushTime;
        private String msgId;
        /**
         * Image addresses for the item; the same list reference is stored and returned.
         */
        private List<String> imgList;

        /**
         * msgId is not carried over by generateHouseNewsEntity, so it is lost when an entry is
         * converted.
         */
        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        /**
         * pushTime is not carried over by generateHouseNewsEntity either.
         */
        public String getPushTime() {
            return pushTime;
        }

        public void setPushTime(String pushTime) {
            this.pushTime = pushTime;
        }

        public String getNewsId() {
            return newsId;
        }

        public void setNewsId(String newsId) {
            this.newsId = newsId;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        /**
         * newsTags is the third field left out of the conversion to HouseNewsEntity.
         */
        public String getNewsTags() {
            return newsTags;
        }

        public void setNewsTags(String newsTags) {
            this.newsTags = newsTags;
        }

        public String getNewsTime() {
            return newsTime;
        }

        public void setNewsTime(String newsTime) {
            this.newsTime = newsTime;
        }

        public String getNewsSource() {
            return newsSource;
        }

        public void setNewsSource(String newsSource) {
            this.newsSource = newsSource;
        }

        public String getNewstopText() {
            return newstopText;
        }

        public void setNewstopText(String newstopText) {
            this.newstopText = newstopText;
        }

        public String getNewsNational() {
            return newsNational;
        }

        public void setNewsNational(String newsNational) {
            this.newsNational = newsNational;
        }

        public String getImgCount() {
            return imgCount;
        }

        public void setImgCount(String imgCount) {
            this.imgCount = imgCount;
        }

        public String getTurnUrl() {
            return turnUrl;
        }

        public void setTurnUrl(String turnUrl) {
            this.turnUrl = turnUrl;
        }

        public String getLiveTime() {
            return liveTime;
        }

        public void setLiveTime(String liveTime) {
            this.liveTime = liveTime;
        }

        /**
         * liveTime is declared after its accessors; in Java the order of field declarations does
         * not change how they work.
         */
        private String liveTime;

        public String getNewsType() {
            return newsType;
        }

        public void setNewsType(String newsType) {
            this.newsType = newsType;
        }

        public String getExhibitionType() {
            return exhibitionType;
        }

        public void setExhibitionType(String exhibitionType) {
            this.exhibitionType = exhibitionType;
        }

        public String getLiveType() {
            return liveType;
        }

        public void setLiveType(String liveType) {
            this.liveType = liveType;
        }

        public String getLiveStyle() {
            return liveStyle;
        }

        public void setLiveStyle(String liveStyle) {
            this.liveStyle = liveStyle;
        }

        public String getTurnType() {
            return turnType;
        }

        public void setTurnType(String turnType) {
            this.turnType = turnType;
        }

        public String getNewsShowType() {
            return newsShowType;
        }

        public void setNewsShowType(String newsShowType) {
            this.newsShowType = newsShowType;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }

        public String getNewsDescription() {
            return newsDescription;
        }

        public void setNewsDescription(String newsDescription) {
            this.newsDescription = newsDescription;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getNewsCategoryName() {
            return newsCategoryName;
        }

        public void setNewsCategoryName(String newsCategoryName) {
            this.newsCategoryName = newsCategoryName;
        }

        /**
         * Builds a new HouseNewsEntity on each call and copies this item's fields into it one
         * setter at a time. newsTags, pushTime and msgId are not copied, so their values are
         * missing from the result. imgList is handed over as the same reference this entry holds.
         */
        public HouseNewsEntity generateHouseNewsEntity() {
            HouseNewsEntity houseNewsEntity = new HouseNewsEntity();
            houseNewsEntity.setNewsId(newsId);
            houseNewsEntity.setNewsTitle(newsTitle);
            houseNewsEntity.setNewsTime(newsTime);
            houseNewsEntity.setNewsSource(newsSource);
            houseNewsEntity.setNewstopText(newstopText);
            houseNewsEntity.setNewsNational(newsNational);

            houseNewsEntity.setImgCount(imgCount);
            houseNewsEntity.setTurnUrl(turnUrl);//链接跳转

            houseNewsEntity.setLiveTime(liveTime);
            houseNewsEntity.setNewsType(newsType);
            houseNewsEntity.setExhibitionType(exhibitionType);
            houseNewsEntity.setLiveType(liveType);

            houseNewsEntity.setNewsShowType(newsShowType);
            houseNewsEntity.setImgList(imgList);
            houseNewsEntity.setTurnUrl(turnUrl);//链接跳转
            houseNewsEntity.setTurnType(turnType);

            houseNewsEntity.setNewsDescription(newsDescription);
            houseNewsEntity.setShareUrl(shareUrl);

            houseNewsEntity.setCreateTime(createTime);
            houseNewsEntity.setNewsCategoryName(newsCategoryName);

            return houseNewsEntity;
        }
    }
}
