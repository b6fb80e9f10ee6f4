package com.evnorex.firsthouse.views;

import com.evnorex.firsthouse.R;

/**
 * Gives the footer layout and the ids of its loading, failed and end views.
 */
public final class LoadMoreFooter extends com.chad.library.a.a.e.a_2 {

    @Override
    public int a() {
        return R.layout.common_load_more_footer;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    protected int c() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int d() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int e() {
        return R.id.load_more_load_end_view;
    }

}
