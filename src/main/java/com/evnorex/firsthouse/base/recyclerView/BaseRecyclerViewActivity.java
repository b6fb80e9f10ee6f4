package com.evnorex.firsthouse.base.recyclerView;

import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evnorex.firsthouse.base.BaseActivity;

/**
 * Base for the RecyclerView list screens: it is the pull-to-refresh and the adapter's load-more
 * listener.
 */
public abstract class BaseRecyclerViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @Override
    public abstract void onRefresh();

    @Override
    public abstract void onLoadMoreRequested();
}
