/*
 * Shows a tab bar and pager of news sections built from a server menu list, and adds extra search
 * tabs when opened for a keyword search. onCreateView reads the arguments and builds tabs at once
 * from a menu list cached on disk, if one is there. It then always calls loadMenus, which
 * re-downloads the list and stores it in the cache. The downloaded list builds the tabs only when
 * no cached list did. setupTabs fills the fragments and titles lists, and refreshCurrentPage,
 * selectMenuById and setCurrentPage all act on the pager those lists feed.
 */
package com.evnorex.firsthouse.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.CacheKeys;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.HouseNewsHeaderMenu;
import com.evnorex.firsthouse.entity.event.HouseNewsRefreshEvent;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.DiskCache;
import com.evnorex.firsthouse.util.JsonUtils;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.views.ColorTrackTabLayout;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HouseNewsMainFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    ColorTrackTabLayout tabLayout;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    Unbinder unbinder;

    /**
     * Menu list the current tabs were built from. It stays null until cached or downloaded data
     * arrives, and the request callbacks use that null to choose between full-screen loading or
     * error states and keeping the existing tabs.
     */
    private List<HouseNewsHeaderMenu> headerMenus;

    /**
     * The arguments are read back in onCreateView; position becomes the page selected once the
     * tabs exist.
     */
    public static HouseNewsMainFragment newInstance(boolean isSearch, String keyword, String keyType, int position) {
        HouseNewsMainFragment f = new HouseNewsMainFragment();
        Bundle data = new Bundle();
        data.putBoolean("isSearch", isSearch);
        data.putString("keyword", keyword);
        data.putInt("position", position);
        data.putString("keyType", keyType);
        f.setArguments(data);
        return f;
    }

    @Override
    public String getPageTitle2() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_house_news_main, container, false);
        unbinder = ButterKnife.bind(this, layout);
        if (getArguments() != null) {
            isSearch = getArguments().getBoolean("isSearch");
            keyword = getArguments().getString("keyword");
            keyType = getArguments().getString("keyType");
            initialPosition = getArguments().getInt("position");
        }
        tabLayout.setmTabTextColor(Color.parseColor("#5a5a5a"));

        // If the disk cache cannot be opened, cache stays null, and each later cache read or write
        // checks for that.
        try {
            // 尝试先显示之前缓存好的的菜单数据
            cache = new DiskCache(getActivity());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // With no cache or no stored entry, Gson returns null for a null string, so headerMenus
        // stays null and no tabs are built until the request succeeds.
        headerMenus = new Gson().fromJson(cache != null ? cache.get(CacheKeys.houseNewsMenuConfigKey) : null,
                new TypeToken<ArrayList<HouseNewsHeaderMenu>>() {
                }.getType());
        if (headerMenus != null) {
            setupTabs(headerMenus);
        }

        // Runs even when cached tabs are shown, so the cache is brought up to date for the next
        // time the fragment is created.
        loadMenus();
        return layout;
    }

    private void loadMenus() {
        PostRequest request = OkGo.<BaseResponse<List<HouseNewsHeaderMenu>>>post(ApiConfig.headerMenuUrl())
                .tag(this);
        request
                .execute(new ApiCallback<BaseResponse<List<HouseNewsHeaderMenu>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<HouseNewsHeaderMenu>> listBaseResponse, Call call, Response response) {
                        handleMenuResponse(listBaseResponse, call, response);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The full-screen spinner appears only when there are no tabs yet; cached
                        // tabs stay visible while the request runs.
                        if (headerMenus == null) {
                            progressActivity.showLoading();
                        }
                    }

                    public void handleMenuResponse(BaseResponse<List<HouseNewsHeaderMenu>> listBaseResponse, Call call, Response response) {
                        // 缓存起来
                        if (cache != null) {
                            // The cache is rewritten on every success, whether or not the tabs are
                            // rebuilt now.
                            cache.put(CacheKeys.houseNewsMenuConfigKey, JsonUtils.toJson(listBaseResponse.data));
                        }
                        // When cached tabs already exist, the fresh list is not applied to the
                        // pager; it only takes effect through the cache on the next creation.
                        if (headerMenus == null) {
                            // 第一次加载
                            setupTabs(listBaseResponse.data);
                            headerMenus = listBaseResponse.data;
                        }
                        progressActivity.showContent();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Without tabs, the error view offers a retry that calls loadMenus again.
                        // With cached tabs, the error is hidden and those tabs stay on screen.
                        if (headerMenus == null) {
                            progressActivity.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadMenus();
                                }
                            });
                        } else {
                            progressActivity.showContent();
                        }
                    }
                });
    }

    private String keyword;
    private String keyType;
    private boolean isSearch = false;
    private int initialPosition = 0;
    private DiskCache cache;
    private List<BaseFragment> fragments;
    private List<String> titles;

    /**
     * Builds one page and one title per menu entry, in server order, so fragments and titles
     * always share indices. It then attaches the pager and selects initialPosition.
     */
    private void setupTabs(List<HouseNewsHeaderMenu> data) {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        for (HouseNewsHeaderMenu menu : data) {
            int menuId = menu.getMenuId();

            // The menu type string picks the page class; any type other than "1", "2" or "3" gets
            // the plain news list.
            switch (menu.getMenuType()) {
                case "2": // 直播
                    fragments.add(HouseNewsLiveFragment.newInstance(menu.getMenuSonList(), menuId, -1, keyword, keyType, true));
                    break;
                case "1": // Wiki
                    fragments.add(HouseNewsWikiFragment.newInstance(menu.getMenuSonList(), menuId, -1, keyword, keyType, true));
                    break;
                case "3": // 问答
                    fragments.add(AnswerCenterListFragment.newInstance(menu.getMenuSonList(), menuId, -1, keyword, keyType,
                            TextUtils.isEmpty(keyword)));
                    break;
                default:
                    // Only this page receives isSearch; the other page types get -1 and a fixed
                    // true.
                    fragments.add(HouseNewsFragment.newInstance(menu.getMenuSonList(), menuId, isSearch, keyword, keyType));
                    break;
            }
            titles.add(menu.getMenuText());
        }

        // Example with menus A, B and C: the tabs become 综合, B, C, 新房, 二手房, so the summary
        // replaces A at position 0 and the two listing tabs go at the end.
        if (isSearch) {
            // 在列表的最后多加两个房源 tab，一个是新房，一个是二手房
            // 去掉第一个 tab
            fragments = fragments.subList(1, fragments.size());
            titles = titles.subList(1, titles.size());
            // 在最前面添加搜索综合结果
            fragments.add(0, HouseNewsSearchMoreFragment.newInstance(keyword, keyType));
            titles.add(0, "综合");
            fragments.add(NewHouseListFragment.newInstance(keyword, false, true));
            fragments.add(SecondHandHouseListFragment.newInstance(keyword, false));
            titles.add("新房");
            titles.add("二手房");
        }

        // The limit equals the page count, so every page is kept alive once created and keeps its
        // state while the user swipes.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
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
        tabLayout.setupWithViewPager(viewPager);
        setCurrentPage(initialPosition);
    }

    /**
     * Refreshes the page currently shown, looked up by pager index in fragments. Page types
     * without a direct refresh method, or a call made before tabs exist, fall back to posting a
     * HouseNewsRefreshEvent on RxBus.
     */
    public void refreshCurrentPage() {
        if (fragments != null && viewPager != null) {
            BaseFragment fragment = fragments.get(viewPager.getCurrentItem());
            if (HouseNewsFragment.class.isInstance(fragment)) {
                ((HouseNewsFragment) fragment).refreshData();
            } else if (HouseNewsLiveFragment.class.isInstance(fragment)) {
                ((HouseNewsLiveFragment) fragment).scrollToTopOrRefresh();
            } else {
                RxBus.getInstance().post(new HouseNewsRefreshEvent(-1, true));
            }
        } else {
            RxBus.getInstance().post(new HouseNewsRefreshEvent(-1, true));
        }

    }

    /**
     * Uses the index in headerMenus directly as the pager position. In search mode the first
     * menu's tab is replaced by the summary at position 0, so positions from 1 up still match
     * headerMenus. When several entries share the id, the last match wins.
     */
    public void selectMenuById(int menuId) {
        for (int i = 0; i < headerMenus.size(); i++) {
            if (headerMenus.get(i).getMenuId() == menuId) {
                viewPager.setCurrentItem(i);
            }
        }

    }

    public void setCurrentPage(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onDestroyView() {
        // unbinder is null when the view was never created; unbinding clears the bound view
        // fields.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();

    }
}
