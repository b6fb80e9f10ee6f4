/*
 * Shows a paged news list for one menu category, optionally filtered by a keyword, with a grid of
 * subcategories and a latest-policy banner on top. onCreateView reads the arguments and
 * initRecyclerView builds the adapter, filling it from a cached first page when there is no
 * keyword. loadData calls refresh, which asks loadPage for page "0"; reaching the list end calls
 * onLoadMoreRequested, which passes the last item's newsId as the next lastId. A first page
 * replaces the list, adds the classify header, and either writes the cache or shows a result-count
 * header, while later pages are appended. Item clicks go through openNews, which marks the item
 * read, refreshes its row and opens the detail screen.
 */
package com.evnorex.firsthouse.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.HouseWikiClassifyActivity;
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
import com.evnorex.firsthouse.entity.HouseNewsWikiTop;
import com.evnorex.firsthouse.entity.VideoEntity;
import com.evnorex.firsthouse.entity.event.HouseNewsRefreshEvent;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.JsonUtils;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.util.StringUtils2;
import com.evnorex.firsthouse.views.LoadMoreFooter;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description : 购房百科
 */
public class HouseNewsWikiFragment extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Filled by ButterKnife.bind in onCreateView, so it is null before that call.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;

    /**
     * Created in initRecyclerView; onVisibilityChanged dereferences it, so it must not run before
     * onCreateView.
     */
    private HouseNewsAdapter2 adapter;
    /**
     * Built once in initRecyclerView from newsType and menuSonId, and read or written only when
     * keyword is empty.
     */
    private String cacheKey;
    /**
     * Kept so showSearchHeader can remove the previous count header before adding a new one; null
     * until the first search page arrives.
     */
    private TextView searchHeader;

    /**
     * The header views below are assigned together in addClassifyHeader; labelLayout, labelTitle
     * and labelText are later filled by the response handler in loadPolicyHeader.
     */
    private View headView;
    private View labelLayout;
    private TextView labelTitle, labelText;
    private RecyclerView classifyRecycler;
    private HouseWikiClassifyAdapter classifyAdapter;

    /**
     * Packs all arguments into one Bundle. menuSonList is cast to Serializable, so the list passed
     * in must implement it or the cast throws ClassCastException. A menuSonId of -1 makes loadPage
     * send newsType as the menuId instead.
     */
    public static HouseNewsWikiFragment newInstance(List<HouseNewsHeaderMenu.MenuSonListEntity>
                                                            menuSonList, int newsType, int menuSonId,
                                                    String keyword, String keyType, boolean isNeedMenu) {
        HouseNewsWikiFragment fragment = new HouseNewsWikiFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("menuSonList", (Serializable) menuSonList);
        bundle.putInt("newsType", newsType);
        bundle.putString("keyword", keyword);
        bundle.putString("keyType", keyType);
        bundle.putBoolean("isNeedMenu", isNeedMenu);
        bundle.putInt("menuSonId", menuSonId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Filled from the arguments in onCreateView; without arguments they keep the defaults 0, null
     * and false.
     */
    private int newsType;
    private int menuSonId;
    private String keyword;
    private String keyType;
    private boolean isNeedMenu = false;
    private List<HouseNewsHeaderMenu.MenuSonListEntity> menuSonList;
    /**
     * The same Bundle object returned by getArguments, so the position and newsType that a
     * classify click puts into it stay on the fragment's arguments afterwards.
     */
    private Bundle arguments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_house_news_wiki, container, false);
        ButterKnife.bind(this, view);
        // Arguments are read before initRecyclerView because the adapter constructor takes
        // newsType and keyword, and the cache key uses newsType and menuSonId.
        if (getArguments() != null) {
            arguments = getArguments();
            menuSonList = (List<HouseNewsHeaderMenu.MenuSonListEntity>) getArguments().getSerializable("menuSonList");
            newsType = arguments.getInt("newsType");
            menuSonId = arguments.getInt("menuSonId");
            keyword = arguments.getString("keyword");
            keyType = arguments.getString("keyType");
            isNeedMenu = arguments.getBoolean("isNeedMenu");
        }
        initRecyclerView();
        return view;
    }

    /**
     * On becoming visible with data, makes sure the classify header exists; the header itself is
     * added once, but each call also starts a new policy request.
     */
    @Override
    protected void onVisibilityChanged(boolean isVisible) {
        if (isVisible && !adapter.getData().isEmpty()) {
            addClassifyHeader();
        }
    }

    /**
     * Starts loading by calling refresh, which requests page "0".
     */
    @Override
    protected void loadData() {
        refresh();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(getActivity())
                .color(ContextCompat.getColor(getActivity(), R.color.bg_f8f8f8))
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.margin15, R.dimen.margin15)
                .build());
        // The adapter receives newsType and keyword at construction, so both must already be read
        // from the arguments.
        adapter = new HouseNewsAdapter2(newsType, keyword);
        // Registers this fragment as the load-more listener, so onLoadMoreRequested is called when
        // the list reaches its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooter());
        // A row click opens the item with isClickComment false; a click on tv_comment in the row
        // opens it with true.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                openNews(position, false);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_comment:
                        openNews(position, true);
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Example: newsType 3 and menuSonId -1 give CacheKeys.newsTypeKey + "3_-1".
        cacheKey = CacheKeys.newsTypeKey + newsType + "_" + menuSonId;
        // Only keyword-free lists use the cache. The cached page fills the list only while
        // adapter.getData() is empty, before the first network page arrives.
        if (TextUtils.isEmpty(keyword)) {
            // A null cache skips the lookup; a stored JSON string is parsed back into a
            // HouseNewsList and its page list shown.
            String cached = cache != null ? cache.get(cacheKey) : null;
            if (!TextUtils.isEmpty(cached) && adapter.getData().isEmpty()) {
                HouseNewsList houseNewsList = JsonUtils.fromJson(cached, HouseNewsList.class);
                adapter.setNewData(houseNewsList.getPageList());
            }
        }
    }

    private void addClassifyHeader() {
        if (isNeedMenu && TextUtils.isEmpty(keyword)) {
            // The header is built only while adapter.getHeaderLayoutCount() is 0, so repeated calls from visibility
            // changes and refreshes do not stack it. loadPolicyHeader still runs on every call.
            if (adapter.getHeaderLayoutCount() == 0) {
                // Inflated without a parent; addHeaderView below attaches it to the list.
                headView = getActivity().getLayoutInflater().inflate(R.layout.layout_house_wiki_head_view, null, false);
                labelLayout = headView.findViewById(R.id.ly_label);
                labelTitle = (TextView) headView.findViewById(R.id.tv_label);
                labelText = (TextView) headView.findViewById(R.id.tv_label_text);
                classifyRecycler = (RecyclerView) headView.findViewById(R.id.recycler_view_classify);
                // Subcategories are laid out in a grid of four columns.
                classifyRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                classifyAdapter = new HouseWikiClassifyAdapter();
                classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        // Writes the clicked grid position and newsType into the shared arguments
                        // Bundle, then starts HouseWikiClassifyActivity with it.
                        arguments.putInt("position", position);
                        arguments.putInt("newsType", newsType);
                        startActivity2(HouseWikiClassifyActivity.class, arguments);
                    }
                });
                classifyRecycler.setAdapter(classifyAdapter);
                adapter.addHeaderView(headView);
                // A null menuSonList leaves the grid empty while the header is still shown.
                if (null != menuSonList) {
                    classifyAdapter.setNewData(menuSonList);
                }
            }
            loadPolicyHeader();

        }
    }

    /**
     * Replaces the search count header. For total 25 the text is "共为您找到25条相关数据", with "25" passed
     * as the part to highlight in color text_333333, and the header is 32dp high across the full
     * width.
     */
    private void showSearchHeader(int total) {
        if (searchHeader != null) {
            adapter.removeHeaderView(searchHeader);
        }
        searchHeader = (TextView) LayoutInflater.from(SeeHouseApplication.appContext).inflate(R
                .layout.layout_house_search_header_view, null);
        String text = "共为您找到" + total + "条相关数据";
        searchHeader.setText(StringUtils2.highlightMatches(
                ContextCompat.getColor(SeeHouseApplication.appContext, R.color.text_333333), text, total + ""));
        searchHeader.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(SeeHouseApplication.appContext, 32.0F)));
        adapter.addHeaderView(searchHeader);
    }

    private void openNews(int position, boolean isClickComment) {
        // position is the data position, so getItem reads the entity directly; the notify call
        // below adds the header count to reach the row.
        HouseNewsEntity entity = adapter.getItem(position);
        entity.setClickComment(isClickComment);
        entity.setRead(true);
        // 广告条目记录广告ID
        switch (entity.getItemType()) {
            // Item types 11 to 15 pass the ad's id to addReadId; every other type passes the
            // newsId.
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
        // For video items, stores the player's current position as playSeek when a media player
        // exists, and raises the view count by one, e.g. 41 becomes 42.
        VideoEntity videoInfo = entity.getVideoInfo();
        if (videoInfo != null) {
            if (GSYVideoManager.instance().getMediaPlayer() != null) {
                entity.setPlaySeek(GSYVideoManager.instance().getMediaPlayer().getCurrentPosition());
            }
            videoInfo.setVideoViews(1 + videoInfo.getVideoViews());
            entity.setVideoInfo(videoInfo);
        }
        // Click positions are offset by adapter.getHeaderLayoutCount() before notifying the RecyclerView.
        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        // 类型9的条目不打开详情
        if (entity.getItemType() != 9) {
            // Only types other than 9 reach openNewsDetail; type 9 is still marked read and
            // redrawn above.
            AppNavigationUtils.openNewsDetail(getActivity(), entity);
        }
    }

    /**
     * Returns no title for this page.
     */
    @Override
    public String getPageTitle2() {
        return null;
    }

    /**
     * 获取购房百科最新政策
     */
    public void loadPolicyHeader() {
        // Posts to the latest-policy endpoint tagged with this fragment; onBefore and onError only
        // defer to ApiCallback.
        OkGo.post(ApiConfig.lastPolicyUrl()).tag(this).execute(new ApiCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                handlePageResponse((BaseResponse<HouseNewsWikiTop>) o, call, response);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            public void handlePageResponse(final BaseResponse<HouseNewsWikiTop> response, Call call, Response rawResponse) {
                // A non-empty policy list shows the banner with the section title and the first
                // policy's news title; an empty list leaves the banner as it was.
                if (!response.data.getPolicyList().isEmpty()) {
                    labelLayout.setVisibility(View.VISIBLE);
                    labelTitle.setText(response.data.getPolicyTitle());
                    labelText.setText(response.data.getPolicyList().get(0).getNewsTitle());
                    labelLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A banner click records the first policy item's newsId and opens its
                            // detail screen.
                            HouseNewsEntity entity = response.data.getPolicyList().get
                                    (0);
                            addReadId(entity.getNewsId());
                            AppNavigationUtils.openNewsDetail(getActivity(), entity);
                        }
                    });
                }
            }
        });
    }

    /**
     * lastId "0" means the first page; any other value is the newsId of the last loaded item.
     * menuId is newsType when menuSonId is -1, e.g. newsType 3 and menuSonId -1 send 3, while
     * menuSonId 7 sends 7.
     */
    public void loadPage(final String lastId) {
        // An empty lastId makes no request. The toast shows, adapter.loadMoreFail() is called, and the method
        // returns.
        if (TextUtils.isEmpty(lastId)) {
            showToast("分页ID不能为空");
            adapter.loadMoreFail();
            return;
        }
        OkGo.post(ApiConfig.newsListUrl()).tag(this)
                .params("lastId", lastId)
                .params("menuId", menuSonId == -1 ? newsType : menuSonId)
                .params("keyword", keyword)
                .params("keyType", keyType)
                .execute(new ApiCallback() {
                    @Override
                    public void onAfter(Object o, Exception e) {
                        handlePageAfter((BaseResponse<HouseNewsList>) o, e);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The full-screen spinner appears only for a first page over an empty
                        // list; a refresh over cached or loaded data shows none.
                        if (lastId.equals("0") && adapter.getData().isEmpty()) {
                            progressActivity.showLoading();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The offline snackbar is skipped while AppConfig.networkConnected is
                        // set.
                        if (!AppConfig.networkConnected) {
                            SnackbarUtils.showNetworkErrorIfOffline(progressActivity);
                        }
                        // With no data, an error view offers a retry that calls refresh; with
                        // data, the content stays and only the load-more footer shows failure.
                        if (adapter.getData().isEmpty()) {
                            progressActivity.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    refresh();
                                }
                            });
                        } else {
                            progressActivity.showContent();
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        handlePageResponse((BaseResponse<HouseNewsList>) o, call, response);
                    }

                    public void handlePageResponse(BaseResponse<HouseNewsList> response, Call
                            call, Response rawResponse) {
                        // Items whose newsId is in getReadIds are flagged read before being shown.
                        for (HouseNewsEntity news : response.data.getPageList()) {
                            if (getReadIds().contains(news.getNewsId())) {
                                news.setRead(true);
                            }
                        }
                        // A first page adds the classify header, then either caches the response
                        // (no keyword) or shows the count header (keyword), and finally replaces
                        // the list.
                        if (lastId.equals("0")) {
                            addClassifyHeader();
                            if (TextUtils.isEmpty(keyword)) {
                                if (cache != null) {
                                    cache.put(cacheKey, JsonUtils.toJson(response.data));
                                }
                            } else {
                                showSearchHeader(response.data.getPageAll());
                            }
                            adapter.setNewData(response.data.getPageList());
                        } else {
                            adapter.addData(response.data.getPageList());
                        }
                        // A pageMore of 0 ends paging with loadMoreEnd; any other value lets the
                        // next load-more request run.
                        if (response.data.getPageMore() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        // An empty result shows the plain empty view without a keyword, and the
                        // search empty image and hint with one.
                        if (adapter.getData().isEmpty()) {
                            if (TextUtils.isEmpty(keyword)) {
                                progressActivity.showEmpty();
                            } else {
                                progressActivity.showEmpty(ContextCompat.getDrawable(getActivity(), R.mipmap
                                        .empty_search), "没找到，搜搜其他的吧！");
                            }
                        } else {
                            progressActivity.showContent();
                        }
                    }

                    // After every first-page request, whether it succeeded or failed, posts a
                    // HouseNewsRefreshEvent for this newsType.
                    public void handlePageAfter(BaseResponse<HouseNewsList> response, Exception e) {
                        super.onAfter(response, e);
                        if (lastId.equals("0")) {
                            RxBus.getInstance().post(new HouseNewsRefreshEvent(newsType, true));
                        }
                    }
                });
    }

    /**
     * While the spinner is showing, a refresh only posts the refresh event and returns, so no
     * second first-page request starts; otherwise it scrolls to the top and loads page "0".
     */
    public void refresh() {
        if (progressActivity.isLoading()) {
            RxBus.getInstance().post(new HouseNewsRefreshEvent(newsType, true));
            return;
        }
        recyclerView.scrollToPosition(0);
        loadPage("0");
    }

    /**
     * The newsId is passed unchanged as lastId, so a last item with an empty newsId makes loadPage
     * report a load-more failure.
     */
    @Override
    public void onLoadMoreRequested() {
        // The next page is keyed by the newsId of the last item from adapter.getData().
        loadPage(adapter.getItem(adapter.getData().size() - 1).getNewsId());
    }

    /**
     * Adds nothing to the base teardown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
