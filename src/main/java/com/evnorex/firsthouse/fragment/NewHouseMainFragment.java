/*
 * Builds the new-house home screen: a letter-indexed list of developers with three header sections
 * above it. One section holds the filter rows and collected houses, one holds an empty list row,
 * and one holds category shortcuts and an ad banner. On creation it restores the index data and
 * the developer list from the disk cache, then fetches the search config first unless that config
 * is already cached, and only then builds the list. Building the list starts the index request,
 * and the end of that request starts the ad and developer requests; each response is cached or
 * stored in a field and redraws the section that reads it. A login event or a RESULT_OK return
 * from another screen starts the index request again.
 */
package com.evnorex.firsthouse.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.DevelopersHouseListActivity;
import com.evnorex.firsthouse.activity.NewHouseFiltrateActivity;
import com.evnorex.firsthouse.activity.NewHouseListActivity;
import com.evnorex.firsthouse.activity.NewHouseOpenedActivity;
import com.evnorex.firsthouse.activity.mycollect.MyCollectActivity;
import com.evnorex.firsthouse.activity.newhousedetail.NewHouseDetailActivity;
import com.evnorex.firsthouse.activity.school.SchoolHouseMainActivity;
import com.evnorex.firsthouse.adapter.DeveloperLetterAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.CacheKeys;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.DeveloperLetterListEntity;
import com.evnorex.firsthouse.entity.NewHouseIndexEntity;
import com.evnorex.firsthouse.entity.NewHouseMainAdEntity;
import com.evnorex.firsthouse.entity.NewsListAdEntity;
import com.evnorex.firsthouse.entity.SearchConfigItem;
import com.evnorex.firsthouse.entity.SearchListConfigEntity;
import com.evnorex.firsthouse.entity.event.LoginEvent;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.DiskCache;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.JsonUtils;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.views.MyAdGallery;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableLayout;

import okhttp3.Call;
import okhttp3.Response;

public class NewHouseMainFragment extends BaseFragment {


    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    /**
     * Letter-indexed adapter for the developer rows, created in setupIndexLayout before
     * filterSection is assigned, so the null guard in loadIndexData also guarantees this adapter
     * exists when loadDevelopers uses it.
     */
    private DeveloperLetterAdapter adapter;
    /**
     * Stays null when DiskCache construction throws; every read and write checks for null, so the
     * screen then works from network data only and always fetches the search config at start.
     */
    private DiskCache cacheUtil;
    /**
     * Assigned only in setupIndexLayout; loadIndexData treats null here as the list not being
     * built yet.
     */
    private FilterSection filterSection;
    private ListSection listSection;
    /**
     * Redrawn after each ad request ends; its binder reads mainAds and the cached search config.
     */
    private BannerSection bannerSection;

    /**
     * Restored from cache at start and replaced by each successful index response; FilterSection
     * reads its menu list and collected-house list on every bind.
     */
    private NewHouseIndexEntity indexData;
    /**
     * Ad groups from the last successful ad request, of which only the first is ever shown; they
     * are not cached, so this is null until that request succeeds.
     */
    private List<NewHouseMainAdEntity> mainAds;
    /**
     * Restored from cache at start and replaced by loadDevelopers; whether it is empty decides if
     * a developer request error shows an error page or keeps the current rows.
     */
    private List<DeveloperLetterListEntity> developers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_new_house_main,
                container, false);
        // Binding comes before initData because initData may reach indexableLayout and
        // progressActivity synchronously through setupIndexLayout or loadSearchConfig.
        ButterKnife.bind(this, parentView);
        initData();
        return parentView;
    }


    @Override
    public String getPageTitle2() {
        return null;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Restores cached state and picks the startup path. The search config must be cached before
     * the list is built, because BannerSection and FilterSection read it from the disk cache on
     * each bind rather than from a field.
     */
    private void initData() {
        // 缓存工具类
        try {
            // An IOException leaves cacheUtil null, which every later cache access tolerates.
            cacheUtil = new DiskCache(SeeHouseApplication.appContext);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //监听登录事件，加载IndexData
        subscriptions.add(RxBus.getInstance().subscribe(
                LoginEvent.class, new rx.functions.Action1<LoginEvent>() {
                    @Override
                    public void call(LoginEvent event) {
                        // Before the list is built loadIndexData returns at once, so an early
                        // login event is dropped and the request started by setupIndexLayout
                        // covers it.
                        loadIndexData();
                    }
                }));

        // Gson returns null for a null or empty string, so a missing entry or a null cacheUtil
        // leaves indexData null, and FilterSection then hides the collected-house block.
        indexData = new Gson().fromJson(cacheUtil != null ? cacheUtil.get(CacheKeys
                .newHouseMainCollectListKey) : null, NewHouseIndexEntity.class);

        // The TypeToken keeps the element type, so Gson builds DeveloperLetterListEntity objects
        // instead of generic maps.
        developers = new Gson().fromJson(cacheUtil != null ? cacheUtil.get(CacheKeys.developersListKey) : null, new TypeToken<ArrayList<DeveloperLetterListEntity>>() {
        }.getType());


        //如果搜索配置缓存为空，则加载搜索配置列表并初始化显示列表
        if (cacheUtil == null || TextUtils.isEmpty(cacheUtil.get(CacheKeys.searchListConfigKey))) {

            loadSearchConfig();
        } else {
            //否则直接初始化加载列表
            setupIndexLayout();
        }
    }

    //请求搜索条件
    private void loadSearchConfig() {

        // Fetches the filter options; the result is kept only in the disk cache, where the section
        // binders read it on every bind.
        OkGo.post(ApiConfig.searchListConfigUrl())
                .execute(new ApiCallback<BaseResponse<SearchListConfigEntity>>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The loading page covers the screen until an empty page, an error page or
                        // the indexed developer list replaces it.
                        progressActivity.showLoading();
                    }

                    @Override
                    public void onSuccess(BaseResponse<SearchListConfigEntity> result, Call call, Response response) {

                        //缓存搜索配置列表
                        if (cacheUtil != null) {
                            // The cache is written before setupIndexLayout runs, so the sections
                            // it builds find the config when they first bind.
                            cacheUtil.put(CacheKeys.searchListConfigKey, JsonUtils.toJson(result.data));
                        }
                        if (result.data != null) {
                            //初始化显示列表
                            setupIndexLayout();
                        } else {
                            // Without config data the list is never built, so no index, ad or
                            // developer request runs.
                            progressActivity.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Retry restarts only this request; the list is still built only after it
                        // succeeds.
                        progressActivity.showError(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                loadSearchConfig();
                            }
                        });
                    }
                });
    }


    /**
     * Builds the list and its header sections and then starts the index request; reached only once
     * the search config is cached. Each call creates a new adapter and adds three more header
     * adapters, so a second call on the same layout would add a second set of headers.
     */
    private void setupIndexLayout() {
        indexableLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        indexableLayout.setCompareMode(0);

        adapter = new DeveloperLetterAdapter(getActivity());
        indexableLayout.setAdapter(adapter);

        indexableLayout.setOverlayStyle_Center();
        indexableLayout.setStickyEnable(false);

        // Cached developers let rows appear before the network answers; the progress view switches
        // to content once the adapter has finished grouping them.
        if (null != developers) {
            adapter.setDatas(developers, new me.yokeyword.indexablerv.IndexableAdapter.IndexCallback<DeveloperLetterListEntity>() {

                @Override
                public void onFinished(List<me.yokeyword.indexablerv.EntityWrapper<DeveloperLetterListEntity>> list) {
                    progressActivity.showContent();
                }
            });
        }

        adapter.setOnItemContentClickListener(new me.yokeyword.indexablerv.IndexableAdapter.OnItemContentClickListener<DeveloperLetterListEntity>() {

            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, DeveloperLetterListEntity entity) {
                if (originalPosition >= 0) {
                    Bundle bundle = new Bundle();
                    // The developer entity travels as a Serializable under the key "info", which
                    // the target activity has to read with the same key.
                    bundle.putSerializable("info", entity);
                    startActivity2(DevelopersHouseListActivity.class, bundle);
                }
            }
        });
        adapter.setOnItemTitleClickListener(new me.yokeyword.indexablerv.IndexableAdapter.OnItemTitleClickListener() {

            @Override
            public void onItemClick(View header, int headerPos, String headerName) {
            }
        });

        // Each section gets a one-character index label, no title and the one-item list from
        // buildSectionTags, so each contributes one content row.
        filterSection = new FilterSection("盘", null, buildSectionTags());
        indexableLayout.addHeaderAdapter(filterSection);
        listSection = new ListSection("楼", null, buildSectionTags());
        indexableLayout.addHeaderAdapter(listSection);
        bannerSection = new BannerSection("找", null, buildSectionTags());
        indexableLayout.addHeaderAdapter(bannerSection);
        // filterSection is set by now, so the guard in loadIndexData passes; this is the only path
        // that first starts the index, ad and developer requests.
        loadIndexData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: any screen started for a result that returns RESULT_OK
        // causes a reload, including the collected-house detail screen opened with code 1011.
        if (resultCode == Activity.RESULT_OK) {
            loadIndexData();
        }
    }

    //请求新房首页数据
    private void loadIndexData() {
        // The list is not built yet; setupIndexLayout requests index data once it is.
        if (null == filterSection) {
            return;
        }

        // Tagged with the fragment, as are the ad and developer requests, so all three can be
        // found by the same tag in OkGo.
        OkGo.post(ApiConfig.newHouseIndexUrl()).tag(this)
                .execute(new ApiCallback<BaseResponse<NewHouseIndexEntity>>() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Shows loading even when cached developers are already on screen; the
                        // developer request later switches back to content or to an error page.
                        progressActivity.showLoading();
                    }

                    @Override
                    public void onAfter(BaseResponse<NewHouseIndexEntity> t, Exception e) {
                        // onAfter runs whether the index request succeeded or failed, so the ad
                        // and developer requests always follow; both are started here without
                        // waiting for each other.
                        super.onAfter(t, e);
                        //加载主页广告
                        loadMainAds();

                        //加载开发商列表
                        loadDevelopers();
                    }

                    @Override
                    public void onSuccess(BaseResponse<NewHouseIndexEntity> result, Call call, Response response) {
                        // Assigned before the null check, so a response without data clears
                        // indexData in memory, though not on disk, and the filter section is not
                        // redrawn.
                        indexData = result.data;
                        if (indexData != null) {
                            if (cacheUtil != null) {
                                cacheUtil.put(CacheKeys.newHouseMainCollectListKey,
                                        JsonUtils.toJson(indexData));
                            }
                            // Only the filter section reads indexData, so it is the only section
                            // redrawn.
                            filterSection.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Fetches developers and indexes them into the adapter; it is reached only from the onAfter of
     * loadIndexData, after setupIndexLayout created the adapter.
     */
    private void loadDevelopers() {
        OkGo.post(ApiConfig.developerLetterListUrl()).tag(this)
                .execute(new ApiCallback<BaseResponse<List<DeveloperLetterListEntity>>>() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<DeveloperLetterListEntity>> result, Call call, Response response) {
                        developers = result.data;
                        if (cacheUtil != null) {
                            cacheUtil.put(CacheKeys.developersListKey, JsonUtils.toJson(developers));
                        }
                        // setDatas groups the entities by letter and then calls onFinished, which
                        // lifts the loading page shown by loadIndexData.
                        adapter.setDatas(developers, new me.yokeyword.indexablerv.IndexableAdapter.IndexCallback<DeveloperLetterListEntity>() {

                            @Override
                            public void onFinished(List<me.yokeyword.indexablerv.EntityWrapper<DeveloperLetterListEntity>> list) {
                                progressActivity.showContent();
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // An error page appears only when there is nothing to show; with a cached
                        // or earlier list, those rows stay visible as content.
                        if (null == developers || developers.isEmpty()) {
                            progressActivity.showError(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Retry restarts the whole chain from the index request,
                                    // because developers are requested only from its onAfter.
                                    loadIndexData();
                                    progressActivity.showLoading();
                                }
                            });
                        } else {
                            progressActivity.showContent();
                        }
                    }
                });
    }


    private void loadMainAds() {

        // The position and page ids are fixed values sent as form parameters with every request.
        Map<String, String> params = new HashMap<>();
        params.put("positionId", "24");
        params.put("pageId", "20");

        OkGo.post(ApiConfig.adListUrl()).tag(this)
                .params(params)
                .execute(new ApiCallback<BaseResponse<List<NewHouseMainAdEntity>>>() {
                    @Override
                    public void onAfter(BaseResponse<List<NewHouseMainAdEntity>> t, Exception e) {
                        super.onAfter(t, e);
                        // Redraws the banner whether or not the request succeeded; after a failure
                        // mainAds keeps its previous value.
                        bannerSection.notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<NewHouseMainAdEntity>> result, Call call, Response response) {
                        mainAds = result.data;
                    }
                });
    }

    /**
     * The section binders never read the item; only the count of one matters, because it makes
     * each header section produce one content row.
     */
    private List<String> buildSectionTags() {
        List<String> list = new ArrayList<>();
        list.add("");
        return list;
    }

    /**
     * 项目banner
     */
    class BannerSection extends me.yokeyword.indexablerv.IndexableHeaderAdapter {
        /**
         * The view types 1, 4 and 3 differ per section, so RecyclerView never hands one section's
         * holder to another section's binder.
         */
        private static final int VIEW_TYPE_BANNER = 1;

        public BannerSection(String header, String footer, List tags) {
            super(header, footer, tags);
        }

        @Override
        public int getItemViewType() {
            return VIEW_TYPE_BANNER;
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_new_house_main_banner, parent, false);
            return new BannerHolder(view);
        }

        /**
         * Rebuilds the shortcuts and the banner from the cache and mainAds on each bind, so
         * notifyDataSetChanged is enough to show new data.
         */
        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object originalObject) {
            final BannerHolder bannerHolder = (BannerHolder) holder;

            //初始化分类列表
            bannerHolder.classifyLayout.removeAllViews();

            // Children were removed first so that repeated binds do not stack shortcuts; each of
            // the four views gets width 0 and weight 1, so they share the row equally.
            for (int i = 0; i < 4; i++) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_new_house_main_classify, null, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                switch (i) {
                    case 0:
                        iv_pic.setImageResource(R.mipmap.house_icon_menu_01);
                        tv_name.setText("快速找房");
                        view.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                startActivity3(NewHouseListActivity.class);
                            }
                        });
                        break;
                    case 1:
                        iv_pic.setImageResource(R.mipmap.house_icon_menu_02);
                        tv_name.setText("近期开盘");
                        view.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                startActivity3(NewHouseOpenedActivity.class);
                            }
                        });
                        break;
                    case 2:
                        // The third shortcut depends on the cached config: without it the view
                        // keeps its layout defaults and gets no click. With it, a click is
                        // attached only for a feature whose text matches exactly, and if several
                        // match, the last one wins.
                        SearchListConfigEntity searchListConfig = new Gson().fromJson(cacheUtil != null ? cacheUtil.get(CacheKeys.searchListConfigKey) : null,
                                SearchListConfigEntity.class);
                        if (null != searchListConfig) {
                            List<SearchConfigItem> featureList = searchListConfig
                                    .getFeatureConfig();
                            iv_pic.setImageResource(R.mipmap.house_icon_menu_03);
                            tv_name.setText("优惠楼盘");
                            for (final SearchConfigItem item : featureList) {
                                if (TextUtils.equals(item.getText(),
                                        "优惠楼盘")) {
                                    view.setOnClickListener(new OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable(
                                                    "searchConfigFeature", item);
                                            startActivity2(
                                                    NewHouseListActivity.class,
                                                    bundle);
                                        }
                                    });
                                }
                            }
                        }
                        break;
                    case 3:
                        iv_pic.setImageResource(R.mipmap.house_icon_menu_04);
                        tv_name.setText("学校找房");
                        view.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                startActivity3(SchoolHouseMainActivity.class);
                            }
                        });
                        break;
                }
                bannerHolder.classifyLayout.addView(view);
            }

            //初始化banner广告
            if (null != mainAds && !mainAds.isEmpty() && mainAds.get(0).isStatus()) {
                // Shown only when at least one ad group exists and the first group's status is
                // true; any other groups are ignored.
                bannerHolder.galleryLayout.setVisibility(View.VISIBLE);
                // The height is the screen width times 0.2666666, truncated: a 1080-pixel screen
                // gives 287.99, so 287 pixels.
                LinearLayout.LayoutParams galleryLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (SeeHouseApplication.screenWidth * 0.2666666));
                bannerHolder.galleryLayout.setLayoutParams(galleryLayoutParams);
                final List<NewsListAdEntity> ads = mainAds.get(0).getAd();
                String[] adurl = new String[ads.size()];
                for (int i = 0; i < ads.size(); i++) {
                    // Each ad contributes only its first content URL, so adurl and ads share
                    // indexes and a click position maps back to the same ad.
                    adurl[i] = ads.get(i).getAdContentUrl().get(0);
                }
                bannerHolder.adGallery.setup(getActivity(), adurl,
                        null, 3000,
                        bannerHolder.ovalLayout, R.drawable.adfallery_dot_focused,
                        R.drawable.adfallery_dot_normal, null, null,
                        true,
                        1);
                bannerHolder.adGallery.setMyOnItemClickListener(new MyAdGallery.ItemClickListener() {

                    @Override
                    public void onImageClick(int position) {
                        AppNavigationUtils.openNewsListAd(getActivity(),
                                ads.get(position));
                    }
                });
            } else {
                // With no usable ad group the gallery is hidden and the row holds only the
                // shortcuts.
                bannerHolder.galleryLayout.setVisibility(View.GONE);
            }

        }

        private class BannerHolder extends RecyclerView.ViewHolder {
            private MyAdGallery adGallery;
            private RelativeLayout galleryLayout;
            private LinearLayout ovalLayout, classifyLayout;

            /**
             * Views are looked up once per holder, so each bind only fills them.
             */
            public BannerHolder(View itemView) {
                super(itemView);
                adGallery = (MyAdGallery) itemView.findViewById(R.id.gallery);
                galleryLayout = (RelativeLayout) itemView.findViewById(R.id.layout_gallery);
                ovalLayout = (LinearLayout) itemView.findViewById(R.id.layout_gallery_oval);
                classifyLayout = (LinearLayout) itemView.findViewById(R.id.ly_class);

            }
        }
    }

    /**
     * 筛选列表
     */
    class FilterSection extends me.yokeyword.indexablerv.IndexableHeaderAdapter {
        private static final int VIEW_TYPE_FILTER = 4;

        public FilterSection(String header, String footer, List tags) {
            super(header, footer, tags);
        }

        @Override
        public int getItemViewType() {
            return VIEW_TYPE_FILTER;
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_new_house_main_filter, parent, false);
            return new FilterHolder(view);
        }

        /**
         * Rebuilds the three filter rows and the collected-house block on each bind, using the
         * cached search config and indexData.
         */
        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object originalObject) {
            FilterHolder filterHolder = (FilterHolder) holder;

            //初始化3个筛选列表
            filterHolder.priceLayout.removeAllViews();
            filterHolder.houseTypeLayout.removeAllViews();
            filterHolder.featureLayout.removeAllViews();

            //初始化筛选列表
            String searchListConfigJson = cacheUtil != null ? cacheUtil.get(CacheKeys.searchListConfigKey) : null;

            // Without a cached config the three filter rows stay empty, but the collected-house
            // block below is still filled from indexData.
            if (!TextUtils.isEmpty(searchListConfigJson)) {

                SearchListConfigEntity searchListConfig = new Gson().fromJson(searchListConfigJson, SearchListConfigEntity.class);

                List<SearchConfigItem> priceList = searchListConfig.getPriceConfig();
                List<SearchConfigItem> houseTypeList = searchListConfig.getHsizeConfig();

                // Each config row shows at most five entries: a list of 7 prices shows the first
                // 5, and a list of 3 shows all 3.
                int priceListSize = priceList.size() > 5 ? 5
                        : priceList.size();
                for (int i = 0; i < priceListSize; i++) {
                    final SearchConfigItem item = priceList.get(i);
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_new_house_main_classify, null, false);
                    view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                    ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
                    TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                    iv_pic.setVisibility(View.GONE);
                    tv_name.setText(item.getText());
                    view.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // Price items go under "searchConfigPrice", house-type items under
                            // "searchConfigHsize" and the banner's feature item under
                            // "searchConfigFeature", all sent to the same list activity.
                            bundle.putSerializable("searchConfigPrice", item);
                            startActivity2(NewHouseListActivity.class, bundle);
                        }
                    });
                    filterHolder.priceLayout.addView(view);
                }

                int houseTypeListSize = houseTypeList.size() > 5 ? 5
                        : houseTypeList.size();
                for (int i = 0; i < houseTypeListSize; i++) {
                    final SearchConfigItem item = houseTypeList.get(i);
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_new_house_main_classify, null, false);
                    view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                    ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
                    TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                    iv_pic.setVisibility(View.GONE);
                    tv_name.setText(item.getText());
                    view.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(
                                    "searchConfigHsize", item);
                            startActivity2(NewHouseListActivity.class, bundle);
                        }
                    });
                    filterHolder.houseTypeLayout.addView(view);
                }

                // The third row comes from indexData, not from the config, and has no cap, so
                // however many menu entries there are, they share the row width.
                List<NewHouseIndexEntity.FangMenuListEntity> fangMenuList = null != indexData ? indexData.getFangMenuList() : null;

                if (null != fangMenuList && !fangMenuList.isEmpty()) {
                    for (int i = 0; i < fangMenuList.size(); i++) {
                        final NewHouseIndexEntity.FangMenuListEntity item = fangMenuList.get(i);
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_new_house_main_classify, null, false);
                        view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                        ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
                        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                        iv_pic.setVisibility(View.GONE);
                        tv_name.setText(item.getFangMenuName());
                        view.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info", item);
                                startActivity2(NewHouseFiltrateActivity.class, bundle);
                            }
                        });
                        filterHolder.featureLayout.addView(view);
                    }
                }
            }


            //初始化收藏的楼盘列表
            filterHolder.collectMyLayout.removeAllViews();

            //如果索引的Entity为空，或者收藏楼盘列表为空，则把列表隐藏
            if (null != indexData && null != indexData.getCollectFangList()) {

                // At most four collected houses are shown; the "more" text appears only when there
                // are more than four.
                final List<NewHouseIndexEntity.CollectFangListEntity> collectFangList = indexData.getCollectFangList();

                if (null != collectFangList && !collectFangList.isEmpty()) {
                    filterHolder.collectMyLayout.setVisibility(View.VISIBLE);
                    filterHolder.collectMoreLayout.setVisibility(View.VISIBLE);
                    filterHolder.moreText.setVisibility(collectFangList
                            .size() > 4 ? View.VISIBLE : View.GONE);
                    filterHolder.collectLine.setVisibility(View.VISIBLE);
                    int collectFangListSize = collectFangList.size() > 4 ? 4
                            : collectFangList.size();
                    for (int i = 0; i < collectFangListSize; i++) {
                        final NewHouseIndexEntity.CollectFangListEntity collectFangListEntity = collectFangList
                                .get(i);
                        View view = LayoutInflater.from(getActivity())
                                .inflate(R.layout.item_new_house_main_collect, null, false);
                        // Four tiles share the screen width minus 54 dp. With a 1080-pixel screen
                        // where 54 dp is 162 pixels, each tile is (1080 − 162) / 4 = 229 pixels
                        // wide and its image 229 × 0.75 = 171 pixels tall.
                        int viewWidth = (SeeHouseApplication.screenWidth - DensityUtil.dip2px(getActivity(), 54)) / 4;
                        view.setLayoutParams(new LinearLayout.LayoutParams(viewWidth,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                        ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
                        iv_pic.setLayoutParams(new LinearLayout.LayoutParams(viewWidth,
                                (int) (viewWidth * 0.75)));
                        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                        ImageLoader.load(iv_pic, collectFangListEntity
                                .getFangImg());
                        tv_name.setText(collectFangListEntity.getFangName());
                        view.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("houseId",
                                        collectFangListEntity.getFangId());
                                // Opened for a result with code 1011; a RESULT_OK return reloads
                                // the index through onActivityResult.
                                startActivityForResult2(
                                        NewHouseDetailActivity.class, 1011,
                                        bundle);
                            }
                        });
                        filterHolder.collectMyLayout.addView(view);
                        // The listener for the "more" row is set only past four entries, so with
                        // four or fewer the visible row gets no new listener; setting it on each
                        // pass of the loop just replaces it with an equal one.
                        if (collectFangList.size() > 4) {
                            filterHolder.collectMoreLayout
                                    .setOnClickListener(new OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString(
                                                    "fromType", "houseTag");
                                            startActivity2(MyCollectActivity.class, bundle);
                                        }
                                    });
                        }
                    }
                } else {
                    // An empty collected list hides the block the same way a missing list does.
                    filterHolder.collectMyLayout.setVisibility(View.GONE);
                    filterHolder.collectMoreLayout.setVisibility(View.GONE);
                    filterHolder.collectLine.setVisibility(View.GONE);
                }
            } else {
                filterHolder.collectMyLayout.setVisibility(View.GONE);
                filterHolder.collectMoreLayout.setVisibility(View.GONE);
                filterHolder.collectLine.setVisibility(View.GONE);
            }

        }

        private class FilterHolder extends RecyclerView.ViewHolder {
            private LinearLayout priceLayout;
            private LinearLayout houseTypeLayout;
            private LinearLayout featureLayout;
            private LinearLayout collectMoreLayout;
            private LinearLayout collectMyLayout;
            private TextView moreText;
            private View collectLine;

            public FilterHolder(View itemView) {
                super(itemView);

                priceLayout = (LinearLayout) itemView.findViewById(R.id.ly_price);
                houseTypeLayout = (LinearLayout) itemView.findViewById(R.id.ly_house_type);
                featureLayout = (LinearLayout) itemView.findViewById(R.id.ly_feature);
                collectMoreLayout = (LinearLayout) itemView.findViewById(R.id.ly_collect_more);
                collectMyLayout = (LinearLayout) itemView.findViewById(R.id.ly_collect_my);
                moreText = (TextView) itemView.findViewById(R.id.tv_more);
                collectLine = itemView.findViewById(R.id.view_collect_line);

            }
        }
    }

    /**
     * 新盘列表
     */
    class ListSection extends me.yokeyword.indexablerv.IndexableHeaderAdapter {
        /**
         * View type for the list section, distinct from the banner and filter types.
         */
        private static final int VIEW_TYPE_LIST = 3;

        public ListSection(String header, String footer, List tags) {
            super(header, footer, tags);
        }

        @Override
        public int getItemViewType() {
            return VIEW_TYPE_LIST;
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_new_house_main, parent, false);
            return new ListHolder(view);
        }

        /**
         * Nothing is bound, so the row shows its inflated layout as it is.
         */
        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object originalObject) {
        }

        private class ListHolder extends RecyclerView.ViewHolder {

            public ListHolder(View itemView) {
                super(itemView);
            }
        }
    }


}
