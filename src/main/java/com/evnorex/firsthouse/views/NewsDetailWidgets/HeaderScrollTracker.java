/*
 * Classifies how far a list whose BaseQuickAdapter has a header layout has scrolled, as at the
 * top, collapsed to a 50.5dp strip of header, or elsewhere. onScrolled records the first visible
 * position and offset and updates the state. collapseHeader saves that position before jumping to
 * the collapsed offset, and restoreScroll returns to it.
 */
package com.evnorex.firsthouse.views.NewsDetailWidgets;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.evnorex.firsthouse.util.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * <p/>
 * <p>描述：监听新闻详情列表滚动<br>
 */
public class HeaderScrollTracker extends RecyclerView.OnScrollListener {
    public static final int STATE_TOP = 0;
    public static final int STATE_COLLAPSED = 1;
    public static final int STATE_RESTORED = 2;

    private @interface ScrollStateDef {
    }

    private BaseQuickAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Pixels of header left showing when collapsed. The local headerHeight in onScrolled shadows
     * it with the header layout's real height.
     */
    private final int headerHeight;
    private final int touchSlop;

    private int scrollState = STATE_TOP;
    private int firstVisiblePosition = 0;
    private int firstItemOffset = 0;

    private int savedPosition = firstVisiblePosition;
    private int savedOffset = firstItemOffset;

    public HeaderScrollTracker(@NonNull RecyclerView recyclerView, @NonNull BaseQuickAdapter adapter) {
        this.adapter = adapter;
        // The list must already have a LinearLayoutManager set, or this cast throws.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        headerHeight = DensityUtil.dpToPx(recyclerView.getContext(), 50.5f);
    }

    public
    @ScrollStateDef
    int getScrollState() {
        return scrollState;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        View firstChild = recyclerView.getChildAt(0);
        // Decorated top of the first child, which is zero or negative once the list has scrolled
        // up.
        firstItemOffset = firstChild == null ? 0 : layoutManager.getDecoratedTop(firstChild);
        int headerHeight = 0;
        LinearLayout headerView = adapter.getHeaderLayout();
        if (headerView != null) {
            headerHeight = headerView.getHeight();
        }
        // The header is 0 high until it is laid out, so the state is kept while position and
        // offset are still recorded.
        if (headerHeight == 0) return;

        if (firstVisiblePosition != 0) {
            scrollState = STATE_RESTORED;
        } else if (firstItemOffset == 0) {
            scrollState = STATE_TOP;
        } else if (recyclerView.canScrollVertically(1)) {
            // Collapsed when the scroll is within touch slop of header minus strip. Example:
            // header 1000px, strip 150px, offset -845, slop 16 gives distance 5, so COLLAPSED.
            if (isWithinTouchSlop(headerHeight - this.headerHeight, -firstItemOffset, touchSlop)) {
                scrollState = STATE_COLLAPSED;
            } else {
                scrollState = STATE_RESTORED;
            }
        } else {
            // At the list's end the collapsed offset may be out of reach, so the target becomes
            // the farthest scroll, range minus extent.
            if (isWithinTouchSlop(recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent(), -firstItemOffset, touchSlop)) {
                scrollState = STATE_COLLAPSED;
            } else {
                scrollState = STATE_RESTORED;
            }
        }
    }

    public void scrollToTop() {
        if (adapter == null) return;
        scrollState = STATE_TOP;
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    public void collapseHeader() {
        if (adapter == null) return;
        scrollState = STATE_COLLAPSED;
        // Taken from the last onScrolled. Before any collapse both are 0, so restoreScroll goes to
        // the top.
        savedPosition = firstVisiblePosition;
        savedOffset = firstItemOffset;
        LinearLayout headerView = adapter.getHeaderLayout();
        if (headerView == null) {
            layoutManager.scrollToPositionWithOffset(0, 0);
        } else {
            // A negative offset pushes the header up until only the strip shows. For example,
            // 150px minus 1000px gives -850.
            layoutManager.scrollToPositionWithOffset(0,
                    this.headerHeight - headerView.getHeight());
        }
    }

    public void restoreScroll() {
        if (adapter == null) return;
        scrollState = STATE_RESTORED;
        layoutManager.scrollToPositionWithOffset(savedPosition, savedOffset);
    }

    /**
     * True when the two values differ by at most the absolute slop, in either argument order.
     */
    private boolean isWithinTouchSlop(int from, int to, int touchSlop) {
        int distance = Math.max(from, to) - Math.min(from, to);
        return -Math.abs(touchSlop) <= distance && distance <= Math.abs(touchSlop);
    }
}
