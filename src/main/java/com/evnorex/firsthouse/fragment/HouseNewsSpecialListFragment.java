/*
 * Shows a server-paged list of special topics in a pull-to-refresh RecyclerView, optionally topped
 * by a search-count header and an image gallery header. onCreateView reads the arguments, builds
 * the adapter and restores the cached first page. A refresh calls loadPage with "0", and each
 * load-more passes the last item's topicId as the cursor. A first page replaces the data and,
 * outside search, is cached; later pages are appended. Tapping an item marks it read and opens the
 * detail screen; in favorites mode a confirmed long press, or an OK activity result, removes the
 * item.
 */
package com.evnorex.firsthouse.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.HouseNewsSpecialActivity;
import com.evnorex.firsthouse.adapter.HouseNewsAdapter4;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.app.CacheKeys;
import com.evnorex.firsthouse.base.BaseLazyFragment;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration;
import com.evnorex.firsthouse.entity.HouseNewsHeaderMenu;
import com.evnorex.firsthouse.entity.HouseSpecialEntity;
import com.evnorex.firsthouse.entity.HouseSpecialListEntity;
import com.evnorex.firsthouse.entity.ResultEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.JsonUtils;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.util.StringUtils2;
import com.evnorex.firsthouse.util.animator.CustomItemAnimator;
import com.evnorex.firsthouse.views.LoadMoreFooter;
import com.evnorex.firsthouse.views.MyAdGallery;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as its own paging and refresh listener: the adapter calls onLoadMoreRequested when the list
 * end is reached, and refreshLayout calls onRefresh on a pull or an autoRefresh.
 */
public class HouseNewsSpecialListFragment extends BaseLazyFragment
        implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_news_list_pic)
    ImageView ivNewsListPic;
    @BindView(R.id.iv_ad_close)
    ImageView ivAdClose;
    @BindView(R.id.fl_ad_close)
    FrameLayout flAdClose;

    private HouseNewsAdapter4 adapter;
    private TextView searchHeaderView;
    private View adGalleryView;
    private LinearLayoutManager layoutManager;
    private boolean isSearch = false;
    /**
     * Refreshed on every scroll and after each first page loads; LinearLayoutManager reports -1
     * (RecyclerView.NO_POSITION) when no item is visible.
     */
    public int firstVisiblePosition = 0;
    public int lastVisiblePosition = 0;
    private String keyword, keyType;
    private int newsType;
    private boolean isNeedMenu = false;//为true时可长按取消收藏，且不加载焦点图

    /**
     * Assigned in setupAdapter as CacheKeys.newsTypeKey followed by the number, so newsType 15
     * gives the key plus "15". It is read there and written in loadPage, so each news type keeps
     * its own cached first page.
     */
    private String cacheKey;
    private List<HouseNewsHeaderMenu.MenuSonListEntity> menuSonList;

    /**
     * Packs every parameter into the arguments Bundle so it is kept when the system recreates the
     * fragment; onCreateView unpacks it under the same keys.
     */
    public static HouseNewsSpecialListFragment newInstance(List<HouseNewsHeaderMenu.MenuSonListEntity> menuSonList,
                                                           int newsType, boolean isSearch, String keyword,
                                                           String keyType, boolean isNeedMenu) {
        HouseNewsSpecialListFragment fragment = new HouseNewsSpecialListFragment();
        Bundle bundle = new Bundle();
        // The cast needs a list class that implements Serializable, such as ArrayList; any other
        // list throws ClassCastException here.
        bundle.putSerializable("menuSonList", (Serializable) menuSonList);
        bundle.putInt("newsType", newsType);
        bundle.putBoolean("isSearch", isSearch);
        bundle.putString("keyword", keyword);
        bundle.putString("keyType", keyType);
        bundle.putBoolean("isNeedMenu", isNeedMenu);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public String getPageTitle2() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_house_news, container, false);
        ButterKnife.bind(this, view);

        // The arguments must be read before setupRecyclerView, because the adapter, the divider,
        // the search header and the cache lookup all depend on newsType, keyword, isSearch and
        // isNeedMenu.
        if (getArguments() != null) {
            menuSonList = (List<HouseNewsHeaderMenu.MenuSonListEntity>) getArguments().getSerializable("menuSonList");
            newsType = getArguments().getInt("newsType");
            isSearch = getArguments().getBoolean("isSearch");
            keyword = getArguments().getString("keyword");
            keyType = getArguments().getString("keyType");
            isNeedMenu = getArguments().getBoolean("isNeedMenu");
        }
        setupRecyclerView();
        return view;
    }

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (!refreshLayout.isRefreshing() && !adapter.getData().isEmpty()) {
            }
        }
    }

    @Override
    protected void onReselected() {
        scrollToTop();
    }

    /**
     * Order matters: the layout manager must exist before the scroll listener queries it, and
     * setupAdapter must run before addSearchHeader, because the header is attached to the adapter.
     */
    private void setupRecyclerView() {
        refreshLayout.setOnRefreshListener(this);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new CustomItemAnimator());
        setupAdapter();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        // The search header is added at once, while the gallery header is added only when its
        // response arrives, so the search header stays above the gallery.
        if (isSearch) {
            addSearchHeader();
        }

        // Type 15 gets a full-width dp_10 gap between items; every other type gets a thin divider
        // inset by margin15 on both sides.
        switch (newsType) {
            case 15:
                recyclerView.addItemDecoration(new DividerItemDecoration.Builder(getActivity())
                        .color(ContextCompat.getColor(getActivity(), R.color.div_f4f4f4))
                        .sizeResId(R.dimen.dp_10)
                        .build());
                break;
            default:
                recyclerView.addItemDecoration(new DividerItemDecoration.Builder(getActivity())
                        .color(ContextCompat.getColor(getActivity(), R.color.div_f4f4f4))
                        .sizeResId(R.dimen.divider_height)
                        .marginResId(R.dimen.margin15, R.dimen.margin15)
                        .build());
                break;
        }
        loadAdGallery();
    }

    private void addSearchHeader() {
        // Inflated with a null parent, so the RecyclerView.LayoutParams set next decide its width
        // and its fixed 32dp height.
        searchHeaderView = (TextView) LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_house_search_header_view, null);
        searchHeaderView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dpToPx(getActivity(), 32.0F)));
        adapter.addHeaderView(searchHeaderView);
    }

    /**
     * Data index of the item last opened through openNewsDetail; onActivityResult removes this
     * index when the detail screen returns RESULT_OK in favorites mode.
     */
    private int clickedPosition = 0;

    /**
     * position is a data index, as the adapter's click listeners report it. Setting the read flag,
     * and recording the id through addReadId, lets loadPage show the item as read again after
     * later reloads.
     */
    private void openNewsDetail(int position, boolean isClickComment) {
        clickedPosition = position;
        //显示已读状态
        HouseSpecialEntity entity = adapter.getItem(position);
        entity.setClickComment(isClickComment);
        entity.setRead(true);
        addReadId(entity.getTopicId());
        // Adapter rows include headers, so the data index is offset. With a search header and a
        // gallery header (two headers), position 3 refreshes row 5.
        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position);
        //进入详情页
        Bundle bundle = new Bundle();
        bundle.putString("newsId", "");
        bundle.putString("topicId", entity.getTopicId());
        // The result comes back through onActivityResult, which decides whether the opened item is
        // removed.
        startActivityForResult2(HouseNewsSpecialActivity.class, 1011, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isNeedMenu && resultCode == Activity.RESULT_OK) {
            // Relies on clickedPosition still matching the opened item. If the list is now empty,
            // the full-page empty view replaces it.
            adapter.remove(clickedPosition);
            //如果列表为空，显示空数据视图
            if (adapter.getData().isEmpty()) {
                progressActivity.showEmpty();
            }
        }
    }

    /**
     * Builds the adapter with the type and keyword, wires the click, child-click and, in favorites
     * mode only, long-press listeners, then fills it from the cache if possible.
     */
    private void setupAdapter() {
        adapter = new HouseNewsAdapter4(newsType, keyword);
        // Binding to recyclerView lets the adapter detect the list end and call
        // onLoadMoreRequested; LoadMoreFooter draws the loading, failed and end states.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooter());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openNewsDetail(position, false);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the comment button is handled; it opens the same detail screen with the
                    // click-comment flag set on the entity.
                    case R.id.tv_comment:
                        openNewsDetail(position, true);
                        break;
                }
            }
        });
        if (isNeedMenu) {
            adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // A confirm dialog; the dialog is dismissed for every button, and only
                    // buttonTag 1 goes on to cancel the favorite. Returning true marks the long
                    // press as handled.
                    loadingDialog.show(getActivity(), null, "取消该收藏？",
                            true, false, new MyDialog.OnButtonClickListener() {
                                @Override
                                public void onClick(View view, int buttonTag) {
                                    loadingDialog.dismissDialog();
                                    if (buttonTag == 1) {
                                        cancelFavorite(position);
                                    }
                                }
                            });
                    return true;
                }
            });
        }
        recyclerView.setAdapter(adapter);

        //加载缓存数据
        cacheKey = CacheKeys.newsTypeKey + newsType;
        // Search results are never cached, so they are also never restored. For other lists the
        // cached first page shows at once until the first refresh replaces it.
        if (!isSearch) {
            String data = cache.get(cacheKey);
            if (!TextUtils.isEmpty(data)) {
                HouseSpecialListEntity entity = JsonUtils.fromJson(data, HouseSpecialListEntity.class);
                adapter.setNewData(entity.getPageList());
            }
        }
    }

    /**
     * The position is captured when the long press happens and is used again when the response
     * arrives. The removal uses it as a data index.
     */
    private void cancelFavorite(final int position) {
        // The item is looked up before the request, so its topicId is fixed even if the list
        // changes while the request runs. On success the server tips are shown and that index is
        // removed; on error only the exception message is shown.
        HouseSpecialEntity entity = adapter.getItem(position);
        OkGo.post(ApiConfig.collectTopicUrl())
                .tag(this)
                .params("topicId", entity.getTopicId())
                .execute(new ApiCallback<BaseResponse<ResultEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<ResultEntity> response, Call call, Response rawResponse) {
                        handleResponse(response, call, rawResponse);
                    }

                    public void handleResponse(BaseResponse<ResultEntity> response, Call call, Response rawResponse) {
                        showToast(response.tips);
                        adapter.remove(position);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Not loaded in favorites mode or when a keyword is set. The gallery uses the same list
     * endpoint with type 1, while pages use type 0.
     */
    public void loadAdGallery() {
        if (isNeedMenu || !TextUtils.isEmpty(keyword)) {
            return;
        }
        OkGo.post(ApiConfig.specialListUrl())
                .tag(this)
                .params("type", 1)
                .execute(new ApiCallback<BaseResponse<List<HouseSpecialEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<HouseSpecialEntity>> response, Call call, Response rawResponse) {
                        handleResponse(response, call, rawResponse);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                    }

                    public void handleResponse(BaseResponse<List<HouseSpecialEntity>> response, Call call, Response rawResponse) {
                        // With data present, the gallery view is inflated and added as a header
                        // only on the first success; later successes reuse the same view and only
                        // rebind it.
                        if (response.data != null && !response.data.isEmpty()) {
                            if (adGalleryView == null) {
                                adGalleryView = getActivity().getLayoutInflater().inflate(R.layout.common_ad_gallery_layout, null, false);
                                adapter.addHeaderView(adGalleryView);
                            }

                            MyAdGallery myAdGallery = (MyAdGallery) adGalleryView.findViewById(R.id.myAdGallery);
                            TextView tv_myAdGallery = (TextView) adGalleryView.findViewById(R.id.tv_myAdGallery);
                            LinearLayout ll_myAdGallery_oval = (LinearLayout) adGalleryView.findViewById(R.id.ly_myAdGallery_oval);
                            final List<HouseSpecialEntity> specialEntityList = response.data;
                            // Parallel arrays filled by index: with three entities, images[0..2]
                            // hold the head image URLs and descs[0..2] the titles of the same
                            // entities.
                            String[] images = new String[specialEntityList.size()];
                            String[] descs = new String[specialEntityList.size()];

                            for (int i = 0; i < specialEntityList.size(); i++) {
                                images[i] = specialEntityList.get(i).getHeadImgUrl();

                                descs[i] = specialEntityList.get(i).getTitle();
                            }

                            myAdGallery.setup(getActivity(), images, null, 5000,
                                    ll_myAdGallery_oval,
                                    R.drawable.adfallery_dot_focused,
                                    R.drawable.adfallery_dot_normal,
                                    tv_myAdGallery, descs, true, 1);

                            myAdGallery.setMyOnItemClickListener(new MyAdGallery.ItemClickListener() {
                                @Override
                                public void onImageClick(int position) {
                                    // The gallery reports the index of the clicked image, which
                                    // matches specialEntityList because the arrays were built in
                                    // the same order. The detail screen opens without waiting for
                                    // a result.
                                    HouseSpecialEntity entity = specialEntityList.get(position);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("newsId", "");
                                    bundle.putString("topicId", entity.getTopicId());
                                    startActivity2(HouseNewsSpecialActivity.class, bundle);
                                }
                            });
                        } else {
                            //无焦点图数据时移除焦点图
                            if (adGalleryView != null) {
                                // An empty or null data list takes the gallery header off the
                                // list.
                                adapter.removeHeaderView(adGalleryView);
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * lastId "0" requests the first page, which replaces the data; any other id is the topicId of
     * the last loaded item and appends the next page. An empty id sends no request and marks
     * load-more as failed.
     */
    public void loadPage(final String lastId) {
        if (TextUtils.isEmpty(lastId)) {
            showToast("分页ID不能为空");
            adapter.loadMoreFail();
        } else {
            // Favorites mode reads the user's own topic list; other modes read the general special
            // list filtered by menuId, keyword and keyType.
            OkGo.post(isNeedMenu?ApiConfig.myTopicListUrl():ApiConfig.specialListUrl())
                    .tag(this)
                    .params("lastId", lastId)
                    .params("menuId", newsType)
                    .params("keyword", keyword)
                    .params("keyType", keyType)
                    .params("type", 0)
                    .execute(new ApiCallback<BaseResponse<HouseSpecialListEntity>>() {
                        @Override
                        public void onSuccess(BaseResponse<HouseSpecialListEntity> response, Call call, Response rawResponse) {
                            handleResponse(response, call, rawResponse);
                        }

                        @Override
                        public void onBefore(BaseRequest request) {
                            super.onBefore(request);
                        }

                        public void handleResponse(BaseResponse<HouseSpecialListEntity> response, Call call, Response rawResponse) {
                            HouseSpecialListEntity newsList = response.data;
                            // Items whose topicId is in the stored read set are flagged read
                            // before display; items with an empty topicId are never flagged.
                            for (HouseSpecialEntity entity : newsList.getPageList()) {
                                if (!TextUtils.isEmpty(entity.getTopicId()) &&
                                        getReadIds().contains(entity.getTopicId())) {
                                    entity.setRead(true);
                                }
                            }
                            if (lastId.equals("0")) {
                                //搜索返回数据时，显示查询条数
                                if (isSearch) {
                                    // Shows the total match count, with the count itself
                                    // highlighted: pageAll 12 builds the sentence with "12" and
                                    // highlights that substring.
                                    searchHeaderView.setText(StringUtils2.highlightMatches(
                                            ContextCompat.getColor(getActivity(), R.color.text_333333),
                                            "共为您找到" + newsList.getPageAll() + "条相关数据",
                                            "" + newsList.getPageAll()));
                                } else {
                                    //缓存第一页数据
                                    cache.put(cacheKey, JsonUtils.toJson(response.data));
                                }

                                adapter.setNewData(newsList.getPageList());
                                // After new data the scroll listener has not fired yet, so the
                                // last visible position is read again here.
                                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                            } else {
                                adapter.addData(newsList.getPageList());
                            }
                            // pageMore 0 shows the footer's end state and stops further loads; any
                            // other value lets the next scroll to the end request another page.
                            if (newsList.getPageMore() == 0) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                            // Empty results pick one of three views: the search empty picture and
                            // text, for type 20 the adapter's own empty layout shown below the
                            // headers, or the page-wide empty view.
                            if (adapter.getData().isEmpty()) {
                                //设置搜索空数据视图
                                if (isSearch) {
                                    progressActivity.showEmpty(ContextCompat.getDrawable(getActivity(), R.mipmap.empty_search), "没找到，搜搜其他的吧！");
                                } else {
                                    if (newsType == 20) {
                                        progressActivity.showContent();
                                        adapter.setEmptyView(R.layout.progress_empty_view_house_number_list);
                                        adapter.setHeaderAndEmpty(true);
                                    } else {
                                        //设置列表空数据视图
                                        progressActivity.showEmpty();
                                    }
                                }
                            } else {
                                progressActivity.showContent();
                            }
                            // Ends the pull-to-refresh animation for both first pages and appended
                            // pages.
                            refreshLayout.finishRefresh();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // The offline snackbar is suppressed while
                            // AppConfig.networkConnected is set.
                            if (!AppConfig.networkConnected) {
                                SnackbarUtils.showNetworkErrorIfOffline(progressActivity);
                            }
                            // With nothing loaded, the full-page error view is shown and tapping
                            // it retries through scrollToTop; otherwise the list stays and the
                            // footer shows a failed load that can be retried.
                            if (adapter.getData().isEmpty()) {
                                progressActivity.showError(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        scrollToTop();
                                    }
                                });
                            } else {
                                progressActivity.showContent();
                                adapter.loadMoreFail();
                            }
                            // Passing false ends the refresh animation in its failed state.
                            refreshLayout.finishRefresh(false);
                        }
                    });
        }
    }

    /**
     * autoRefresh fires onRefresh, which reloads page "0", so both a tab reselect and the error
     * view's retry end in a full first-page reload.
     */
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
        refreshLayout.autoRefresh(0);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadPage("0");
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the last item's topicId as the paging cursor that loadPage sends as lastId.
        HouseSpecialEntity entity = adapter.getItem(adapter.getData().size() - 1);
        loadPage(entity.getTopicId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
