/*
 * A ListView that draws an extra header view over its top edge, placed and faded as an adapter
 * implementing the nested PinnedHeaderAdapter decides. The header is not added as a child.
 * onMeasure measures it, onLayout places it and calls configureHeaderView for the first visible
 * position, and dispatchDraw paints it after the rows so it stays on top. For each position the
 * adapter chooses whether the header is hidden, fixed at the top, or being pushed up.
 */
package com.example.administrator.loancalculate.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {

    private static final int MAX_ALPHA = 255;

    private PinnedHeaderAdapter adapter;

    private View headerView;

    private boolean headerVisible;

    private int headerWidth;

    private int headerHeight;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPinnedHeaderView(View view) {
        headerView = view;

        // Disable vertical fading when the pinned header is present
        if (headerView != null) {
            setFadingEdgeLength(0);
        }
        // Triggers onMeasure and onLayout so the new header gets a size and position before it is
        // drawn.
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The cast throws ClassCastException for an adapter that does not implement
        // PinnedHeaderAdapter. configureHeaderView depends on this field.
        this.adapter = (PinnedHeaderAdapter) adapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            headerView.layout(0, 0, headerWidth, headerHeight);
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    public void configureHeaderView(int position) {
        if (headerView == null) {
            return;
        }

        int state = adapter.getHeaderState(position);
        switch (state) {
            case PinnedHeaderAdapter.STATE_GONE: {
                headerVisible = false;
                break;
            }

            case PinnedHeaderAdapter.STATE_VISIBLE: {
                adapter.configureHeader(headerView, position, MAX_ALPHA);
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }
                headerVisible = true;
                break;
            }

            case PinnedHeaderAdapter.STATE_PUSHED_UP: {
                View firstView = getChildAt(0);
                // The header's bottom follows the first row's bottom, using the header height from
                // its last layout (this local shadows the field). Header 40 and row bottom 30 give
                // y = -10 and alpha 255 × 30 / 40 = 191 in integer maths. A bottom of 40 or more
                // keeps y at 0 and full opacity.
                int bottom = firstView.getBottom();
                int itemHeight = firstView.getHeight();
                int headerHeight = headerView.getHeight();
                int y;
                int alpha;
                if (bottom < headerHeight) {
                    y = (bottom - headerHeight);
                    alpha = MAX_ALPHA * (headerHeight + y) / headerHeight;
                } else {
                    y = 0;
                    alpha = MAX_ALPHA;
                }
                adapter.configureHeader(headerView, position, alpha);
                if (headerView.getTop() != y) {
                    headerView.layout(0, y, headerWidth, headerHeight + y);
                }
                headerVisible = true;
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // Drawn after super.dispatchDraw so it covers the rows, with the same drawing time as
            // the children.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    public interface PinnedHeaderAdapter {

        public static final int STATE_GONE = 0;
        public static final int STATE_VISIBLE = 1;
        public static final int STATE_PUSHED_UP = 2;

        /**
         * Computes the desired state of the pinned header for the given
         * position of the first visible list item. Allowed return values are
         * {@link #STATE_GONE}, {@link #STATE_VISIBLE} or
         * {@link #STATE_PUSHED_UP}.
         */
        int getHeaderState(int position);

        /**
         * Configures the pinned header view to match the first visible list
         * item.
         */
        void configureHeader(View header, int position, int alpha);
    }
}
