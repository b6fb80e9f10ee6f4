/*
 * Screen listing one developer's houses: it reads a serialized DeveloperLetterListEntity from the
 * extras, shows that developer's name and logo, and posts the developer id to the brand house list
 * endpoint. The reply fills DevelopersHouseAdapter, while ProgressActivity switches between the
 * loading, error-with-retry, empty and content states. Tapping a house opens
 * NewHouseDetailActivity with that house's house_id. Tapping the developer header opens
 * WebViewActivity with the brand URL, but only after a successful reply has installed that
 * listener.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.newhousedetail.NewHouseDetailActivity;
import com.evnorex.firsthouse.adapter.DevelopersHouseAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.ParamKeys;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration;
import com.evnorex.firsthouse.entity.DeveloperLetterListEntity;
import com.evnorex.firsthouse.entity.DevelopersHouseList;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.DiskCache;
import com.evnorex.firsthouse.util.FullyLinearLayoutManager;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class DevelopersHouseListActivity extends BaseActivity {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ly_developers)
    LinearLayout lyDevelopers;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    private DevelopersHouseAdapter adapter;


    /**
     * If the constructor throws IOException, the stack trace is printed and the field stays null.
     */
    private DiskCache cache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_developers_house_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        try {
            cache = new DiskCache(SeeHouseApplication.appContext);
        } catch (IOException e) {
            e.printStackTrace();
        }
        setTitleText("品牌楼盘");
        // The state view is at least the screen height minus 120dp converted to pixels, so the
        // loading, error and empty views still fill the area below the header.
        progressActivity.setMinimumHeight(SeeHouseApplication.screenHeight - DensityUtil.dip2px(this, 120.0F));
        // Assumes the extras carry a DeveloperLetterListEntity under "info"; its developer id
        // drives the request.
        DeveloperLetterListEntity info = (DeveloperLetterListEntity) getIntent().getExtras().getSerializable("info");
        tvName.setText(info.getName());
        ImageLoader.load(ivLogo, info.getLogoUrl());
        adapter = new DevelopersHouseAdapter();
        adapter.setEnableLoadMore(false);
        // Nested scrolling is turned off so the list moves with the surrounding NestedScrollView
        // instead of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.bg_f8f8f8))
                .sizeResId(R.dimen.divider_height)
                .build());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The outer field is named explicitly because the listener's adapter parameter
                // shadows it.
                bundle.putString("houseId", DevelopersHouseListActivity.this.adapter.getItem(position).getHouse_id());
                openActivityWithExtras(NewHouseDetailActivity.class, bundle);
            }
        });

        // The first load starts only after the adapter and its click listener are in place.
        loadDeveloperHouses(info.getDeveloperId());
    }

    /**
     * developerId is final so the retry listener on the error view can send the same id again.
     */
    private void loadDeveloperHouses(final String developerId) {
        OkGo.<BaseResponse<DevelopersHouseList>>post(ApiConfig.brandHouseListUrl()).tag(this)
                .params("developerId",developerId)
                .execute(new ApiCallback<BaseResponse<DevelopersHouseList>>() {
                    @Override
                    public void onSuccess(BaseResponse<DevelopersHouseList> developersHouseListBaseResponse, Call call, Response response) {
                        handleResponse(developersHouseListBaseResponse, call, response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The error view's retry calls this method again, which shows the loading
                        // state once more through onBefore.
                        progressActivity.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadDeveloperHouses(developerId);
                            }
                        });
                    }

                    public void handleResponse(final BaseResponse<DevelopersHouseList> response, Call call, Response rawResponse) {

                        // setNewData replaces any earlier list instead of appending, and load more
                        // stays off, so one reply holds the whole list.
                        adapter.setNewData(response.data.getNewFangList());
                        // The listener captures this reply, so every later reply replaces it with
                        // its own brand URL.
                        lyDevelopers.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString(ParamKeys.webUrl,response.data.getBrandUrl());
                                bundle.putBoolean("isNeedMenu",false);
                                openActivityWithExtras(WebViewActivity.class,bundle);
                            }
                        });
                        // Checked after the replacement, so an empty list from the server shows
                        // the empty state instead of a blank list.
                        if (adapter.getData().isEmpty()) {
                            progressActivity.showEmpty();
                        } else {
                            progressActivity.showContent();
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressActivity.showLoading();
                    }
                });

    }
}
