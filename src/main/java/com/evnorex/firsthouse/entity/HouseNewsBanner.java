/*
 * Holds a list of banner entries, each a small record of String fields with getters and setters;
 * the outer class only wraps the list and adds no logic.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class HouseNewsBanner {

    private List<GdtEntity> gdt;

    public void setGdt(List<GdtEntity> gdt) {
        this.gdt = gdt;
    }

    public List<GdtEntity> getGdt() {
        return gdt;
    }

    /**
     * A static nested class, so entries can be created without an outer HouseNewsBanner instance;
     * every field is a String and stays null until set.
     */
    public static class GdtEntity {
        private String contentid;
        //标题
        private String title;
        private String thumb;

        private String select;
        private String url;

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setSelect(String select) {
            this.select = select;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContentid() {
            return contentid;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getSelect() {
            return select;
        }

        public String getUrl() {
            return url;
        }
    }

}
