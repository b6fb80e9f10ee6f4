/*
 * Plain int holder for a tip box's arrow size, arrow offset and four paddings.
 */
package com.evnorex.firsthouse.views.dialog;

/**
 * 提示框布局参数
 */
public class TipLayoutConfig {
    public int arrowWidth;
    public int arrowHeight;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int arrowOffset;
}
