/*
 * Shows a paged list of new houses for one filter menu entry passed in the launching intent, and
 * opens the detail screen for a tapped house. initViews reads the menu entry, sets up the
 * RecyclerView and adapter, then requests the first page with lastId "0". Each later page is
 * requested by onLoadMoreRequested, using the id of the last loaded house as the cursor. The
 * adapter's current data decides which ProgressActivity state is shown.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.newhousedetail.NewHouseDetailActivity;
import com.evnorex.firsthouse.adapter.NewHouseListAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration;
import com.evnorex.firsthouse.entity.HouseListEntity;
import com.evnorex.firsthouse.entity.NewHouseIndexEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.views.LoadMoreFooter;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;


import okhttp3.Call;
import okhttp3.Response;

public class NewHouseFiltrateActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    private NewHouseListAdapter adapter;
    /**
     * Read from the "info" extra in initViews; its id is sent with every page request and its name
     * becomes the toolbar title.
     */
    private NewHouseIndexEntity.FangMenuListEntity fangMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_house_filtrate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        // Expects the intent extras to hold a serializable "info" entry of this type; the cast
        // fails if another type is stored there.
        fangMenu = (NewHouseIndexEntity.FangMenuListEntity) getIntent().getExtras().getSerializable("info");
        setToolbarTitle(fangMenu.getFangMenuName());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(this).
                color(ContextCompat.getColor(this, R.color.bg_f8f8f8)).
                sizeResId(R.dimen.divider_height).build());

        adapter = new NewHouseListAdapter();
        // Registers this activity as the load-more listener, so scrolling to the end of the list
        // calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooter());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                Bundle b = new Bundle();
                // Only the house id is passed; the detail screen receives it under the "houseId"
                // key.
                b.putString("houseId", adapter.getItem(position).getHouse_id());
                openActivity(NewHouseDetailActivity.class, b);
            }
        });
        recyclerView.setAdapter(adapter);
        progressActivity.showLoading();
        loadHouses("0");
    }

    /**
     * lastId "0" requests the first page; any other value is the house id of the last row already
     * shown, sent as the paging cursor.
     */
    public void loadHouses(final String lastId) {
        OkGo.post(ApiConfig.searchListUrl()).
                tag(this).
                params("lastId", lastId).
                params("fangMenuId", fangMenu.getFangMenuId()).
                execute(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        handleResponse((BaseResponse) o, call, response);
                    }

                    public void handleResponse(BaseResponse<HouseListEntity> response, Call call, Response rawResponse) {
                        // The first page replaces the adapter contents, so a retry after an error
                        // starts from a clean list; later pages are appended.
                        if (lastId.equals("0")) {
                            adapter.setNewData(response.data.getPageList());
                        } else {
                            adapter.addData(response.data.getPageList());
                        }
                        // pageMore 0 tells the adapter that no further page exists, which ends
                        // load-more; otherwise the footer is reset so the next scroll to the end
                        // can request again.
                        if (response.data.getPageMore() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }

                        if (adapter.getData().isEmpty()) {
                            progressActivity.showEmpty();
                        } else {
                            progressActivity.showContent();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // With nothing shown yet, the full-screen error view offers a retry that
                        // restarts from the first page. With rows already shown, they stay visible
                        // and only the footer switches to its failed state.
                        if (adapter.getData().isEmpty()) {
                            progressActivity.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    progressActivity.showLoading();
                                    loadHouses("0");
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
    public void onLoadMoreRequested() {
        // Uses the last row's house id as the cursor; e.g. after rows with ids 11, 12 and 15 the
        // next request sends lastId "15".
        loadHouses(adapter.getItem(adapter.getData().size() - 1).getHouse_id());
    }
}
