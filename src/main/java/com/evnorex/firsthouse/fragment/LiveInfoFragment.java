/*
 * Shows the details of one live event identified by newsId. A single request, loadInfo, fills a
 * header with title, status badge, start time, address, time and flow text, plus an optional
 * sign-up image that opens a web page. It also fills a list of recommended houses, and each item
 * opens that house's detail screen. loadInfo runs from onActivityCreated and again from the error
 * view's retry button, with a loading view shown before each run.
 */
package com.evnorex.firsthouse.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.WebViewActivity;
import com.evnorex.firsthouse.activity.newhousedetail.NewHouseDetailActivity;
import com.evnorex.firsthouse.adapter.NewHouseListAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.ParamKeys;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration;
import com.evnorex.firsthouse.entity.LiveInfo;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.DateUtils2;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.DrawableFactory;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class LiveInfoFragment extends BaseFragment {


    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;

    @BindView(R.id.ll_liveInfoHeader)
    LinearLayout llLiveInfoHeader;

    @BindView(R.id.tv_liveTitle)
    TextView tvLiveTitle;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.tv_startTime)
    TextView tvStartTime;

    @BindView(R.id.tv_actionAddress)
    TextView tvActionAddress;

    @BindView(R.id.tv_actionTime)
    TextView tvActionTime;

    @BindView(R.id.tv_actionFlow)
    TextView tvActionFlow;

    @BindView(R.id.iv_signUpEntry)
    ImageView ivSignUpEntry;

    @BindView(R.id.tv_title)
    TextView tvListTitle;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private NewHouseListAdapter adapter;


    /**
     * newsId is the request parameter for loadInfo; name becomes the tab title through
     * getPageTitle2.
     */
    public static LiveInfoFragment newInstance(String newsId,String name) {
        Bundle args = new Bundle();
        args.putString("newsId", newsId);
        args.putString("name",name);
        LiveInfoFragment fragment = new LiveInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getPageTitle2() {
        // The default title applies only when "name" is absent or null.
        return getArguments().getString("name","详情");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_info, container, false);
        ButterKnife.bind(this, view);

        // Auto-measure with nested scrolling turned off makes the list size itself to its content
        // and not take part in nested scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(getActivity())
                .color(Color.parseColor("#E5E5E5"))
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.margin15,R.dimen.margin15)
                .build());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new NewHouseListAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes the adapter's data. Each item is a HouseListItem whose
                // house_id is passed on as "houseId".
                bundle.putString("houseId",adapter.getData().get(position).getHouse_id());
                startActivity2(NewHouseDetailActivity.class,bundle);
            }
        });
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        progressActivity.showLoading(DensityUtil.dipToPx(getActivity(), 100.0F));
        loadInfo();
    }

    public void loadInfo() {
        final int placeholderSize = DensityUtil.dipToPx(getActivity(), 100.0F);
        // The request is tagged with this fragment so OkGo can cancel it by that tag.
        OkGo.post(ApiConfig.liveInfoUrl())
                .tag(this)
                .params("newsId", getArguments().getString("newsId"))
                .execute(new ApiCallback<BaseResponse<LiveInfo>>() {
            @Override
            public void onSuccess(BaseResponse<LiveInfo> response, Call call, Response rawResponse) {
                progressActivity.showContent();
                final LiveInfo data = response.data;
                // The header is made visible only after data arrives, so it stays hidden while
                // loading or after an error.
                llLiveInfoHeader.setVisibility(View.VISIBLE);
                tvLiveTitle.setText(data.getLiveTitle());
                tvStatus.setTextColor(Color.WHITE);
                // Any status other than 1 or 2 falls into the not-started branch, with a blue
                // badge.
                if (data.getLiveStatus() == 2) {// 直播结束
                    tvStatus.setText("直播结束");
                    tvStatus.setBackground(DrawableFactory.newShapeBuilder()
                            .setCornerRadius(8)//圆角角度
                            .setSolidColor(Color.parseColor("#CCCCCC"))
                            .build());
                } else if (data.getLiveStatus() == 1) {// 直播中
                    tvStatus.setText("直播中");
                    tvStatus.setBackground(DrawableFactory.newShapeBuilder()
                            .setCornerRadius(8)
                            .setSolidColor(Color.parseColor("#FF5858"))
                            .build());
                } else {// 直播未开始
                    tvStatus.setText("未开始");
                    tvStatus.setBackground(DrawableFactory.newShapeBuilder()
                            .setCornerRadius(8)
                            .setSolidColor(Color.parseColor("#35A7FF"))
                            .build());
                }
                // The same start-time value feeds two lines: a minute-precision start line and the
                // event-time line from DateUtils2.formatTimestamp.
                tvStartTime.setText(String.format("%s 开始", DateUtils2.toMinuteStringFromString(data.getLiveStartTime())));
                tvActionAddress.setText(String.format("活动地址：%s", data.getLiveAddress()));
                tvActionTime.setText(String.format("活动时间：%s", DateUtils2.formatTimestamp(data.getLiveStartTime())));
                tvActionFlow.setText(String.format("活动流程：\n%s", data.getLiveFlow()));
                // A null or empty sign-up URL hides the image. Otherwise the same URL is both the
                // image source and the page opened in WebViewActivity.
                if (!TextUtils.isEmpty(data.getSignUpUrl())) {
                    ivSignUpEntry.setVisibility(View.VISIBLE);
                    ImageLoader.loadWithPlaceholder(ivSignUpEntry, data.getSignUpUrl(), R.mipmap.placehold_fisthouse_large);
                    ivSignUpEntry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString(ParamKeys.webUrl, data.getSignUpUrl());
                            startActivity2(WebViewActivity.class, bundle);
                        }
                    });
                } else {
                    ivSignUpEntry.setVisibility(View.GONE);
                }
                // Hides or shows the title's parent view, so the whole list-title row goes with an
                // empty recommendation list.
                if (data.getRecommendHouse().isEmpty()) {
                    ((View) tvListTitle.getParent()).setVisibility(View.GONE);
                } else {
                    ((View) tvListTitle.getParent()).setVisibility(View.VISIBLE);
                    tvListTitle.setText("播主推荐");
                    // setNewData replaces any earlier items, so the position passed to the click
                    // handler indexes this list.
                    adapter.setNewData(data.getRecommendHouse());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On failure the error view's button shows the loading view again and repeats
                // loadInfo with the same newsId.
                progressActivity.showError(placeholderSize, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        progressActivity.showLoading(placeholderSize);
                        loadInfo();
                    }
                });
            }
        });

    }

}
