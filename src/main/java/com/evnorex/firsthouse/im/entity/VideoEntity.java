/*
 * A plain mutable holder for a video's id, title, file path, size and duration.
 */
package com.evnorex.firsthouse.im.entity;

/**
 * 视频实体类
 */
public class VideoEntity {
    public int ID;
    public String title;
    public String filePath;
    public int size;
    public int duration;
}
