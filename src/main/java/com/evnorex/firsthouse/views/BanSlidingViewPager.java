/*
 * Disables swiping by refusing every touch; touches still reach the pages' own children, and
 * setCurrentItem from code still changes the page.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that the user cannot swipe; pages change only from code.
 */
public class BanSlidingViewPager extends ViewPager {

    public BanSlidingViewPager(Context context) {
        super(context);
    }

    public BanSlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // False keeps the pager from taking drags away from its children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
