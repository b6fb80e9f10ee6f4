/*
 * Supplies the adapter library's LoadMoreView with the footer layout and the ids of its loading,
 * failed and end views; because isLoadEndGone returns false, the end view is shown rather than
 * removed.
 */
package com.evnorex.firsthouse.views;

import com.evnorex.firsthouse.R;

public final class LoadMoreFooter extends com.chad.library.adapter.base.loadmore.LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.common_load_more_footer;
    }

    @Override
    public boolean isLoadEndGone() {
        return false;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

}
