/*
 * Shows a paged news feed with pull-to-refresh, an optional search-result header, a category grid
 * with a banner of upcoming live shows, and a button for starting a live broadcast. A refresh
 * calls loadNewsList with page id "0", which replaces the list, rebuilds the category header,
 * caches the first page when not searching and posts a refresh event. Load-more passes the last
 * item's newsId as the page id and appends the result. Arguments are read in onCreateView before
 * initViews, because the adapter, cache key and header choice depend on newsType, keyword and
 * isSearching. Item clicks mark entries read, bump video view counts and open the detail screen.
 */
package com.evnorex.firsthouse.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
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

import cn.ymex.widget.banner.Banner;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.HouseNewsLiveClassifyActivity;
import com.evnorex.firsthouse.activity.LoginUtil;
import com.evnorex.firsthouse.activity.live.LiveCreateActivity;
import com.evnorex.firsthouse.activity.live.LiveNormalListActivity;
import com.evnorex.firsthouse.adapter.HouseNewsAdapter2;
import com.evnorex.firsthouse.adapter.HouseWikiClassifyAdapter;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.CacheKeys;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.base.BaseLazyFragment;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration;
import com.evnorex.firsthouse.entity.HouseNewsEntity;
import com.evnorex.firsthouse.entity.HouseNewsHeaderMenu;
import com.evnorex.firsthouse.entity.HouseNewsList;
import com.evnorex.firsthouse.entity.VideoEntity;
import com.evnorex.firsthouse.entity.event.HouseNewsRefreshEvent;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.DateUtils2;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.JsonUtils;
import com.evnorex.firsthouse.util.LogUtil;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.util.StringUtils2;
import com.evnorex.firsthouse.views.LoadMoreFooter;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as both the adapter's load-more listener and the refresh layout's listener, so paging and
 * pull-to-refresh both end up in loadNewsList.
 */
public class HouseNewsLiveFragment extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and nulled by the binding's
     * unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_create_live)
    FloatingActionButton btnCreateLive;
    @BindView(R.id.iv_news_list_pic)
    ImageView ivNewsListPic;
    @BindView(R.id.iv_ad_close)
    ImageView ivAdClose;
    @BindView(R.id.fl_ad_close)
    FrameLayout flAdClose;
    /**
     * Holds the feed rows and the header views; it is built in initAdapter, so it stays null until
     * onCreateView has run.
     */
    private HouseNewsAdapter2 newsAdapter;
    /**
     * Created only when isSearching is true; handleSuccess writes the result count into it on the
     * first page.
     */
    private TextView searchHeaderView;
    /**
     * Set in initAdapter to CacheKeys.newsTypeKey followed by newsType, so each news type caches
     * its own first page under a separate key.
     */
    private String cacheKey;
    /**
     * Sent as menuId when menuSonId is -1, and carried in every HouseNewsRefreshEvent this
     * fragment posts.
     */
    private int newsType;
    private String keyword;
    /**
     * True when a non-empty keyword came in the arguments; it turns off the category header and
     * caching, and turns on the search header.
     */
    private boolean isSearching = false;

    /**
     * Packs every parameter into the argument Bundle under fixed keys that onCreateView reads
     * back, so a key renamed here must be renamed there too. The menu list is cast to
     * Serializable, so a list type that is not Serializable throws ClassCastException here.
     */
    public static HouseNewsLiveFragment newInstance(List<HouseNewsHeaderMenu.MenuSonListEntity> menuSonList,
                                                    int newsType,
                                                    int menuSonId,
                                                    String keyword,
                                                    String keyType,
                                                    boolean isNeedMenu) {
        HouseNewsLiveFragment fragment = new HouseNewsLiveFragment();

        Bundle args = new Bundle();
        args.putSerializable("menuSonList", (Serializable) menuSonList);
        args.putInt("newsType", newsType);
        args.putString("keyword", keyword);
        args.putString("keyType", keyType);
        args.putBoolean("isNeedMenu", isNeedMenu);
        args.putInt("menuSonId", menuSonId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Binds views and copies the arguments into fields before calling initViews, since initViews
     * and initAdapter read newsType, keyword and isSearching. Without arguments the fields keep
     * their defaults and the fragment runs outside search mode.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_house_news, container, false);
        ButterKnife.bind(this, rootView);

        if (getArguments() != null) {
            // The Bundle itself is kept so the category click handler can reuse it as extras for
            // the screens it opens.
            arguments = getArguments();
            menuSonList = (List<HouseNewsHeaderMenu.MenuSonListEntity>) arguments.getSerializable("menuSonList");

            newsType = arguments.getInt("newsType");
            menuSonId = arguments.getInt("menuSonId");
            keyword = arguments.getString("keyword");
            keyType = arguments.getString("keyType");
            isNeedMenu = arguments.getBoolean("isNeedMenu");

            // A null keyword and an empty keyword both mean not searching.
            isSearching = !TextUtils.isEmpty(keyword);
        }

        initViews();


        return rootView;
    }

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        if (!isVisibleToUser) {
            // when this fragment is not visible to user, pause the video.
            GSYVideoManager.onPause();
        }
    }

    /**
     * Hook from the base class; it goes through scrollToTopOrRefresh so a load takes the same path
     * as a user pull.
     */
    @Override
    protected void loadData() {
        scrollToTopOrRefresh();
    }

    /**
     * Shared with the category click handler, which writes extra keys into it before each start,
     * so keys written by one click are still present on later clicks.
     */
    private Bundle arguments;
    /**
     * Kept so addClassifyHeader can remove the previous header before inflating a new one on each
     * first-page load.
     */
    private View headerView;
    private RecyclerView classifyRecyclerView;
    private HouseWikiClassifyAdapter classifyAdapter;

    /**
     * Categories shown in the header grid; when null or empty, no category header or banner is
     * added.
     */
    private List<HouseNewsHeaderMenu.MenuSonListEntity> menuSonList;
    private boolean isNeedMenu = false;

    /**
     * The value -1 makes the request send newsType as menuId instead of this id.
     */
    private int menuSonId;
    private String keyType;

    /**
     * Rebuilds the category grid header and requests the upcoming-live banner data. It runs on
     * every first-page success, so it removes the old header first; without that, each refresh
     * would stack another header above the list. It is skipped while searching or when there are
     * no categories.
     */
    private void addClassifyHeader() {
        if (isSearching) {
            return;
        }

        if (menuSonList == null || menuSonList.isEmpty()) {
            return;
        }

        newsAdapter.removeHeaderView(headerView);

        headerView = this.getActivity().getLayoutInflater().inflate(R.layout.layout_house_live_class_head_view,
                null, false);
        Banner banner = (Banner) headerView.findViewById(R.id.banner);
        // 先隐藏，请求成功且数据量不为空时再显示
        banner.setVisibility(View.GONE);

        classifyRecyclerView = (RecyclerView) headerView.findViewById(R.id.recycler_view_classify);
        // The category grid shows four columns per row.
        classifyRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        classifyAdapter = new HouseWikiClassifyAdapter();
        classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HouseNewsHeaderMenu.MenuSonListEntity entity = classifyAdapter.getItem(position);

                // An entry with menu id 21, or with that exact label text, opens the live list
                // with type 1. Any other entry opens the category screen, with the tapped position
                // and newsType added to the shared arguments.
                if (entity.getMenuId() == 21 ||
                        TextUtils.equals(entity.getMenuText(), "直播间")) {
                    arguments.putInt("type", 1);
                    startActivity2(LiveNormalListActivity.class, arguments);
                } else {
                    arguments.putInt("position", position);
                    arguments.putInt("newsType", newsType);
                    startActivity2(HouseNewsLiveClassifyActivity.class, arguments);
                }
            }
        });
        classifyRecyclerView.setAdapter(classifyAdapter);

        classifyAdapter.setNewData(menuSonList);

        // The header is added only after the grid is filled, so the list shows it with its
        // categories already set.
        newsAdapter.addHeaderView(headerView);

        // 直播即将开始的头条
        OkGo.<BaseResponse<List<HouseNewsEntity>>>post(ApiConfig.advanceLiveUrl())
                .tag(this)
                .execute(new ApiCallback() {

                    // Casts the untyped callback data and forwards it; the cast is unchecked, so
                    // the response must carry a list of news entities.
                    @Override
                    public void onSuccess(Object data, Call call, Response response) {
                        handleSuccess((BaseResponse) data, call, response);
                    }

                    public void handleSuccess(final BaseResponse<List<HouseNewsEntity>> result, Call call, Response response) {

                        // Only a non-empty list makes the banner visible and fills it; otherwise
                        // it stays hidden as set above.
                        if (!result.data.isEmpty()) {
                            banner.setVisibility(View.VISIBLE);
                            // Height is 0.5625 of the screen width minus 30dp. For example, on a
                            // 1080px-wide screen where 30dp converts to 90px, (1080 - 90) * 0.5625
                            // = 556.875, which truncates to 556px.
                            banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    (int) ((SeeHouseApplication.screenWidth -
                                            DensityUtil.dp2px(SeeHouseApplication.appContext, 30.0F)) * 0.5625)));

                            // Each banner page is inflated from item_banner_live_foreshow and then
                            // filled by bindView.
                            banner.createView(new cn.ymex.widget.banner.callback.CreateViewCallBack() {
                                @Override
                                public View createView(Context context, ViewGroup parent, int type) {
                                    return LayoutInflater.from(context).
                                            inflate(R.layout.item_banner_live_foreshow, null);
                                }
                            }).bindView(new cn.ymex.widget.banner.callback.BindViewCallBack<View, HouseNewsEntity>() {
                                @Override
                                public void bindView(View view, HouseNewsEntity entity, int position) {
                                    ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);
                                    TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                                    ImageView ivMark = (ImageView) view.findViewById(R.id.iv_mark);
                                    TextView tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
                                    TextView tvLiveStatus = (TextView) view.findViewById(R.id.tv_live_status);

                                    tvName.setText(entity.getNewsTitle());
                                    // Loads the first image, or an empty string when the entity
                                    // has no images.
                                    ImageLoader.loadWithPlaceholder(ivPic,
                                            entity.getImgList().isEmpty() ? "" : entity.getImgList().get(0),
                                            R.mipmap.placehold_fisthouse_large);

                                    ivMark.setImageResource(R.mipmap.list_icon_live);
                                    // The live mark icon is shown only when liveStyle equals "1".
                                    ivMark.setVisibility(entity.getLiveStyle().equals("1") ? View.VISIBLE : View.GONE);

                                    tvStartTime.setText(DateUtils2.toFuzzyDayFromString(entity.getLiveTime()) + "开始");

                                    // liveType values "0", "1" and "2" each pick a background,
                                    // text color and label. Any other value leaves the label as it
                                    // was inflated.
                                    switch (entity.getLiveType()) {
                                        case "0":
                                            tvLiveStatus.setBackgroundResource(R.drawable.label_live_bg_foreshow);
                                            tvLiveStatus.setTextColor(ContextCompat.getColor(SeeHouseApplication.appContext, R.color.white));
                                            tvLiveStatus.setText("预告");
                                            break;

                                        case "1":
                                            tvLiveStatus.setBackgroundResource(R.drawable.label_news_bg_normal);
                                            tvLiveStatus.setTextColor(ContextCompat.getColor(SeeHouseApplication.appContext, R.color.color_ff3636));
                                            tvLiveStatus.setText("直播中");
                                            break;

                                        case "2":
                                            tvLiveStatus.setBackgroundResource(R.drawable.label_news_bg_finish);
                                            tvLiveStatus.setTextColor(ContextCompat.getColor(SeeHouseApplication.appContext, R.color.text_999999));
                                            tvLiveStatus.setText("直播结束");
                                            break;
                                    }
                                }
                            }).setOnClickBannerListener(new cn.ymex.widget.banner.callback.OnClickBannerListener<View, HouseNewsEntity>() {
                                @Override
                                public void onClickBanner(View view, HouseNewsEntity entity, int position) {
                                    // Looks the entry up by position in result.data, which is the
                                    // same list handed to execute.
                                    AppNavigationUtils.openNewsDetail(getActivity(), result.data.get(position));
                                }
                            }).execute(result.data);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Adds a full-width header 32dp high that loadNewsList fills with the result count. It is
     * added once from initViews and is not removed anywhere in this class.
     */
    private void addSearchHeader() {
        searchHeaderView = (TextView) LayoutInflater.from(SeeHouseApplication.appContext).inflate(R.layout.layout_house_search_header_view, null);
        searchHeaderView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(SeeHouseApplication.appContext, 32.0F)));
        newsAdapter.addHeaderView(searchHeaderView);
    }

    /**
     * Serves both row taps (isFromComment false) and comment-button taps (true). It marks the
     * entry read on the object and through addReadId, saves the player position and bumps the view
     * count for video entries, then redraws the row. Item types 11 to 15 record their ad id
     * instead of the news id.
     */
    private void onItemClicked(int position, boolean isFromComment) {
        HouseNewsEntity entity = newsAdapter.getItem(position);
        entity.setClickComment(isFromComment);
        entity.setRead(true);
        // 标记为已读
        switch (entity.getItemType()) {
            case 11:
                addReadId(entity.getAdInfo().getAdId());
                break;
            case 12:
                addReadId(entity.getAdInfo().getAdId());
                break;
            case 13:
                addReadId(entity.getAdInfo().getAdId());
                break;
            case 15:
                addReadId(entity.getAdInfo().getAdId());
                break;
            case 14:
                addReadId(entity.getAdInfo().getAdId());
                break;
            default:
                addReadId(entity.getNewsId());
                break;
        }

        // 更新视频浏览数
        VideoEntity videoEntity = entity.getVideoInfo();
        if (videoEntity != null) {
            // 如果是短视频，点击跳转详情页时，记录播放进度数值
            if (GSYVideoManager.instance().getMediaPlayer() != null) {
                entity.setPlaySeek(GSYVideoManager.instance().getMediaPlayer().getCurrentPosition());
            }

            videoEntity.setVideoViews(videoEntity.getVideoViews() + 1);
            entity.setVideoInfo(videoEntity);
        }
        // Adapter positions count header views, so the header count is added to the data index;
        // with one header, data item 0 is adapter row 1.
        newsAdapter.notifyItemChanged(newsAdapter.getHeaderLayoutCount() + position);

        // Items of type 9 are only marked and redrawn; they never open the detail screen.
        if (entity.getItemType() != 9) {
            AppNavigationUtils.openNewsDetail(getActivity(), entity);
        }
    }

    /**
     * Shows the create-live button only when userManager reports live as open. Its bottom margin
     * is 50dp for every newsType except 3, which gets 20dp. The adapter must exist before
     * addSearchHeader runs, because that method adds to it.
     */
    private void initViews() {
        LogUtil.logInfo(newsType + "----");
        btnCreateLive.setVisibility(userManager.isLiveOpen() ? View.VISIBLE : View.GONE);

        CoordinatorLayout.LayoutParams fabCreateLiveParams = (CoordinatorLayout.LayoutParams) btnCreateLive.getLayoutParams();
        fabCreateLiveParams.setMargins(0,
                0,
                DensityUtil.dp2px(getActivity(), 20.0F),
                DensityUtil.dp2px(getActivity(), newsType != 3 ? 50.0F : 20.0F));
        btnCreateLive.setLayoutParams(fabCreateLiveParams);

        // The fragment's own onClick handles the button, and this fragment is also the refresh
        // listener.
        btnCreateLive.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        initAdapter();

        if (isSearching) {
            addSearchHeader();
        }
    }

    @Override
    public String getPageTitle2() {
        return null;
    }

    /**
     * 加载新闻列表
     *
     * @param pageId 分页id，为0表示刷新
     */
    public void loadNewsList(final String pageId) {
        // A null or empty page id is rejected before any request is made, and the load-more footer
        // is marked as failed.
        if (TextUtils.isEmpty(pageId)) {
            showToast("分页ID不能为空");
            newsAdapter.loadMoreFail();
            return;
        }

        // menuId is newsType when menuSonId is -1 and menuSonId otherwise. The request is tagged
        // with this fragment so OkGo can cancel it by tag.
        OkGo.<BaseResponse<HouseNewsList>>post(ApiConfig.newsListUrl()).tag(this)
                .params("lastId", pageId)
                .params("menuId", menuSonId == -1 ? newsType : menuSonId)
                .params("keyword", keyword)
                .params("keyType", keyType).execute(new ApiCallback() {
            // Forwards to handleAfter, which posts the refresh event once the request has
            // finished.
            @Override
            public void onAfter(Object data, Exception e) {
                handleAfter((BaseResponse) data, e);
            }

            @Override
            public void onSuccess(Object data, Call call, Response response) {
                handleSuccess((BaseResponse) data, call, response);
            }

            // With an empty list, the full-screen error view is shown and its retry restarts the
            // refresh path. When items are already listed, the content stays and only the footer
            // fails. In both cases the refresh spinner is stopped with a failure flag.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

                if (!AppConfig.networkConnected) {
                    SnackbarUtils.showNetworkErrorIfOffline(progressActivity);
                }

                if (newsAdapter.getData().isEmpty()) {
                    progressActivity.showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            scrollToTopOrRefresh();
                        }
                    });
                } else {
                    progressActivity.showContent();
                    newsAdapter.loadMoreFail();
                }

                refreshLayout.finishRefresh(false);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
            }

            // Flags entries whose id is already in getReadIds, then replaces the list for page "0"
            // or appends to it otherwise. It sets the load-more state from pageMore and chooses
            // the empty, search-empty or content view from the adapter's whole data, not only this
            // page.
            public void handleSuccess(BaseResponse<HouseNewsList> result, Call call, Response response) {
                HouseNewsList data = result.data;

                List<HouseNewsEntity> pageList = data.getPageList();
                for (HouseNewsEntity newsEntity : pageList) {
                    // 标记新闻的已读/未读
                    if (getReadIds().contains(newsEntity.getNewsId())) {
                        newsEntity.setRead(true);
                    }
                }

                // Compared with equals, so only the exact id "0" counts as a refresh; other ids
                // append.
                if (pageId.equals("0")) {

                    addClassifyHeader();

                    // pageAll is used twice: once in the sentence and once as the highlighted
                    // match, so a count of 25 highlights "25" inside that sentence.
                    if (isSearching) {
                        // 添加搜索标题
                        searchHeaderView.setText(StringUtils2.highlightMatches(
                                ContextCompat.getColor(getActivity(), R.color.text_333333),
                                "共为您找到" + result.data.getPageAll() + "条相关数据",
                                "" + result.data.getPageAll()));
                    } else {
                        // 列表第一页进行缓存
                        if (cache != null) {
                            // Stores the first page as JSON under cacheKey; initAdapter reads it
                            // back so the list shows content before the network answers.
                            cache.put(cacheKey, JsonUtils.toJson(data));
                        }
                    }

                    newsAdapter.setNewData(pageList);
                } else {
                    newsAdapter.addData(pageList);
                }

                // A pageMore of 0 ends paging for the footer; any other value marks this load
                // complete so the footer can ask again.
                if (data.getPageMore() == 0) {
                    newsAdapter.loadMoreEnd();
                } else {
                    newsAdapter.loadMoreComplete();
                }

                if (newsAdapter.getData().isEmpty()) {
                    if (isSearching) {
                        progressActivity.showEmpty(ContextCompat.getDrawable(getActivity(), R.mipmap.empty_search), "没找到，搜搜其他的吧！");
                    } else {
                        progressActivity.showEmpty();
                    }
                } else {
                    progressActivity.showContent();
                }

                refreshLayout.finishRefresh();
            }

            // Runs after both success and error, and posts a HouseNewsRefreshEvent for newsType.
            // The only exception is later pages of a search.
            public void handleAfter(BaseResponse<HouseNewsList> result, Exception e) {
                super.onAfter(result, e);

                // 搜索时加载下一页不发送刷新事件
                if (isSearching && !pageId.equals("0") && !TextUtils.isEmpty(pageId)) {
                    return;
                }

                RxBus.getInstance().post(new HouseNewsRefreshEvent(newsType, true));
            }
        });
    }

    /**
     * If the refresh layout is missing, already refreshing or has refresh disabled, only the
     * refresh event is posted. Otherwise the list scrolls to the top and an auto refresh starts
     * with no delay, which reaches onRefresh and loads page "0".
     */
    public void scrollToTopOrRefresh() {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing() || !refreshLayout.isEnableRefresh()) {
                RxBus.getInstance().post(new HouseNewsRefreshEvent(newsType, true));
            } else {
                recyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh(0);
            }
        } else {
            RxBus.getInstance().post(new HouseNewsRefreshEvent(newsType, true));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Creates the feed adapter from newsType and keyword and wires load-more, row clicks and
     * comment clicks. Outside of search, it fills the list from the cached first page so content
     * shows before the refresh returns; page "0" later replaces that data.
     */
    private void initAdapter() {
        newsAdapter = new HouseNewsAdapter2(newsType, keyword);
        newsAdapter.setOnLoadMoreListener(this, recyclerView);
        newsAdapter.setLoadMoreView(new LoadMoreFooter());
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onItemClicked(position, false);
            }
        });

        newsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the comment view's child clicks are handled; they open the entry with
                // isFromComment set.
                switch (view.getId()) {
                    case R.id.tv_comment:
                        onItemClicked(position, true);
                        break;
                }
            }
        });

        recyclerView.setAdapter(newsAdapter);

        cacheKey = CacheKeys.newsTypeKey + newsType;

        if (!isSearching) {
            String json = cache != null ? cache.get(cacheKey) : null;
            if (!TextUtils.isEmpty(json)) {
                // The cached JSON is parsed back into the same HouseNewsList shape that
                // handleSuccess stored.
                HouseNewsList cachedNewsList = JsonUtils.fromJson(json, HouseNewsList.class);
                newsAdapter.setNewData(cachedNewsList.getPageList());
            }
        }

        // Separates rows with a 10dp divider in the div_f4f4f4 color.
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(getActivity())
                .color(ContextCompat.getColor(getActivity(), R.color.div_f4f4f4))
                .sizeResId(R.dimen.dp_10)
                .build());
    }

    /**
     * Pull-to-refresh always reloads from page "0", which replaces the list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadNewsList("0");
    }

    /**
     * The last item's newsId becomes the paging cursor, so this relies on the list holding at
     * least one item when the footer asks for more.
     */
    @Override
    public void onLoadMoreRequested() {
        //取出数据最后一个item的newsId，发送给服务器加载下一页数据
        loadNewsList(newsAdapter.getItem(newsAdapter.getData().size() - 1).getNewsId());
    }

    /**
     * Calls the base handler first. For the create-live button, it opens the live creation screen
     * only once the user is logged in; when login is still required, nothing further happens.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_create_live:
                // 发起直播按钮
                LoginUtil.requireLogin(getActivity(), new LoginUtil.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        startActivity3(LiveCreateActivity.class);
                    }

                    @Override
                    public void onLoginRequired() {

                    }
                });
                break;
        }
    }
}
