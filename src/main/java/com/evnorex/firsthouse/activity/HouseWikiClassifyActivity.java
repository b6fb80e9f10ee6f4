/*
 * onCreate copies the starting tab, news type, keyword and submenu list from the extras.
 * initViewPager then builds the fragment list and the title list in step, hands them to a pager
 * adapter, links the tabs to the pager and selects the starting tab. Both lists live in fields
 * that the adapter reads by index.
 */
package com.evnorex.firsthouse.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.entity.HouseNewsHeaderMenu;
import com.evnorex.firsthouse.fragment.HouseNewsWikiFragment;
import com.evnorex.firsthouse.views.ColorTrackTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 百科分类：menuSonList 每项一个 HouseNewsWikiFragment 页签，从 position 开始
 */
public class HouseWikiClassifyActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.tab_layout)
    ColorTrackTabLayout tabLayout;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private List<HouseNewsHeaderMenu.MenuSonListEntity> menuList;
    private List<BaseFragment> fragments;
    private List<String> titles;
    /**
     * Starting tab index; it stays 0 unless the "position" extra says otherwise.
     */
    private int position = 0;
    private String keyword;
    private int newsType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_wiki;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("百科");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("position", 0);
            newsType = extras.getInt("newsType", 0);
            keyword = extras.getString("keyword");
            menuList = (List<HouseNewsHeaderMenu.MenuSonListEntity>) extras.getSerializable("menuSonList");
        }
        initViewPager();
    }

    private void initViewPager() {
        // Without a submenu list, from missing extras or no "menuSonList", the pager gets no
        // adapter and no tabs are built.
        if (menuList == null) {
            return;
        }
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setmTabTextColor(Color.GRAY);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        for (HouseNewsHeaderMenu.MenuSonListEntity item : menuList) {
            // Every tab shares newsType and keyword and differs only by its menu id. fragments and
            // titles grow together, so index i of each belongs to the same submenu.
            fragments.add(HouseNewsWikiFragment.newInstance(null, newsType, item.getMenuId(), keyword, "", false));
            titles.add(item.getMenuText());
        }
        // Keeps every page alive once created, so no tab's view is torn down when switching away
        // from it.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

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
        // Called after setAdapter so the tabs are created from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // ViewPager clamps the index: with three submenus, a position of 5 opens the third tab.
        viewPager.setCurrentItem(position);
        viewLine.setVisibility(View.VISIBLE);
    }
}
