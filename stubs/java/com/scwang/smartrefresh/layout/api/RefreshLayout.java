// Stand-in for SmartRefreshLayout 1.0.5 (not served): the refresh layout's API.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Declares only a small part of the real RefreshLayout API; calls such as finishing a load-more or
 * setting header height are absent here.
 */
public interface RefreshLayout {

    ViewGroup getLayout();

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setEnableRefresh(boolean enable);

    RefreshLayout setEnableLoadmore(boolean enable);

    RefreshLayout setEnableOverScrollBounce(boolean enable);

    boolean isEnableRefresh();

    boolean autoRefresh();

    boolean autoRefresh(int delayed);

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    boolean isRefreshing();
}
