/*
 * Shows a scrollable tab strip over a ViewPager with one RecommendFragment page per recommendation
 * menu item. The menu is read as JSON from a DiskCache under CacheKeys.menuConfigKey. When that
 * cached string is empty, fetchMenuConfig posts to the config endpoint, stores the returned
 * MenuConfigEntity as JSON and re-enters loadMenuConfig, so the pager is always built from the
 * cache. menuItems and fragments are shared by loading and the pager adapter and must be filled
 * before setupViewPager runs. On each resume a second request asks the server which menu id to
 * select, and the matching tab is picked.
 */
package com.evnorex.firsthouse.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.CacheKeys;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.IsSucessEntity;
import com.evnorex.firsthouse.entity.MenuConfigEntity;
import com.evnorex.firsthouse.entity.MenuItem;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.DiskCache;
import com.evnorex.firsthouse.util.JsonUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RecommendMainFragment extends BaseFragment {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.id_tablyout)
    TabLayout idTablyout;
    @BindView(R.id.id_viewpager)
    ViewPager idViewpager;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    /**
     * Parallel to menuItems: index i holds the page built for menuItems.get(i). It is cleared and
     * refilled on each cache read.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Null until the cached config is first parsed; selectTabByType checks for null, so a status
     * response that arrives earlier is dropped.
     */
    private List<MenuItem> menuItems;


    /**
     * Created lazily in loadMenuConfig; the fetchMenuConfig callback writes through it, which
     * relies on loadMenuConfig having run first.
     */
    DiskCache cache;

    public RecommendMainFragment() {
    }


    @Override
    public String getPageTitle2() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend_main, null);
        ButterKnife.bind(this, view);

        loadMenuConfig();

        return view;
    }

    /**
     * On a cache hit it parses the JSON, takes the recom_menu list, builds one RecommendFragment
     * per item keyed by its id and attaches the pager. TextUtils.isEmpty treats null and "" alike,
     * so either sends it to the network instead. An IOException from the cache is printed and
     * leaves the tabs unset.
     */
    private void loadMenuConfig() {
        try {
            if (null == cache) {
                cache = new DiskCache(SeeHouseApplication.appContext);
            }
            String menuConfigStr = cache.get(CacheKeys.menuConfigKey);
            if (!TextUtils.isEmpty(menuConfigStr)) {
                Gson gson = new Gson();
                menuItems = gson.fromJson(menuConfigStr, MenuConfigEntity.class).getRecom_menu();
                fragments.clear();
                for (MenuItem item : menuItems) {
                    fragments.add(RecommendFragment.newInstance(item.getId()));
                }
                setupViewPager();
            } else { //缓存不存在，则重新获取并解析
                fetchMenuConfig();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forces a network refresh even when a cached copy exists; the result overwrites the cache and
     * rebuilds the pager.
     */
    public void reloadMenuConfig() {
        fetchMenuConfig();
    }

    /**
     * A new adapter is set on each call, so a reload replaces both pages and titles;
     * getChildFragmentManager nests the pages under this fragment. getCount reads
     * menuItems.size(), so fragments must have the same length.
     */
    public void setupViewPager() {
        idTablyout.setTabMode(TabLayout.MODE_SCROLLABLE);
        idViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return menuItems.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return menuItems.get(position).getText();
            }
        });

        // Must follow setAdapter, because setupWithViewPager creates one tab per adapter page,
        // titled by getPageTitle.
        idTablyout.setupWithViewPager(idViewpager);
    }

    public void fetchMenuConfig() {

        // Tagging with this groups the request under this fragment so OkGo can cancel it by tag.
        PostRequest postRequest = OkGo.post(ApiConfig.enumConfigUrl()).tag(this);
        postRequest.execute(new ApiCallback<BaseResponse<MenuConfigEntity>>() {
            @Override
            public void onSuccess(BaseResponse<MenuConfigEntity> result, Call call, Response rawResponse) {
                MenuConfigEntity data = result.data;
                // A null data leaves both the cache and the pager as they were.
                if (data != null) {
                    cache.put(CacheKeys.menuConfigKey, JsonUtils.toJson(data));
                    // Re-reads the cache just written, so the network and cached paths share one
                    // parse-and-build step.
                    loadMenuConfig();
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the selected tab follows the server each
        // time the fragment comes back.
        selectTabByType();
    }

    public void selectTabByType() {
        PostRequest recomStatusPost = OkGo.post(ApiConfig.recomStatusUrl()).tag(this);
        recomStatusPost.execute(new ApiCallback<BaseResponse<IsSucessEntity>>() {
            @Override
            public void onSuccess(BaseResponse<IsSucessEntity> result, Call call, Response rawResponse) {
                // If the menu isn't loaded yet the response is dropped and not retried.
                if (result.data.isResult() && menuItems != null) {
                    String type = result.data.getType();
                    for (int i = 0; i < menuItems.size(); i++) {
                        String id = menuItems.get(i).getId();
                        // Example: with ids "a","b","c" and type "b", tab 1 is selected; if
                        // nothing matches, the current tab stays.
                        if (TextUtils.equals(id, type)) {
                            idTablyout.getTabAt(i).select();
                        }
                    }
                }
            }
        });
    }

}
