/*
 * Models one page of a list: a title block, a pageMore int and a list of PageListEntity items.
 * TitleEntity pairs a show flag with an InfoEntity that holds display text. Every class here is a
 * plain holder with no logic, so fields stay null, false or zero until set.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class RedPacketListEntity {
    private TitleEntity title;
    private int pageMore;
    private List<PageListEntity> pageList;

    public TitleEntity getTitle() {
        return title;
    }

    public void setTitle(TitleEntity title) {
        this.title = title;
    }

    public int getPageMore() {
        return pageMore;
    }

    public void setPageMore(int pageMore) {
        this.pageMore = pageMore;
    }

    public List<PageListEntity> getPageList() {
        return pageList;
    }

    public void setPageList(List<PageListEntity> pageList) {
        this.pageList = pageList;
    }

    /**
     * Nothing here links show to info, so info may be null even when show is true.
     */
    public static class TitleEntity {
        private boolean show;
        private InfoEntity info;

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public InfoEntity getInfo() {
            return info;
        }

        public void setInfo(InfoEntity info) {
            this.info = info;
        }

        public static class InfoEntity {
            private String text;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }

    /**
     * name and money have getters but no setters, so code here can only read them; getid, house_id
     * and status have full accessor pairs.
     */
    public static class PageListEntity {
        private String getid;
        private String house_id;
        /**
         * A primitive int, so it reads 0 until set.
         */
        private int status;
        private String name;
        private String money;

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public String getGetid() {
            return getid;
        }

        public void setGetid(String getid) {
            this.getid = getid;
        }

        public String getHouse_id() {
            return house_id;
        }

        public void setHouse_id(String house_id) {
            this.house_id = house_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
