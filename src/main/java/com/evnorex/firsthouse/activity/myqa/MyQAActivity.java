/*
 * Shows the user's own questions and answers as two swipeable tabs. onCreate builds the fragment
 * list and serves it through a FragmentPagerAdapter whose page titles come from tabTitles at the
 * same index. It then links the tab layout to the pager, and the optional isQuestion extra picks
 * the starting tab.
 */
package com.evnorex.firsthouse.activity.myqa;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.views.ColorTrackTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的问答
 *
 */

public class MyQAActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tl_tab)
    ColorTrackTabLayout tlTab;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Order must match fragments: index 0 is the question fragment, index 1 the answer fragment.
     */
    private String[] tabTitles = {"提问", "回答"};

    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_qa;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(toolbar, true, "");

        tlTab.setRightMargin(0);
        fragments = new ArrayList<>();
        fragments.add(new MyQuestionFragment());
        fragments.add(new MyAnswerFragment());

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        // A limit of 2, the fragment count, keeps both pages alive while switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        tlTab.setupWithViewPager(viewPager);

        Bundle bundle = getIntent().getExtras();
        // True opens tab 0 and false opens tab 1; without the key the pager stays on tab 0.
        if (bundle != null && bundle.containsKey("isQuestion")) {
            viewPager.setCurrentItem(bundle.getBoolean("isQuestion") ? 0 : 1);
        }
    }

}
