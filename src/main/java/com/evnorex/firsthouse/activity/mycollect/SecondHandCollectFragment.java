package com.evnorex.firsthouse.activity.mycollect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.HouseResourceDetailActivity;
import com.evnorex.firsthouse.adapter.SecondHandHouseAdapter;
import com.evnorex.firsthouse.app.ApiUrls;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.CollectResult;
import com.evnorex.firsthouse.entity.SecondHandHouseEntity;
import com.evnorex.firsthouse.entity.SecondHandHouseItem;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.RequestUtil;
import com.evnorex.firsthouse.views.LoadMoreFooter;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.chad.library.a.a.c_2;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.a.h;

import java.util.Collection;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Tab of collected second-hand listings, paged from the server by collect id.
 */
public class SecondHandCollectFragment extends CollectFragment {

    private SecondHandHouseAdapter adapter;


    @Override
    public void resetState() {
        adapter = new SecondHandHouseAdapter();
        // The casts choose the overload, and this fragment is passed for both listener types.
        adapter.a((c_2.d_2) this);
        adapter.a((c_2.e_2) this);
        adapter.a(this, recyclerView);
        adapter.a(new LoadMoreFooter());
        recyclerView.setAdapter(adapter);
    }

    /**
     * lastId "0" requests the first page and replaces the list. Any other value appends the page
     * after that collect id.
     */
    public void loadList(final String lastId) {
        progressActivity.a();
        ((PostRequest) OkGo.post(ApiUrls.myCollectHouseUrl())
                .tag(this)
                .params("lastId", lastId))
                .execute(new ApiCallback<BaseResponse<SecondHandHouseEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<SecondHandHouseEntity> response, Call call, Response response1) {
                        if (lastId.equals("0")) {
                            adapter.a(response.data.getPageList());
                        } else {
                            adapter.a((Collection) response.data.getPageList());
                        }
                        // pageMore 0 means the server has no further page.
                        if (response.data.getPageMore() == 0) {
                            adapter.m();
                        } else {
                            adapter.n();
                        }

                        // The empty-state image and message appear only if the list is still empty
                        // after the load.
                        if (adapter.q().isEmpty()) {
                            progressActivity.a(ContextCompat.getDrawable(getActivity(), R.mipmap.empty_fav), "您还没有收藏任何内容");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // If nothing is shown, the error view's click hands off to the refresh
                        // layout. If rows are already shown, they stay in place.
                        if (adapter.q().isEmpty()) {
                            progressActivity.a(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    refreshLayout.i(0);
                                }
                            });
                        } else {
                            progressActivity.a();
                            adapter.o();
                        }
                    }

                    @Override
                    public void onAfter(BaseResponse<SecondHandHouseEntity> body, Exception e) {
                        // onAfter follows both success and error, so the refresh layout call below
                        // runs either way.
                        super.onAfter(body, e);
                        // 刷新完成
                        refreshLayout.o();
                    }
                });
    }

    @Override
    protected void loadPage(final int position) {
        // Cancels the collect of type "2" by esfid. The row is removed only when the server
        // reports success; otherwise its message is shown.
        RequestUtil.postCollect("2", ((SecondHandHouseItem) adapter.g(position)).getEsfid(), "cancel", new e.d.c_2<CollectResult>() {
            @Override
            public void call(CollectResult event) {
                if (event.isSuccess()) {
                    adapter.f(position);
                    if (adapter.q().isEmpty()) {
                        progressActivity.a(ContextCompat.getDrawable(getActivity(), R.mipmap.empty_fav), "您还没有收藏任何内容");
                    }
                } else {
                    showToast(event.getResultMsg());
                }
            }
        });
    }


    @Override
    public void a_(h refreshLayout) {
        // Scrolls to the top before the first page replaces the list.
        recyclerView.scrollToPosition(0);
        loadList("0");
    }


    @Override
    public void b() {
        // The next page starts after the last row's collect id, so at least one row must exist.
        loadList(((SecondHandHouseItem) adapter.g(adapter.q().size() - 1)).getCollectid());
    }

    @Override
    public void a(c_2 adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("esfid", ((SecondHandHouseItem) this.adapter.g(position)).getEsfid());
        // Request code 1006. Any RESULT_OK return reloads the list in onActivityResult, whatever
        // the request code.
        startActivityForResult2(HouseResourceDetailActivity.class, 1006, bundle);
    }

    @Override
    public boolean b_(c_2 adapter, View view, final int position) {
        // position is fixed when the dialog opens, and which == 1 confirms the cancel.
        dialog.showDialog(activity2, null, "取消该关注？", true, false, new MyDialog.OnButtonClickListener() {
            @Override
            public void onClick(View view, int which) {
                dialog.dismissDialog();
                if (which == 1) {
                    loadPage(position);
                }
            }
        });
        // Returns true whatever is chosen in the dialog.
        return true;
    }

    /*刷新结果*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            /*刷新收藏列表*/
            refreshLayout.i(0);
        }
    }
}
