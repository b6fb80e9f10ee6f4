/*
 * Shows one new-house column as a list. newInstance stores a cateid and a display name in the
 * arguments, and onCreateView binds the views and sets up the footer, adapter and pull-to-refresh.
 * A refresh reaches onRefresh, which calls loadData to post the cateid. The callback either
 * replaces the adapter's items and switches progressActivity to content or empty, or shows an
 * error page whose retry button goes through onRefresh again. The list stays hidden until the
 * first successful response.
 */
package com.evnorex.firsthouse.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.NewHouseListActivity;
import com.evnorex.firsthouse.activity.newhousedetail.NewHouseDetailActivity;
import com.evnorex.firsthouse.adapter.NewHouseColumnListAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.NewHouseColumnEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.views.AutoSwipeRefreshLayout;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 新房专栏 fragment
 */

public class NewHouseColumnFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.new_house_column_list)
    ListView newHouseColumnList;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.common_swipe_refresh_layout)
    AutoSwipeRefreshLayout commonSwipeRefreshLayout;

    /**
     * Holds the column entries; onSuccess replaces them all at once, and item clicks read the fang
     * id back from it by position.
     */
    NewHouseColumnListAdapter adapter;

    @Override
    public String getPageTitle2() {
        // Reads the name stored by newInstance; a fragment created any other way has no arguments
        // and fails here.
        return getArguments().getString("name");
    }

    public static NewHouseColumnFragment newInstance(String cateid, String name) {
        NewHouseColumnFragment fragment = new NewHouseColumnFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cateid", cateid);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
    Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newhouse_column, null);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // 底部footerView
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.footer_new_house_column, null);
        // 点击footer
        footer.findViewById(R.id.text_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入新房列表
                startActivity3(NewHouseListActivity.class);
            }
        });
        // Added with isSelectable false, so the footer does not act as a list item for clicks;
        // only its text_type child responds, by opening the new-house list.
        newHouseColumnList.addFooterView(footer, null, false);
        // Kept hidden until the first successful response makes it visible, so an error on the
        // first load leaves only progressActivity's error page on screen.
        newHouseColumnList.setVisibility(View.GONE);
        // 初始化适配器
        adapter = new NewHouseColumnListAdapter(getActivity());
        newHouseColumnList.setAdapter(adapter);
        newHouseColumnList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 开启楼盘详情界面
                Bundle bundle = new Bundle();
                // No header views are added, so position indexes the adapter's items directly.
                bundle.putString("houseId", adapter.getItem(position).getFangid());
                startActivity2(NewHouseDetailActivity.class, bundle);
            }
        });
        // 初始化下拉刷新控件
        commonSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent);
        commonSwipeRefreshLayout.setOnRefreshListener(this);
        // Requests are made only through onRefresh, so the listener has to be set before this call
        // starts the first load.
        commonSwipeRefreshLayout.autoRefresh();
    }

    private void loadData() {
        // 参数
        Map<String, String> params = new HashMap<>();
        // The cateid from newInstance is the only request parameter.
        params.put("cateid", getArguments().getString("cateid"));
        // 请求
        OkGo.post(ApiConfig.newhouseThemeListUrl())
                .tag(this)
                .params(params)
                .execute(new ApiCallback<BaseResponse<List<NewHouseColumnEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<NewHouseColumnEntity>> response, Call call,
                                          Response rawResponse) {
                        // 隐藏下拉刷新
                        commonSwipeRefreshLayout.setRefreshing(false);
                        // 数据更新
                        adapter.replaceItems(response.data);
                        newHouseColumnList.setVisibility(View.VISIBLE);
                        // Checked on the adapter after the replacement, so an empty response shows
                        // the empty page even though the list was just made visible.
                        if (adapter.getItems().isEmpty()) {
                            // 空视图
                            progressActivity.showEmpty();
                        } else {
                            progressActivity.showContent();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // 隐藏下拉刷新
                        commonSwipeRefreshLayout.setRefreshing(false);
                        progressActivity.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 网络错误重加载
                                commonSwipeRefreshLayout.setRefreshing(true);
                                // setRefreshing(true) only shows the spinner and does not notify
                                // the refresh listener, so onRefresh is called directly to send
                                // the request again.
                                NewHouseColumnFragment.this.onRefresh();
                            }
                        });
                    }
                });
    }

    @Override
    public void onRefresh() {
        loadData();
    }
}
