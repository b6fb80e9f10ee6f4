// Stand-in for SmartRefreshLayout 1.0.5 (not served): the layout as a header sees it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
