// Stand-in for SmartRefreshLayout 1.0.5 (not served): a header view shown above the content while pulled or refreshing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {

    void onPullingDown(float percent, int offset, int headerHeight, int extendHeight);

    void onReleasing(float percent, int offset, int headerHeight, int extendHeight);

    void onRefreshReleased(RefreshLayout layout, int headerHeight, int extendHeight);
}
