/*
 * Wraps a list of subscription entries, each holding a push ID, title, date and status as strings
 * plus a showHouse flag. Both classes are plain holders, so the list is null until set and no
 * field is checked.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class SubscribedMyListEntity {
    private List<SubscribedListEntity> subscribed_list;

    public List<SubscribedListEntity> getSubscribed_list() {
        return subscribed_list;
    }

    public void setSubscribed_list(List<SubscribedListEntity> subscribed_list) {
        this.subscribed_list = subscribed_list;
    }

    public static class SubscribedListEntity {
        private String pushid;
        private String title;
        /**
         * The date is kept as raw text; nothing here parses or formats it.
         */
        private String date;
        private String status;
        private boolean showHouse;

        public String getPushid() {
            return pushid;
        }

        public void setPushid(String pushid) {
            this.pushid = pushid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Uses a get prefix on a primitive boolean, which defaults to false until set.
         */
        public boolean getShowHouse() {
            return showHouse;
        }

        public void setShowHouse(boolean showHouse) {
            this.showHouse = showHouse;
        }
    }
}
