/*
 * Holds one page of a simpler news list: paging counters plus a list of nested records that keep
 * only an id, a text and a numeric time.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class HouseNewsListEntity {

    /**
     * The paging ints default to 0 when never set.
     */
    private int pageMore;
    private int pageAll;
    private List<PageListEntity> pageList;

    public void setPageMore(int pageMore) {
        this.pageMore = pageMore;
    }

    public void setPageAll(int pageAll) {
        this.pageAll = pageAll;
    }

    public void setPageList(List<PageListEntity> pageList) {
        this.pageList = pageList;
    }

    public int getPageMore() {
        return pageMore;
    }

    public int getPageAll() {
        return pageAll;
    }

    public List<PageListEntity> getPageList() {
        return pageList;
    }

    /**
     * A static nested record; newstime is a long, unlike the String time fields in
     * HouseNewsEntity, and defaults to 0.
     */
    public static class PageListEntity {
        private String newsid;
        private String news;
        private long newstime;

        public void setNewsid(String newsid) {
            this.newsid = newsid;
        }

        public void setNews(String news) {
            this.news = news;
        }

        public void setNewstime(long newstime) {
            this.newstime = newstime;
        }

        public String getNewsid() {
            return newsid;
        }

        public String getNews() {
            return news;
        }

        public long getNewstime() {
            return newstime;
        }
    }
}
