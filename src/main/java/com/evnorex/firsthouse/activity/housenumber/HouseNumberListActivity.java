/*
 * Lists cooperation entries with cursor paging. The first page is requested with lastId "0", and
 * each later page with the cooperationId of the last loaded item. The adapter both holds the list
 * and drives load-more. loadList's callback therefore decides whether to replace or append data
 * and whether more pages remain. Tapping an item opens HouseNumberProfileActivity with that item's
 * cooperationId.
 */
package com.evnorex.firsthouse.activity.housenumber;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.HouseNumberProfileActivity;
import com.evnorex.firsthouse.adapter.HouseNumberAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.HouseNumberEntity;
import com.evnorex.firsthouse.entity.HouseNumberListEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 全部楼市号，分页加载
 */
public class HouseNumberListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private HouseNumberAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_number_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("全部楼市号");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HouseNumberAdapter(0);
        // Registering with the RecyclerView lets the adapter call onLoadMoreRequested when the
        // list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("cooperationId", adapter.getItem(position).getCooperationId());
                openActivity(HouseNumberProfileActivity.class, bundle);
            }
        });
        recyclerView.setAdapter(adapter);
        // The loading state is shown only for the first page; later pages use the adapter's own
        // load-more footer.
        progressActivity.showLoading();
        loadList("0");
    }

    @Override
    public void onLoadMoreRequested() {
        List<HouseNumberEntity> data = adapter.getData();
        // The last loaded item's cooperationId is the cursor for the next page: after items with
        // ids 11 to 20, the next request sends "20".
        loadList(data.get(data.size() - 1).getCooperationId());
    }

    private void loadList(final String lastId) {
        OkGo.post(ApiConfig.cooperationListUrl())
                .tag(this)
                .params("lastId", lastId)
                .execute(new ApiCallback<BaseResponse<HouseNumberListEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<HouseNumberListEntity> response, Call call, Response rawResponse) {
                        // lastId "0" marks the first page, whether from the initial load or a
                        // retry, so the data is replaced; any other cursor appends.
                        if ("0".equals(lastId)) {
                            adapter.setNewData(response.data.getPageList());
                        } else {
                            adapter.addData(response.data.getPageList());
                        }
                        // A pageMore above zero keeps load-more enabled for another page; zero or
                        // less ends it.
                        if (response.data.getPageMore() > 0) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                        // Emptiness is judged on the whole adapter list, so an empty later page
                        // still shows the already loaded content.
                        if (adapter.getData().isEmpty()) {
                            progressActivity.showEmpty();
                        } else {
                            progressActivity.showContent();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed first page shows an error view whose retry shows loading and
                        // starts again from "0". A failed later page only marks the load-more
                        // footer as failed and leaves the loaded items visible.
                        if ("0".equals(lastId)) {
                            progressActivity.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    progressActivity.showLoading();
                                    loadList("0");
                                }
                            });
                        } else {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }
}
