/*
 * Shows the child menus of a news menu as scrollable tabs, one live-news fragment per tab, opening
 * on the entry the user tapped. onCreate first calls readIntentExtras, which sets up the toolbar
 * and reads the tapped position, the menu list and further extras. It drops the menu id 21 and
 * "直播间" entries and remaps the position to match. initViewPager then builds a fragment and a title
 * for each remaining entry and selects that position. Without a menu list, no tabs are built.
 */
package com.evnorex.firsthouse.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.entity.HouseNewsHeaderMenu;
import com.evnorex.firsthouse.fragment.HouseNewsLiveFragment;
import com.evnorex.firsthouse.views.ColorTrackTabLayout;
import com.example.administrator.loancalculate.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HouseNewsLiveClassifyActivity extends BaseActivity {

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

    /**
     * Menu entries after removal; its order defines the tab order and the indices of fragments and
     * titles.
     */
    private List<HouseNewsHeaderMenu.MenuSonListEntity> menuList;
    private List<BaseFragment> fragments;
    private List<String> titles;
    private boolean isSearch = false;
    /**
     * Tab to select: first an index into the original list, then into the filtered one.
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
        readIntentExtras();
        initViewPager();
    }

    @Override
    protected void setupStatusBar() {
        super.setupStatusBar();
        // The StatusBarUtils calls run only on API 23 (M) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.applyStatusBarColor(HouseNewsLiveClassifyActivity.this, ContextCompat.getColor(HouseNewsLiveClassifyActivity.this, R.color.colorAccent));
            StatusBarUtils.clearDarkStatusBarText(HouseNewsLiveClassifyActivity.this);
        }
    }

    private void readIntentExtras() {
        setupToolbar(toolbar, true, R.mipmap.nav_icon_back_white, "直播");
        viewTitleLine.setVisibility(View.GONE);
        Bundle extras = getIntent().getExtras();
        // Position is read before the menu list because the tapped entry is looked up by it, so it
        // must be a valid index into the unfiltered list.
        if (extras != null && extras.containsKey("position")) {
            this.position = extras.getInt("position");
        }
        if (extras != null && extras.containsKey("menuSonList")) {
            menuList = (List<HouseNewsHeaderMenu.MenuSonListEntity>) extras.getSerializable("menuSonList");
            // The tapped entry is kept by reference so its new index can be found after removal.
            HouseNewsHeaderMenu.MenuSonListEntity tapped = menuList.get(position);
            Iterator<HouseNewsHeaderMenu.MenuSonListEntity> iterator = menuList.iterator();
            // Removing through the iterator avoids the ConcurrentModificationException that
            // removing from the list during a for-each would raise.
            while (iterator.hasNext()) {
                HouseNewsHeaderMenu.MenuSonListEntity sonListEntity = iterator.next();
                // 去除 直播  和  直播间
                if (sonListEntity.getMenuId() == 21 || TextUtils.equals(sonListEntity.getMenuText(), "直播间")) {
                    // Example: with entries A(5), live(21), B(7) and position 2, B is the tapped
                    // entry; after removal A and B remain and position becomes 1. If the tapped
                    // entry is itself removed, indexOf yields -1.
                    iterator.remove();
                }

            }
            // The tapped entry's own tab, now that the removed entries have no tab.
            position = menuList.indexOf(tapped);
        }
        if (extras != null && extras.containsKey("keyword")) {
            this.keyword = extras.getString("keyword");
        }
        if (extras != null && extras.containsKey("isSearch")) {
            this.isSearch = extras.getBoolean("isSearch");
        }
        if (extras != null && extras.containsKey("newsType")) {
            this.newsType = extras.getInt("newsType");
        }
    }

    private void initViewPager() {
        if (menuList != null) {

            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.setmTabTextColor(Color.GRAY);
            fragments = new ArrayList<>();
            titles = new ArrayList<>();
            for (HouseNewsHeaderMenu.MenuSonListEntity item : menuList) {
                // Both id arguments get the entry's menu id; the blank string and false are the
                // same for every tab.
                BaseFragment fragment = HouseNewsLiveFragment.newInstance(null, item.getMenuId(), item.getMenuId(), keyword, "",false);
                fragments.add(fragment);
                titles.add(item.getMenuText());
            }
            // Keeps all other pages alive so switching tabs does not recreate fragments; ViewPager
            // raises values below 1 to 1.
            viewPager.setOffscreenPageLimit(fragments.size() - 1);
            viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

                @Override
                public Fragment getItem(int position) {
                    // Returns the prebuilt fragment without creating new ones, so fragments and
                    // titles must stay aligned with menuList.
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
            // Tabs are bound before the selection so the selected tab follows the pager.
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setCurrentItem(position);

            viewLine.setVisibility(View.VISIBLE);
        }
    }

}
