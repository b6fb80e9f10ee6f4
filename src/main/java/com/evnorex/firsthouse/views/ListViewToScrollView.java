/*
 * ListView subclass whose only change is in onMeasure, where it replaces the height spec it
 * receives from its parent.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewToScrollView extends ListView {
    public ListViewToScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewToScrollView(Context context) {
        super(context);
    }

    public ListViewToScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Measures all rows so the list shows at full height inside a scroll view.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by 2 to fit
        // in the remaining bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
