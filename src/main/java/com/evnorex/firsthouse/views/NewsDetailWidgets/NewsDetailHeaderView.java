/*
 * Stacks the four detail header sections vertically in fixed order 0 to 3, building each from the
 * same attributes and style, and exposes them through getters so callers fill each section
 * directly.
 */
package com.evnorex.firsthouse.views.NewsDetailWidgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NewsDetailHeaderView extends LinearLayout {
    private NewsDetailHeaderView0 header0;
    private NewsDetailHeaderView1 header1;
    private NewsDetailHeaderView2 header2;
    private NewsDetailHeaderView3 header3;

    public NewsDetailHeaderView(Context context) {
        this(context, null);
    }

    public NewsDetailHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Children are added in display order, top to bottom; the layout keeps no state beyond these
     * four references.
     */
    public NewsDetailHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        header0 = new NewsDetailHeaderView0(context, attrs, defStyleAttr);
        header1 = new NewsDetailHeaderView1(context, attrs, defStyleAttr);
        header2 = new NewsDetailHeaderView2(context, attrs, defStyleAttr);
        header3 = new NewsDetailHeaderView3(context, attrs, defStyleAttr);
        addView(header0);
        addView(header1);
        addView(header2);
        addView(header3);
    }

    public NewsDetailHeaderView0 getHeader0() {
        return header0;
    }

    public NewsDetailHeaderView1 getHeader1() {
        return header1;
    }

    public NewsDetailHeaderView2 getHeader2() {
        return header2;
    }

    public NewsDetailHeaderView3 getHeader3() {
        return header3;
    }
}
