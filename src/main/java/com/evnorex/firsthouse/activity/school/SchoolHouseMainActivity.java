/*
 * Shows two tabs, each holding a SchoolHouseMainListFragment created with argument "1" or "2" and
 * titled for well-known primary or middle schools. onCreate calls initViews only after
 * super.onCreate, since initViews reads the bound view fields. The search text opens
 * CommonSearchActivity with type 4, and the list button opens SchoolListActivity.
 */
package com.evnorex.firsthouse.activity.school;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.CommonSearchActivity;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.fragment.SchoolHouseMainListFragment;
import com.evnorex.firsthouse.views.ColorTrackTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：学房
 */

public class SchoolHouseMainActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar                 toolbar;
    @BindView(R.id.id_tablyout)
    ColorTrackTabLayout     idTablyout;
    @BindView(R.id.id_viewpager)
    ViewPager               idViewpager;

    /**
     * fragments and titles are parallel lists: entry i of each belongs to the same pager page, so
     * they must be added in step.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_house_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        setToolbarTitle("学校找房");
        idTablyout.setmTabTextColor(Color.parseColor("#5a5a5a"));
        //初始化标签和对应的fragment
        fragments.add(SchoolHouseMainListFragment.newInstance("1"));
        titles.add("知名小学");
        fragments.add(SchoolHouseMainListFragment.newInstance("2"));
        titles.add("知名中学");
        //关联adapter
        idViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        //关联TabyLayout
        idTablyout.setupWithViewPager(idViewpager);
    }

    @OnClick({R.id.tv_search, R.id.btn_school_list})
    public void onViewClick(View view) {
        // The click is passed to the base class handler before this screen's own cases run.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_search:
                Bundle bundle = new Bundle();
                // The search screen receives 4 under the key "type".
                bundle.putInt("type", 4);
                openActivity(CommonSearchActivity.class, bundle);
                break;
            case R.id.btn_school_list:
                openActivity(SchoolListActivity.class);
                break;
        }
    }

}
