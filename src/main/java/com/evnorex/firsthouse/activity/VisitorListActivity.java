/*
 * Shows the viewing records for one listing, identified by the "fangid" intent extra, in a paged
 * RecyclerView. initView wires the swipe refresh and the adapter's load-more callbacks to this
 * activity and then starts a refresh. onRefresh requests the first page with lastId "0". The
 * response either replaces the list (first page) or appends to it, and a header carrying the guide
 * count is rebuilt. Errors mark load-more as failed and show an error view whose click triggers
 * onRefresh again.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.VisitorDetailAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.recyclerView.BaseRecyclerViewActivity;
import com.evnorex.firsthouse.entity.VistorDetailEntity;
import com.evnorex.firsthouse.views.AutoSwipeRefreshLayout;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 看房记录
 */
public class VisitorListActivity extends BaseRecyclerViewActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.common_swipe_refresh_layout)
    AutoSwipeRefreshLayout commonSwipeRefreshLayout;
    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.cardView_pic)
    CardView cardViewPic;
    @BindView(R.id.ly_guide)
    LinearLayout lyGuide;
    @BindView(R.id.vs_help)
    LinearLayout vsHelp;


    /**
     * Created in initAdapter; every request callback uses it, so it must exist before any load
     * starts.
     */
    private VisitorDetailAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visitor_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * The adapter is set up before the refresh listener and autoRefresh, so a refresh that starts
     * at once finds the adapter ready.
     */
    private void initView() {
        setToolbarTitle("看房记录");
        toolbar.setOnMenuItemClickListener(this);
        initAdapter();
        commonSwipeRefreshLayout.setOnRefreshListener(this);
        commonSwipeRefreshLayout.autoRefresh();
    }

    private void initAdapter() {
        adapter = new VisitorDetailAdapter();
        adapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 加载看房记录
     *
     * @param lastId
     */
    public void loadVisitorList(final String lastId) {
        // Switches back to the content view first, so an earlier error or empty screen clears when
        // a new request starts.
        progressActivity.showContent();
        String url = ApiConfig.guideListUrl();
        Map<String, String> params = new HashMap<>();
        // The listing id comes from the launching intent; a missing extra is sent as a null
        // parameter value.
        params.put("fangid", getIntent().getStringExtra("fangid"));
        params.put("lastId", lastId);

        // Tagging with the activity lets OkGo cancel requests by this tag.
        OkGo.post(url)
                .tag(this)
                .params(params)
                .execute(new ApiCallback<BaseResponse<VistorDetailEntity>>() {

                    @Override
                    public void onSuccess(BaseResponse<VistorDetailEntity> response, Call call, Response rawResponse) {
                        handleResponse(response, call, rawResponse);
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        //错误点击重新加载
                        adapter.loadMoreFail();
                        // The error view's click handler is the OnReloadListener field declared
                        // just below in this callback.
                        progressActivity.showError(OnReloadListener);

                    }

                    //点击重新加载
                    protected View.OnClickListener OnReloadListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reload goes through onRefresh, which disables load-more and requests
                            // the first page with lastId "0".
                            VisitorListActivity.this.onRefresh();
                            //将下拉刷新动画置为true
                            VisitorListActivity.this.commonSwipeRefreshLayout.setRefreshing(true);
                        }
                    };

                    // Runs after both success and failure, so refreshing stops and load-more and
                    // the swipe gesture are re-enabled either way.
                    @Override
                    public void onAfter(BaseResponse<VistorDetailEntity> response, Exception e) {
                        super.onAfter(response, e);
                        commonSwipeRefreshLayout.setRefreshing(false);
                        adapter.setEnableLoadMore(true);
                        commonSwipeRefreshLayout.setEnabled(true);
                    }

                    public void handleResponse(BaseResponse<VistorDetailEntity> data, Call call, Response rawResponse) {
                        commonSwipeRefreshLayout.setRefreshing(false);

                        // "0" marks the first page, whose data replaces the list and scrolls to
                        // the top; any other lastId appends the page to the existing rows.
                        if (lastId.equals("0")) {
                            recyclerView.smoothScrollToPosition(0);
                            // guideCount arrives as a string and is trimmed before parsing; a
                            // blank or non-numeric value makes Integer.valueOf throw
                            // NumberFormatException.
                            if (Integer.valueOf(data.data.getGuideCount().trim()) > 0) {
                                adapter.setNewData(data.data.getPageList());
                            } else {
                                progressActivity.showEmpty();
                            }

                        } else {
                            if (Integer.valueOf(data.data.getGuideCount().trim()) > 0) {
                                adapter.addData(data.data.getPageList());
                            } else {
                                progressActivity.showEmpty();
                            }

                        }
                        // The header is always removed, then added back only when data exists, so
                        // the list holds at most one header, built from the latest response.
                        adapter.removeAllHeaderView();
                        adapter.loadMoreComplete();
                        // pageMore 0 means no further pages, so the adapter stops asking for more.
                        if (data.data.getPageMore() == 0) {
                            adapter.loadMoreEnd();
                        }
                        // Checks the adapter's whole list, not just this page, so an empty later
                        // page leaves the header in place while rows remain.
                        if (adapter.getData().isEmpty()) {
                            progressActivity.showEmpty();
                        } else {
                            adapter.addHeaderView(createHeaderView(data.data));
                        }
                    }
                });
    }

    /**
     * 自定义头部
     *
     * @param data
     * @return
     */
    private View createHeaderView(VistorDetailEntity data) {
        // Inflated fresh on every response and shows guideCount as the server sent it, without
        // trimming.
        View headView = View.inflate(this, R.layout.vistor_head_view, null);
        TextView tv_guest_count = (TextView) headView.findViewById(R.id.tv_guest_count);
        tv_guest_count.setText(data.getGuideCount()+"");
        return headView;
    }

    @Override
    public void onLoadMoreRequested() {
    }

    /**
     * Load-more is disabled during a full refresh so a paging request cannot run alongside it;
     * onAfter enables it again.
     */
    @Override
    public void onRefresh() {
        adapter.setEnableLoadMore(false);
        commonSwipeRefreshLayout.setRefreshing(true);
        loadVisitorList("0");
    }



    //打开房源详情
    public void openHouseResourceDetail() {
        Bundle args = new Bundle();
        // The same listing id is forwarded under the key "esfid" that HouseResourceDetailActivity
        // reads.
        args.putString("esfid", getIntent().getStringExtra("fangid"));
        openActivity(HouseResourceDetailActivity.class, args);
    }
}
