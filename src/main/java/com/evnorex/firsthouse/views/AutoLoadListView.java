/*
 * Attaches a LoadingFooter as the list's footer and watches scrolling: once the footer row is on
 * screen and the footer is Idle, it switches the footer to Loading and calls onLoadMore. The
 * caller must move the footer back to Idle through setState before another page can be requested.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.evnorex.firsthouse.views.loading.LoadingFooter;

/**
 * A ListView with a LoadingFooter that asks its listener for the next page when the last row
 * scrolls into view while the footer is Idle.
 */
public class AutoLoadListView extends ListView implements AbsListView.OnScrollListener {

    private LoadingFooter loadingFooter;
    private OnLoadMoreListener onLoadMoreListener;

    public AutoLoadListView(Context context) {
        super(context);
        init(context);
    }

    public AutoLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoLoadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        loadingFooter = new LoadingFooter(context);
        addFooterView(loadingFooter.getView());
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setState(LoadingFooter.FooterState state) {
        loadingFooter.setState(state);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onLoadMoreListener == null || loadingFooter.getState() != LoadingFooter.FooterState.Idle) {
            return;
        }
        // Counts the rows that are neither headers nor footers; zero means an empty list, where
        // the footer alone is visible and must not trigger a load.
        int dataCount = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        // With 20 data rows, no header and the footer, totalItemCount is 21, so the load fires
        // once first plus visible reaches 21, that is, when the footer row shows.
        if (dataCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Set before the callback so that the onScroll calls that keep arriving during the
            // load return early.
            loadingFooter.setState(LoadingFooter.FooterState.Loading);
            onLoadMoreListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
