/*
 * Draws a solid line of one colour under every row of a vertical list except the last, inset by a
 * left and right margin. Builder reads the colour, and reads the size and margins from dimension
 * resources, then build passes them to the private constructor. getItemOffsets reserves the line's
 * height under each qualifying row, and onDraw paints into that same gap, so the two must agree on
 * which rows qualify.
 */
package com.evnorex.firsthouse.base.recyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of one colour under every row of a vertical list except the last, optionally inset from
 * the left and right. Built with Builder.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;
    private final int marginLeft;
    private final int marginRight;

    private DividerItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        size = builder.size;
        marginLeft = builder.marginLeft;
        marginRight = builder.marginRight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A row before the last gets size pixels of space below it, while the last row and a view
        // with no adapter position get none. With 5 items, positions 0 to 3 get the gap and
        // position 4 does not.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line is inset by the list's padding plus the margins: a width of 1080 with no
        // padding and margins of 30 and 30 gives a line from 30 to 1050.
        int left = parent.getPaddingLeft() + marginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            // The line starts just below the child's bottom margin, where getItemOffsets left the
            // gap.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + size, paint);
        }
    }

    public static class Builder {

        private final Context context;
        private int color;
        /**
         * Thickness defaults to 1 pixel when sizeResId is not called, and both margins default to
         * 0.
         */
        private int size = 1;
        private int marginLeft;
        private int marginRight;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder sizeResId(int sizeResId) {
            this.size = context.getResources().getDimensionPixelSize(sizeResId);
            return this;
        }

        public Builder marginResId(int leftResId, int rightResId) {
            this.marginLeft = context.getResources().getDimensionPixelSize(leftResId);
            this.marginRight = context.getResources().getDimensionPixelSize(rightResId);
            return this;
        }

        public DividerItemDecoration build() {
            return new DividerItemDecoration(this);
        }
    }
}
