/*
 * Adds a divider after every item of a linear list, the last one included, along the list's
 * orientation. The short constructor uses a height of 1 pixel and the div_f4f4f4 colour. The long
 * constructor takes the height in raw pixels and a colour resource. getItemOffsets makes room and
 * onDraw fills it, and both test orientation in the same way.
 */
package com.evnorex.firsthouse.base.recyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evnorex.firsthouse.R;

/**
 * A divider after each item of a linear list: 1px of the divider colour by default, or the given
 * height and colour resource. orientation is LinearLayoutManager's.
 */
public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int height;
    private final Paint paint = new Paint();

    public DividerItemDecoration2(Context context, int orientation) {
        this(context, orientation, 1, R.color.div_f4f4f4);
    }

    public DividerItemDecoration2(Context context, int orientation, int height, int colorResId) {
        this.orientation = orientation;
        this.height = height;
        paint.setColor(ContextCompat.getColor(context, colorResId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only LinearLayoutManager.VERTICAL puts the gap below the item, and any other value is
        // treated as horizontal and puts it to the right.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, height, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
            } else {
                // In the horizontal case, a child ending at 200 with a right margin of 10 gets a
                // bar from 210 to 210 plus height, spanning the list's padded height.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + height, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
