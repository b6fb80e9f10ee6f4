/*
 * Shows the user's questions as a paged list and opens the answer screen for questions marked as
 * answered. Pulling the AutoSwipeRefreshLayout, or its autoRefresh on creation, calls onRefresh,
 * which fetches the first page with cursor "0". Reaching the list end calls onLoadMore, which uses
 * the last item's ask id as the cursor. loadProblems fills the shared adapter, sets the list
 * footer and drives the refresh spinner and progress view for both paths.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.MyProblemListAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseListViewActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.MyProblemListEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.views.AutoLoadListView;
import com.evnorex.firsthouse.views.AutoSwipeRefreshLayout;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.loading.LoadingFooter;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class MyProblemListActivity extends BaseListViewActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.common_swipe_refresh_list_view)
    AutoLoadListView commonSwipeRefreshListView;
    @BindView(R.id.common_swipe_refresh_layout)
    AutoSwipeRefreshLayout commonSwipeRefreshLayout;
    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;
    @BindView(R.id.view_title_line)
    View viewTitleLine;

    private MyProblemListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_problem_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setToolbarTitle("我的问题");
        adapter = new MyProblemListAdapter(this);
        commonSwipeRefreshListView.setAdapter(adapter);
        commonSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent);
        // This activity handles the swipe refresh here, and below it also handles the list's
        // load-more and item clicks.
        commonSwipeRefreshLayout.setOnRefreshListener(this);
        commonSwipeRefreshLayout.autoRefresh();
        commonSwipeRefreshListView.setOnLoadMoreListener(this);
        commonSwipeRefreshListView.setOnItemClickListener(this);
    }

    /**
     * "0" clears the list and loads the first page; any other value is the ask id of the last
     * shown question, and the next page is appended.
     */
    public void loadProblems(final String lastId) {
        progressActivity.showContent();
        OkGo.<BaseResponse<MyProblemListEntity>>post(ApiConfig.myQuestionUrl())
                .tag(this)
                .params("lastid", lastId)
                .execute(new ApiCallback<BaseResponse<MyProblemListEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<MyProblemListEntity> response, Call call, Response rawResponse) {
                        if (lastId.equals("0")) {
                            adapter.clearItems();
                        }
                        // Stops the spinner on success; onError does the same, so both outcomes
                        // end the refresh state.
                        commonSwipeRefreshLayout.setRefreshing(false);
                        adapter.appendItems(response.data.getPageList());
                        // A page-more flag of 0 puts the footer in TheEnd so no more pages are
                        // requested; any other value leaves it Idle.
                        if (response.data.getPageMore() == 0) {
                            commonSwipeRefreshListView.setState(LoadingFooter.FooterState.TheEnd);
                        } else {
                            commonSwipeRefreshListView.setState(LoadingFooter.FooterState.Idle);
                        }
                        // Checked after appending, so only a wholly empty list shows the empty
                        // state, along with the server's tips text as a toast.
                        if (adapter.isEmpty()) {
                            progressActivity.showEmpty();
                            showToast(response.tips);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        commonSwipeRefreshLayout.setRefreshing(false);
                        commonSwipeRefreshListView.setState(LoadingFooter.FooterState.Idle);
                        progressActivity.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The retry restarts from the first page when nothing is shown;
                                // otherwise it repeats the next-page request from the current last
                                // item.
                                if (adapter.isEmpty()) {
                                    onRefresh();
                                    commonSwipeRefreshLayout.setRefreshing(true);
                                } else {
                                    onLoadMore();
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public void onRefresh() {
        loadProblems("0");
        // Shows the spinner for refreshes started from code, such as the error retry, as well as
        // for pulls.
        commonSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onLoadMore() {
        // Needs at least one item: the last question's ask id is the cursor for the next page.
        MyProblemListEntity.PageListEntity problme = adapter.getItems().get(adapter.getCount() - 1);
        loadProblems(problme.getAskid());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Positions at or past the item count, such as a row after the items, are ignored.
        if (position >= adapter.getItems().size()) {
            return;
        }
        MyProblemListEntity.PageListEntity problme = adapter.getItems().get(position);
        // Only questions whose isanswer is "Y" open the answer screen, with the ask id passed as
        // questionid; clicking any other row does nothing.
        if (problme.getIsanswer().equals("Y")){
            Bundle bundle = new Bundle();
            bundle.putString("questionid",problme.getAskid());
            openActivity(AnswerCenterInfoActivity.class,bundle);
        }
    }
}
