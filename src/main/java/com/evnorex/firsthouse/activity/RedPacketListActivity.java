/*
 * Shows the user's red packets in a paged list, loaded by POST requests tagged with this activity.
 * A refresh (onRefresh) asks for lastId "0", which replaces the rows and updates the ad title.
 * Scrolling to the end (onLoadMore) asks for the page after the last row's id. Each onResume
 * fetches a packet count and forces a refresh when it differs from lastCount. Tapping a status-1
 * row opens its house detail, and a RESULT_OK from that screen reloads the list. Long-pressing a
 * row whose status is not 2 asks for confirmation, then deletes it on the server and removes the
 * row.
 */
package com.evnorex.firsthouse.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.newhousedetail.NewHouseDetailActivity;
import com.evnorex.firsthouse.adapter.RedPacketAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.ParamKeys;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseNoDataResponse;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.RedPacketListEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.views.AutoLoadListView;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.evnorex.firsthouse.views.loading.LoadingFooter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;

import okhttp3.Call;

/**
 *    desc   : 我的红包列表
 */

public class RedPacketListActivity extends BaseActivity implements AutoLoadListView.OnLoadMoreListener,OnRefreshListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.tv_adTitle)
    TextView tvAdTitle;
    @BindView(R.id.common_swipe_refresh_list_view)
    AutoLoadListView listView;
    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the shown rows; onLoadMore reads the last row's id from it and deleteRedPacket removes
     * rows by index.
     */
    private RedPacketAdapter adapter;
    /**
     * Last count seen from the count endpoint. It starts at 0, so if the first count is also 0,
     * onResume does not call refreshLayout.autoRefresh().
     */
    private int lastCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_packet_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // autoRefresh ends in onRefresh, which loads the first page; onResume then also checks the
        // count, so an extra refresh can follow (first count 3 differs from the initial 0).
        refreshLayout.autoRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true for any item, but only the help item opens the packet-rules page in
        // WebViewActivity.
        switch (item.getItemId()) {
            case R.id.action_red_packet_help:
                Bundle bundle = new Bundle();
                bundle.putString(ParamKeys.webUrl, ApiConfig.hongbaoRulesUrl());
                openActivity(WebViewActivity.class, bundle);
                break;
        }

        return true;
    }

    private void initView() {
        setToolbarTitle("我的红包");

        adapter = new RedPacketAdapter(this);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        // The layout's own load-more is off because paging is driven by the list's
        // OnLoadMoreListener instead.
        refreshLayout.setEnableLoadmore(false);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only status 1 rows open a detail; request code 1011 is the one onActivityResult
                // matches to trigger a reload.
                if (adapter.getItem(position).getStatus() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("houseId", adapter.getItem(position).getHouse_id());
                    openActivityForResult(NewHouseDetailActivity.class, 1011, bundle);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Status 2 rows offer no delete; returning true for every row consumes the long
                // press so no item click follows it.
                if (adapter.getItem(position).getStatus() != 2) {
                    myDialog.show(RedPacketListActivity.this, null, "您确定要删除该红包吗？", true, false, new MyDialog.OnButtonClickListener() {
                        @Override
                        public void onClick(View view, int actionId) {
                            myDialog.dismissDialog();
                            // Only actionId 1 counts as confirmation; any other button just closes
                            // the dialog.
                            if (actionId == 1) {
                                deleteRedPacket(position);
                            }
                        }
                    });
                }
                return true;
            }
        });
    }

    /**
     * Sends the row's getid as "getId" and, on success, removes the row at the position captured
     * when the long press happened.
     */
    private void deleteRedPacket(final int position) {
        PostRequest request = OkGo.<BaseResponse<BaseNoDataResponse>>post(ApiConfig.hongbaoDelUrl())
                .tag(this)
                .params("getId", adapter.getItems().get(position).getGetid());
        request.execute(new LoadingCallback<BaseResponse<BaseNoDataResponse>>(this) {

            @Override
            public void onSuccess(BaseResponse<BaseNoDataResponse> response, Call call, okhttp3.Response rawResponse) {
                adapter.removeItem(position);
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                showToast(e.getMessage());
            }
        });
    }

    /**
     * lastId "0" asks for the first page; any other value is the getid of the last row already
     * shown.
     */
    private void loadPage(final String lastId) {
        PostRequest request = OkGo.<BaseResponse<RedPacketListEntity>>post(ApiConfig.myHongbaoUrl())
                .tag(this)
                .params("lastId", lastId,new boolean[0]);
        request.execute(new ApiCallback<BaseResponse<RedPacketListEntity>>() {
            @Override
            public void onSuccess(BaseResponse<RedPacketListEntity> response, Call call, okhttp3.Response rawResponse) {
                // The response can arrive after the activity is destroyed, so the views are only
                // touched while it is alive.
                if(!isDestroyed()) {
                    RedPacketListEntity data = response.data;
                    // Only the first page clears old rows and decides whether the ad title shows;
                    // later pages just append.
                    if (lastId.equals("0")) {
                        adapter.clearItems();

                        if (data.getTitle().isShow()) {
                            tvAdTitle.setVisibility(View.VISIBLE);
                            tvAdTitle.setText(data.getTitle().getInfo().getText());
                        } else {
                            tvAdTitle.setVisibility(View.GONE);
                        }
                    }

                    adapter.appendItems(response.data.getPageList());

                    // pageMore 0 marks the end of the list in the footer; any other value leaves
                    // it Idle so more can load.
                    if (response.data.getPageMore() == 0) {
                        listView.setState(LoadingFooter.FooterState.TheEnd);
                    } else {
                        listView.setState(LoadingFooter.FooterState.Idle);
                    }

                    // Emptiness is checked after appending, so a first page with no rows shows the
                    // empty picture and message.
                    if (adapter.isEmpty()) {
                        Drawable drawable = ContextCompat.getDrawable(RedPacketListActivity.this, R.mipmap.empty_redpacket);
                        progressActivity.showEmpty(drawable, "您还没有领取任何红包呢！");
                    } else {
                        progressActivity.showContent();
                    }
                }
            }

            @Override
            public void onAfter(BaseResponse<RedPacketListEntity> response,  Exception e) {
                super.onAfter(response,e);
                // Placed in onAfter so refreshLayout.finishRefresh() runs whether the request succeeded or
                // failed.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);

                // The footer goes back to Idle so a later scroll or the retry can load again.
                listView.setState(LoadingFooter.FooterState.Idle);
                progressActivity.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry restarts through refreshLayout.autoRefresh() when nothing is loaded.
                        // Otherwise it asks for the page after the last shown item.
                        if (adapter.isEmpty()) {
                            refreshLayout.autoRefresh();
                        } else {
                            onLoadMore();
                        }
                    }
                });
            }
        });
    }

    @OnClick(R.id.tv_adTitle)
    public void onAdTitleClick(View clickedView) {
        Bundle bundle = new Bundle();
        bundle.putString(ParamKeys.webUrl, userManager.getRedPacketUrl());
        openActivity(WebViewActivity.class, bundle);
    }

    @Override
    public void onLoadMore() {
        // Needs at least one row, because index getCount() - 1 is read; with 20 rows the id of row
        // 19 is sent.
        loadPage(adapter.getItems()
                .get(adapter.getCount() - 1).getGetid());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to UMShareAPI before this screen looks at its own request
        // code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1011:
                // A detail screen that returns RESULT_OK makes the list reload from the first
                // page.
                if (resultCode == RESULT_OK) {
                    refreshLayout.autoRefresh();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count is checked on every resume, including the first one right after onCreate.
        loadRedPacketCount();
    }

    private void loadRedPacketCount() {
        PostRequest request = OkGo.<BaseResponse<Integer>>post(ApiConfig.hongbaoCountUrl())
                .tag(this);
        request.execute(new ApiCallback<BaseResponse<Integer>>() {
            @Override
            public void onSuccess(BaseResponse<Integer> response, Call call, okhttp3.Response rawResponse) {
                // Refreshes only on a change: lastCount 0 and count 2 gives a refresh and stores
                // 2; a later resume that gets 2 again does nothing.
                if (lastCount != response.data) {
                    refreshLayout.autoRefresh();
                    lastCount = response.data;
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                showToast(e.getMessage());
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // "0" restarts paging from the first page, and the list scrolls back to the top.
        loadPage("0");
        listView.setSelection(0);
    }


}
