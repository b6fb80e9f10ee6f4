/*
 * Adds setters for the unselected text colour, the left and right margins of every tab and the
 * selected position. The margins are kept in fields and reapplied to all tab views whenever a
 * margin changes or a tab is added, so tabs created later get them too.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.evnorex.firsthouse.R;

/**
 * A TabLayout whose unselected tab text colour and tab margins are set from code; the selected
 * tab is drawn in the accent colour.
 */
public class ColorTrackTabLayout extends TabLayout {

    private int leftMargin;
    private int rightMargin;

    public ColorTrackTabLayout(Context context) {
        super(context);
    }

    public ColorTrackTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorTrackTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmTabTextColor(int color) {
        // The selected colour is always the accent colour, whatever was set before.
        setTabTextColors(color, ContextCompat.getColor(getContext(), R.color.colorAccent));
    }

    public void setLeftMargin(int margin) {
        leftMargin = margin;
        applyMargins();
    }

    public void setRightMargin(int margin) {
        rightMargin = margin;
        applyMargins();
    }

    public void setCurrentItem(int position) {
        // An out of range position gives a null tab and is ignored.
        Tab tab = getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        applyMargins();
    }

    private void applyMargins() {
        if (getChildCount() == 0) {
            return;
        }
        // The layout's first child is the strip that holds the tab views; before that child exists
        // there is nothing to adjust.
        ViewGroup strip = (ViewGroup) getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tabView = strip.getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) tabView.getLayoutParams();
            params.leftMargin = leftMargin;
            params.rightMargin = rightMargin;
            tabView.setLayoutParams(params);
        }
    }
}
