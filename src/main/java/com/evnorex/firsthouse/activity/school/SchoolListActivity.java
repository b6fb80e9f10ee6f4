/*
 * Hosts the school list: it sets the toolbar title and, on first creation only, adds a
 * SchoolListFragment to the container.
 */
package com.evnorex.firsthouse.activity.school;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.fragment.SchoolListFragment;

/**
 * 学校列表
 */
public class SchoolListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.container)
    FrameLayout container;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("学校列表");
        // On recreation the fragment manager restores the fragment already added, so adding is
        // skipped to avoid a duplicate.
        if (savedInstanceState == null) {
            // The fragment is built with null and true as its arguments, and SchoolListFragment
            // decides what they mean.
            getSupportFragmentManager().beginTransaction().add(R.id.container, SchoolListFragment.newInstance(null, true)).commit();
        }
    }
}
