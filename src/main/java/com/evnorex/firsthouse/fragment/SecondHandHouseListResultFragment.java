/*
 * Shows search results for a village id, keyword or listing id in an AutoLoadListView and pages by
 * cursor. newInstance stores only the non-empty values, and loadData sends all three, using "" for
 * any that are missing. initView loads the first page at once, and onLoadMore sends the esfid of
 * the last row as lastid. A lastid of "0" clears the rows and shows the full loading view; later
 * pages append and only change the footer state.
 */
package com.evnorex.firsthouse.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.HouseResourceDetailActivity;
import com.evnorex.firsthouse.adapter.SecondHandHouseListAdapter;
import com.evnorex.firsthouse.app.ActivityStack;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.SecondHandHouseEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.views.AutoLoadListView;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.loading.LoadingFooter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 二手房源列表
 */
public class SecondHandHouseListResultFragment extends BaseFragment implements AutoLoadListView.OnLoadMoreListener {

    @BindView(R.id.common_swipe_refresh_list_view)
    AutoLoadListView commonSwipeRefreshListView;
    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;

    SecondHandHouseListAdapter adapter;

    /**
     * null or empty values are left out of the Bundle, so loadData's containsKey checks send ""
     * for them.
     */
    public static SecondHandHouseListResultFragment newInstance(String villageId, String keyword, String esfid) {

        SecondHandHouseListResultFragment fragment = new SecondHandHouseListResultFragment();

        Bundle args = new Bundle();

        if (!TextUtils.isEmpty(villageId)) {
            args.putString("villageid", villageId);
        }
        if (!TextUtils.isEmpty(keyword)) {
            args.putString("keyword", keyword);
        }
        if (!TextUtils.isEmpty(esfid)) {
            args.putString("esfid", esfid);
        }

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public String getPageTitle2() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root's XML layout params are not applied.
        View view = inflater.inflate(R.layout.listview_auto_load, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void initView() {
        adapter = new SecondHandHouseListAdapter(getActivity());
        commonSwipeRefreshListView.setAdapter(adapter);
        commonSwipeRefreshListView.setOnLoadMoreListener(this);
        commonSwipeRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActivityStack.getInstance().finishActivitiesOfClass(HouseResourceDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("esfid", adapter.getItem(position).getEsfid());
                startActivity2(HouseResourceDetailActivity.class, bundle);
            }
        });

        // Runs on each view creation, so a recreated view reloads from the first page.
        loadFirstPage();
    }

    /**
     * lastId is "0" for the first page; otherwise it is the esfid of the last row shown.
     */
    public void loadData(final String lastId) {
        OkGo.post(ApiConfig.esfSearchUrl())
                .tag(this)
                .params("lastid", lastId)
                .params("villageid", getArguments().containsKey("villageid")
                        ? getArguments().getString("villageid") : "")
                .params("keyword", getArguments().containsKey("keyword")
                        ? getArguments().getString("keyword") : "")
                .params("esfid", getArguments().containsKey("esfid")
                        ? getArguments().getString("esfid") : "")
                .execute(new ApiCallback<BaseResponse<SecondHandHouseEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<SecondHandHouseEntity> response, Call call, Response rawResponse) {
                        // Only the first page clears the list, so a retry or reload from "0" does
                        // not duplicate rows.
                        if (TextUtils.equals(lastId, "0")) {
                            adapter.clearItems();
                        }
                        adapter.appendItems(response.data.getPageList());
                        if (adapter.isEmpty()) {
                            progressActivity.showEmpty();
                        } else {
                            progressActivity.showContent();
                        }
                        // A pageMore of 0 puts the footer in its end state; otherwise it goes back
                        // to idle so scrolling can request the next page.
                        if (response.data.getPageMore() == 0) {
                            commonSwipeRefreshListView.setState(LoadingFooter.FooterState.TheEnd);
                        } else {
                            commonSwipeRefreshListView.setState(LoadingFooter.FooterState.Idle);
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The full loading view is shown for the first page only; later pages keep
                        // the list on screen.
                        if (TextUtils.equals(lastId, "0")) {
                            progressActivity.showLoading();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failure on any page replaces the list with the error view, and its
                        // retry reloads from "0", so pages already loaded are fetched again.
                        progressActivity.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData("0");
                            }
                        });
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // With rows at indexes 0 to 19, getCount() - 1 is 19, and that row's esfid becomes the
        // lastId.
        loadData(adapter.getItem(adapter.getCount() - 1).getEsfid());
    }

    public void loadFirstPage() {
        loadData("0");
    }
}
