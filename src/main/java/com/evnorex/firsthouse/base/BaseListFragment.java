/*
 * Base list fragment with paging counters, where the refresh, item-click and load-more callbacks
 * do nothing until a subclass overrides them.
 */
package com.evnorex.firsthouse.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import com.evnorex.firsthouse.views.AutoLoadListView;

public class BaseListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, AutoLoadListView.OnLoadMoreListener {
    @Override
    public String getPageTitle2() {
        return null;
    }

    public int pageSize = 10;

    public int pageNumber = 1;

    public int firstPageNumber = 1;

    public int pageStep = 2;

    /**
     * Set from firstPageNumber when the object is constructed, so it starts at 1. Changing
     * firstPageNumber later does not update it.
     */
    public int nextPageNumber = firstPageNumber;

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
