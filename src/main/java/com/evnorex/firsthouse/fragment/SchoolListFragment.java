/*
 * Lists schools that match the filter state inherited from SchoolFilterFragment, optionally
 * narrowed by a keyword, with pull-to-refresh and cursor-based load-more. Paging uses the lastId
 * in searchParams. A refresh sets it to "0" and replaces the list, adding a header with primary
 * and middle school counts; load-more sets it to the last shown school's id and appends. Both
 * paths go through loadSchoolList, whose callback discards a response whose lastId no longer
 * matches. Reloads run through the refresh layout: autoRefresh leads to onRefresh(RefreshLayout),
 * which sends the request, and onAfter ends the refresh.
 */
package com.evnorex.firsthouse.fragment;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.SchoolDetailActivity;
import com.evnorex.firsthouse.adapter.SchoolListAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration;
import com.evnorex.firsthouse.entity.SchoolListEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.views.LoadMoreFooter;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class SchoolListFragment extends SchoolFilterFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    public static final int DEFAULT_PAGE_SIZE = 3;

    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created in resetState; onVisibilityChanged and the request callbacks read it, so it has to
     * exist before either runs.
     */
    SchoolListAdapter adapter;
    /**
     * Header that shows the school counts; built once in resetState and added to the adapter at
     * most once.
     */
    private TextView schoolCountView;

    private Bundle arguments;
    private String keyword;

    /**
     * isShowFiltrate decides whether the filter radio group is shown; a non-empty keyword is sent
     * with every search.
     */
    public static SchoolListFragment newInstance(String keyword, boolean isShowFiltrate) {
        SchoolListFragment fragment = new SchoolListFragment();

        Bundle args = new Bundle();
        args.putBoolean("isShowFiltrate", isShowFiltrate);
        args.putString("keyword", keyword);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_second_hand_house_list, container, false);
        ButterKnife.bind(this, view);

        arguments = getArguments();
        currentMode = 3;

        initViews(view);

        if (arguments != null && arguments.containsKey("isShowFiltrate")) {
            boolean isShowFiltrate = arguments.getBoolean("isShowFiltrate");
            if (isShowFiltrate) {
                radioGroup.setVisibility(View.VISIBLE);
            } else {
                radioGroup.setVisibility(View.GONE);
                // With the filter bar hidden, the refresh layout gets match-parent params with
                // zero margins, which replace the params it had from the layout.
                CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 0, 0, 0);
                refreshLayout.setLayoutParams(layoutParams);
            }
        }

        if (arguments != null && arguments.containsKey("keyword")) {
            //筛选相关
            keyword = arguments.getString("keyword");
        }

        // Must run after binding, since it configures recyclerView and refreshLayout; it starts no
        // request itself.
        resetState();

        return view;
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        if (visible) {
            if (adapter.getData().isEmpty()) {
                autoRefresh();
            }
        }
    }

    @Override
    protected void loadData() {
        autoRefresh();
    }

    /**
     * Sets up the list, its divider and the adapter, with load-more footer and click handling,
     * then registers this fragment as the refresh listener.
     */
    protected void resetState() {
        schoolCountView = AppNavigationUtils.createStyledTextView(getActivity());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(getActivity())
                .color(ContextCompat.getColor(getActivity(), R.color.bg_f8f8f8))
                .sizeResId(R.dimen.divider_height)
                .build());

        adapter = new SchoolListAdapter();

        // Load-more requests come back to onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooter());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                SchoolListEntity.PageListEntity item = SchoolListFragment.this.adapter.getItem(position);
                bundle.putString("schoolId", item.getSchoolId());
                startActivity2(SchoolDetailActivity.class, bundle);
            }
        });

        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);

    }

    @Override
    public void onRefresh(int direction) {
        autoRefresh();
    }

    /**
     * Builds the request parameters from searchParams and the keyword, posts them and hands the
     * page to the adapter. lastId is captured when the request is sent and used for the
     * stale-response check.
     */
    public void loadSchoolList() {
        final HashMap<String, String> params = new HashMap<>();
        final String lastId = searchParams.getLastid();
        params.put("lastId", lastId);
        // The keyword is left out when empty, which also chooses the empty-state variant below.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        params.put("areaId", searchParams.getSchoolArea());
        params.put("schoolType", searchParams.getSchoolLengthKey());
        params.put("schoolProperty", searchParams.getSchoolproperty());

        PostRequest postRequest = OkGo.post(ApiConfig.schoolSearchListUrl()).tag(this);
        postRequest.params(params);
        postRequest.execute(new ApiCallback<BaseResponse<SchoolListEntity>>() {
            @Override
            public void onAfter(BaseResponse<SchoolListEntity> t, Exception e) {
                super.onAfter(t, e);
                // onAfter runs after both success and error, so the refresh indicator stops either
                // way.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(BaseResponse<SchoolListEntity> result, Call call, Response rawResponse) {
                // Example: a load-more sent with lastId "x" is in flight when a refresh resets the
                // cursor to "0"; the "x" page then arrives, doesn't match, and is discarded.
                if (!lastId.equals(searchParams.getLastid())) {
                    return;
                }
                // "0" marks the first page: the count text is set, the header is added only if
                // absent, and the list is replaced.
                if (lastId.equals("0")) {
                    schoolCountView.setText("共" + result.data.geteSchoolCount() + "所小学，" + result.data.getmSchoolCount() + "所中学");

                    if (adapter.getHeaderLayoutCount() == 0) {
                        adapter.addHeaderView(schoolCountView);
                    }

                    adapter.setNewData(result.data.getPageList());
                } else {
                    adapter.addData(result.data.getPageList());
                }

                // pageMore 0 marks the last page and stops the footer from asking again; any other
                // value lets load-more run again.
                if (result.data.getPageMore() == 0) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                if (adapter.getData().isEmpty()) {
                    // An empty result for a keyword search shows the search-empty image and
                    // message instead of the default empty view.
                    if (TextUtils.isEmpty(params.get("keyword"))) {
                        progressActivity.showEmpty();
                    } else {
                        progressActivity.showEmpty(ContextCompat.getDrawable(getActivity(),
                                R.mipmap.empty_search), "没找到，搜搜其他的吧！");
                    }
                } else {
                    progressActivity.showContent();
                }
            }

            @Override
            public void onError(Call call, Response rawResponse, Exception e) {
                super.onError(call, rawResponse, e);
                // The offline snackbar is skipped while AppConfig.networkConnected is set.
                if (!AppConfig.networkConnected) {
                    SnackbarUtils.showNetworkErrorIfOffline(progressActivity);
                }
                // With no items the full error view appears, and its retry refreshes. With items
                // present the list stays and only the footer reports the failed load-more.
                if (adapter.getData().isEmpty()) {
                    progressActivity.showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            autoRefresh();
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
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void autoRefresh() {
        // A delay of 0 starts the refresh at once; the layout then calls onRefresh(RefreshLayout).
        refreshLayout.autoRefresh(0);
    }

    @Override
    public void onLoadMoreRequested() {
        // The last data item's school id becomes the cursor for the next page.
        SchoolListEntity.PageListEntity lastItem = adapter.getItem(adapter.getData().size() - 1);
        searchParams.setLastid(lastItem.getSchoolId());
        loadSchoolList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Scrolls to the top before page one replaces the list.
        recyclerView.scrollToPosition(0);
        searchParams.setLastid("0");
        loadSchoolList();
    }
}
