package com.evnorex.firsthouse.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import com.evnorex.firsthouse.views.AutoLoadListView;

/**
 * Base for the list screens built on AutoSwipeRefreshLayout and AutoLoadListView: it is the
 * refresh, load-more and item click listener, and subclasses override what they need.
 */
public abstract class BaseListViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        AutoLoadListView.OnLoadMoreListener, AdapterView.OnItemClickListener {

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
