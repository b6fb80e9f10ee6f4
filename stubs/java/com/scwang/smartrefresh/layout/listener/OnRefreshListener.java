// Stand-in for SmartRefreshLayout 1.0.5 (not served): called when the user pulls to refresh or a refresh is started in code.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
