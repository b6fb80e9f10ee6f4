/*
 * Horizontal LinearLayout that keeps, at layout time, only the leading children whose measured
 * widths fit within its own measured width, and removes the rest.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class HorizontalTagLayout extends LinearLayout {

    public HorizontalTagLayout(Context context) {
        this(context, null);
    }

    public HorizontalTagLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalTagLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.HORIZONTAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int useWidth = 0;
        int fitCount = 0;

        // 计算出可以完整显示的item数量
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // A child that would bring the total to or past the width stops the scan, so later
            // children are dropped even if narrower: widths 100, 120 and 90 in 300 px keep two,
            // since 310 >= 300.
            if (childView.getMeasuredWidth() + useWidth >= getMeasuredWidth())
                break;

            useWidth += childView.getMeasuredWidth();

            fitCount = i + 1;
        }

        // The dropped children are removed from the layout, not hidden.
        removeViews(fitCount, getChildCount() - fitCount);

        super.onLayout(changed, l, t, r, b);
    }
}
