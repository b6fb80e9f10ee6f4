/*
 * Holds a status string, a tips string and a nested DataEntity with a video URL, all with plain
 * accessors. getData returns null when no data was set, so reading the URL needs a null check.
 */
package com.evnorex.firsthouse.entity;

public class UploadVideoEntity {
    private String status;
    private String tips;
    private DataEntity data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private String videoUrl;

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
