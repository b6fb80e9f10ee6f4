/*
 * Lists the questions the user has collected, page by page, and lets a long press remove one.
 * resetState builds a fresh adapter and registers this fragment as its load-more, click and
 * long-click listener. A refresh loads from cursor "0", and load-more sends the last loaded askId
 * as the next cursor. Each response replaces or extends the adapter data and switches the progress
 * view between content, empty and error. Removal posts the askId to the collect-ask endpoint and
 * drops the row on success.
 */
package com.evnorex.firsthouse.activity.mycollect;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.myqa.QuestionDetailActivity;
import com.evnorex.firsthouse.adapter.AnswerCenterAdapter2;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.AnswerCenterList;
import com.evnorex.firsthouse.entity.AnswerCenterListEntity;
import com.evnorex.firsthouse.entity.ResultEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.views.LoadMoreFooter;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class QuestionCollectFragment extends CollectFragment {

    private AnswerCenterAdapter2 adapter;

    @Override
    public void resetState() {
        adapter = new AnswerCenterAdapter2();
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooter());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }

    /**
     * A lastId of "0" means the first page, so the data is replaced; any other cursor appends.
     */
    private void loadList(final String lastId) {
        OkGo.post(ApiConfig.myCollectAskListUrl()).tag(this)
                .params("lastId", lastId)
                .execute(new ApiCallback<BaseResponse<AnswerCenterListEntity>>() {
                    // onAfter runs once the request ends, after success or error, so the refresh
                    // indicator stops either way.
                    public void onAfter(BaseResponse<AnswerCenterListEntity> body, Exception e) {
                        super.onAfter(body, e);
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(BaseResponse<AnswerCenterListEntity> response, Call call, Response rawResponse) {
                        if (lastId.equals("0")) {
                            adapter.setNewData(response.data.getPageList());
                        } else {
                            adapter.addData(response.data.getPageList());
                        }
                        // A pageMore of 0 tells the adapter there are no further pages; any other
                        // value re-arms load-more for the next scroll to the bottom.
                        if (response.data.getPageMore() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }

                        if (adapter.getData().isEmpty()) {
                            progressActivity.showEmpty(ContextCompat.getDrawable(getActivity(), R.mipmap.empty_fav), "您还没有收藏任何内容");
                        } else {
                            progressActivity.showContent();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // With nothing shown, the error page takes over and its retry starts a
                        // refresh. With rows already shown, the list stays and only the load-more
                        // footer reports the failure.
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
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The parameter shadows the field, so this.adapter is used to read the typed item.
        bundle.putString("askId", this.adapter.getData().get(position).getAskId());
        startActivity2(QuestionDetailActivity.class, bundle);

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        // Button 1 confirms, and loadPage then runs with the position captured at long-press time.
        // Returning true consumes the long press, so no click follows.
        loadingDialog.show(activity2, null, "取消该收藏？", true, false, new MyDialog.OnButtonClickListener() {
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


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadList("0");
    }


    @Override
    public void onLoadMoreRequested() {
        List<AnswerCenterList> list = adapter.getData();
        // Cursor paging: if the last loaded askId is "57", the next request sends lastId "57".
        loadList(list.get(list.size() - 1).getAskId());
    }


    @Override
    protected void loadPage(final int position) {
        final AnswerCenterList item = adapter.getData().get(position);
        // Posts the captured item's askId to the collect-ask endpoint; the row is removed from the
        // list only after a successful response.
        OkGo.post(ApiConfig.collectAskUrl()).tag(QuestionCollectFragment.this)
                .params("askId", item.getAskId())
                .execute(new ApiCallback<BaseResponse<ResultEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<ResultEntity> response, Call call, Response rawResponse) {
                        // The row is found again by the captured object instead of the old
                        // position, since a refresh or another removal may have shifted the list
                        // while the request ran. If the row is no longer present, the list is left
                        // as it is.
                        int index = adapter.getData().indexOf(item);
                        if (index >= 0) {
                            adapter.remove(index);
                        }
                        if (adapter.getData().isEmpty()) {
                            progressActivity.showEmpty(ContextCompat.getDrawable(getActivity(), R.mipmap.empty_fav), "您还没有收藏任何内容");
                        }
                    }
                });
    }

    @Override
    public String getPageTitle2() {
        return null;
    }
}
