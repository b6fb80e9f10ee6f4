/*
 * Plain int holder for a popup's four edges and its size.
 */
package com.evnorex.firsthouse.views.dialog;

/**
 * 弹出框定位信息对象
 */
public class PopupPosition {
    public int top;
    public int left;
    public int right;
    public int bottom;
    public int width;
    public int height;
}
