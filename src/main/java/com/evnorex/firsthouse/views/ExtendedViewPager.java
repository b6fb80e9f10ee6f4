/*
 * ViewPager that, for a TouchImageView under a horizontal drag, asks that view's
 * canPanHorizontally with the negated delta, so the image can pan before the pager turns the page;
 * other views use ViewPager's own check.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ExtendedViewPager extends ViewPager{
    public ExtendedViewPager(Context context) {
        super(context);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof TouchImageView) {
            return ((TouchImageView) v).canPanHorizontally(-dx);
        }else{
            return super.canScroll(v, checkV, dx, x, y);
        }
    }
}
