/*
 * Lists the listings the user has collected, paged by collect id, and lets a long press cancel
 * one. resetState builds a fresh adapter with this fragment as its listener. A refresh scrolls to
 * the top and reloads from cursor "0", and load-more sends the last row's collectid. A tap opens
 * the detail screen for a result, and a RESULT_OK return triggers a refresh so changes made there
 * appear here. Cancelling goes through RequestUtil.postCollect and removes the row only on a
 * successful result.
 */
package com.evnorex.firsthouse.activity.mycollect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.HouseResourceDetailActivity;
import com.evnorex.firsthouse.adapter.SecondHandHouseAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.CollectResult;
import com.evnorex.firsthouse.entity.SecondHandHouseEntity;
import com.evnorex.firsthouse.entity.SecondHandHouseItem;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.RequestUtil;
import com.evnorex.firsthouse.views.LoadMoreFooter;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;


import okhttp3.Call;
import okhttp3.Response;

public class SecondHandCollectFragment extends CollectFragment {

    private SecondHandHouseAdapter adapter;


    @Override
    public void resetState() {
        adapter = new SecondHandHouseAdapter();
        // This fragment is passed for both listener types.
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooter());
        recyclerView.setAdapter(adapter);
    }

    public void loadList(final String lastId) {
        // The content view is shown before each request, which clears a previous empty or error
        // page. A successful load with rows relies on this, since the success path does not switch
        // back to content itself.
        progressActivity.showContent();
        OkGo.post(ApiConfig.myCollectHouseUrl())
                .tag(this)
                .params("lastId", lastId)
                .execute(new ApiCallback<BaseResponse<SecondHandHouseEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<SecondHandHouseEntity> response, Call call, Response rawResponse) {
                        // "0" marks the first page and replaces the data; any other cursor
                        // appends.
                        if (lastId.equals("0")) {
                            adapter.setNewData(response.data.getPageList());
                        } else {
                            adapter.addData(response.data.getPageList());
                        }
                        // A pageMore of 0 ends paging; otherwise load-more stays armed for the
                        // next page.
                        if (response.data.getPageMore() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }

                        if (adapter.getData().isEmpty()) {
                            progressActivity.showEmpty(ContextCompat.getDrawable(getActivity(), R.mipmap.empty_fav), "您还没有收藏任何内容");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // An empty list gets the error page, whose retry triggers a refresh. A
                        // non-empty list keeps its rows, and only the footer shows the failure.
                        if (adapter.getData().isEmpty()) {
                            progressActivity.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    refreshLayout.autoRefresh(0);
                                }
                            });
                        } else {
                            progressActivity.showContent();
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onAfter(BaseResponse<SecondHandHouseEntity> body, Exception e) {
                        super.onAfter(body, e);
                        // 刷新完成
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    protected void loadPage(final int position) {
        final SecondHandHouseItem item = adapter.getItem(position);
        // The item is captured before the request, so the removal below targets that listing even
        // if positions shift meanwhile. A failed result shows the returned message and leaves the
        // row in place.
        RequestUtil.postCollect("2", item.getEsfid(), "cancel", new rx.functions.Action1<CollectResult>() {
            @Override
            public void call(CollectResult event) {
                if (event.isSuccess()) {
                    int index = adapter.getData().indexOf(item);
                    if (index >= 0) {
                        adapter.remove(index);
                    }
                    if (adapter.getData().isEmpty()) {
                        progressActivity.showEmpty(ContextCompat.getDrawable(getActivity(), R.mipmap.empty_fav), "您还没有收藏任何内容");
                    }
                } else {
                    showToast(event.getResultMsg());
                }
            }
        });
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Scrolling to the top first keeps the view at the start of the list that is about to be
        // replaced.
        recyclerView.scrollToPosition(0);
        loadList("0");
    }


    @Override
    public void onLoadMoreRequested() {
        // The cursor is the collect record's id, not the listing's esfid: a last row with
        // collectid "88" sends lastId "88".
        loadList(adapter.getItem(adapter.getData().size() - 1).getCollectid());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("esfid", this.adapter.getItem(position).getEsfid());
        // Started for a result with request code 1006. onActivityResult below refreshes on
        // RESULT_OK without checking that code.
        startActivityForResult2(HouseResourceDetailActivity.class, 1006, bundle);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        loadingDialog.show(activity2, null, "取消该关注？", true, false, new MyDialog.OnButtonClickListener() {
            @Override
            public void onClick(View view, int which) {
                loadingDialog.dismissDialog();
                if (which == 1) {
                    loadPage(position);
                }
            }
        });
        return true;
    }

    /*刷新结果*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // autoRefresh(0) starts a refresh with no delay, which reloads from the first page through
        // onRefresh.
        if (resultCode == Activity.RESULT_OK) {
            /*刷新收藏列表*/
            refreshLayout.autoRefresh(0);
        }
    }
}
