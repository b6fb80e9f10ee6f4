/*
 * Shows the second-hand listings of one category in a ListView, loaded by a single POST keyed by
 * the "cateid" argument that newInstance stores. onCreateView binds the views and calls initView,
 * which adds a footer link to the full list screen, sends row taps to the detail screen and starts
 * a refresh; the swipe layout's refresh callback runs loadData. Each response replaces the
 * adapter's rows and switches the progress view between content, empty and error, and the error
 * view's retry restarts the same load.
 */
package com.evnorex.firsthouse.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.HouseResourceDetailActivity;
import com.evnorex.firsthouse.activity.SecondHandHouseListActivity;
import com.evnorex.firsthouse.adapter.SecondHandHouseListColumnAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.SecondHandHouseColumnEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.views.AutoSwipeRefreshLayout;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 栏目
 */
public class SecondHandHouseColumnFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.new_house_column_list)
    ListView newHouseColumnList;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.common_swipe_refresh_layout)
    AutoSwipeRefreshLayout commonSwipeRefreshLayout;

    /**
     * Created in initView and shared by the row-click listener and the load callback; replaceItems
     * swaps the whole list, so the screen only ever shows the latest response.
     */
    SecondHandHouseListColumnAdapter adapter;

    @Override
    public String getPageTitle2() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root's XML layout params are not applied.
        View view = inflater.inflate(R.layout.fragment_newhouse_column, null);
        // Must run before initView, which uses every bound field.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_new_house_column, null);
        TextView typeText = (TextView) footerView.findViewById(R.id.text_type);
        typeText.setText("二手房");
        footerView.findViewById(R.id.text_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity3(SecondHandHouseListActivity.class);
            }
        });
        // The footer is not selectable, so tapping it never reaches the list's item listener; only
        // the text view's own listener opens the list screen. With no headers, a row's position is
        // also its adapter index.
        newHouseColumnList.addFooterView(footerView, null, false);
        // Kept hidden until the first successful response makes it visible; after an error it
        // stays hidden behind the error view.
        newHouseColumnList.setVisibility(View.GONE);
        adapter = new SecondHandHouseListColumnAdapter(getActivity());
        newHouseColumnList.setAdapter(adapter);
        newHouseColumnList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("esfid", adapter.getItem(position).getHouse_id());
                startActivity2(HouseResourceDetailActivity.class, bundle);
            }
        });

        commonSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent);
        commonSwipeRefreshLayout.setOnRefreshListener(this);
        // The refresh listener is registered before autoRefresh() is called, so a refresh started
        // here reaches onRefresh().
        commonSwipeRefreshLayout.autoRefresh();
    }

    /**
     * The fragment must be built through this factory, because loadData reads "cateid" from
     * getArguments() without a null check.
     */
    public static SecondHandHouseColumnFragment newInstance(String cateId) {
        SecondHandHouseColumnFragment fragment = new SecondHandHouseColumnFragment();
        Bundle args = new Bundle();
        args.putString("cateid", cateId);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("cateid", getArguments().getString("cateid"));
        // Tagging the request with the fragment lets OkGo cancel it by that tag.
        OkGo.post(ApiConfig.esfThemeListUrl())
                .tag(this)
                .params(params)
                .execute(new ApiCallback<BaseResponse<List<SecondHandHouseColumnEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<SecondHandHouseColumnEntity>> response, Call call, Response rawResponse) {
                        // The spinner is stopped before the list is filled, and the error branch
                        // stops it as well.
                        commonSwipeRefreshLayout.setRefreshing(false);
                        adapter.replaceItems(response.data);
                        newHouseColumnList.setVisibility(View.VISIBLE);
                        // The check reads the adapter after replaceItems, so an empty result shows
                        // the empty view instead of an empty list.
                        if (adapter.getItems().isEmpty()) {
                            progressActivity.showEmpty();
                        } else {
                            progressActivity.showContent();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        commonSwipeRefreshLayout.setRefreshing(false);
                        // setRefreshing(true) only shows the spinner and does not fire the
                        // listener, so the retry calls onRefresh() itself.
                        progressActivity.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                commonSwipeRefreshLayout.setRefreshing(true);
                                onRefresh();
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
