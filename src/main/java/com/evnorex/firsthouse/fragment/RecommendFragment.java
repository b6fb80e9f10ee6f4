/*
 * Shows a paged list of recommendations for one type id, with pull-to-refresh and load-more.
 * onRefresh loads with lastId "0", which clears the adapter and asks the parent
 * RecommendMainFragment to select its tab. onLoadMore passes the recomid of the last item, so each
 * request continues from the end of the current list. Each response sets the footer to end or idle
 * from pageMore, and switches the ProgressActivity between its empty and content views. Errors
 * show an error view whose retry refreshes when the list is empty and loads more otherwise.
 */
package com.evnorex.firsthouse.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.RecommendAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.RecommendListEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.views.AutoLoadListView;
import com.evnorex.firsthouse.views.AutoSwipeRefreshLayout;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.loading.LoadingFooter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class RecommendFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        AutoLoadListView.OnLoadMoreListener
{
    @BindView(R.id.autoLoadListView)
    AutoLoadListView autoLoadListView;

    @BindView(R.id.common_swipe_refresh_layout)
    AutoSwipeRefreshLayout commonSwipeRefreshLayout;

    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;

    private RecommendAdapter adapter;
    private RecommendMainFragment parentFragment;

    @Override
    public String getPageTitle2() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend, null);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // The cast requires the parent fragment to be a RecommendMainFragment.
        parentFragment = ((RecommendMainFragment) this.getParentFragment());
        commonSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent);
        commonSwipeRefreshLayout.setOnRefreshListener(this);
        autoLoadListView.setOnLoadMoreListener(this);
        adapter = new RecommendAdapter(getActivity(), progressActivity);
        autoLoadListView.setAdapter(adapter);
        commonSwipeRefreshLayout.autoRefresh();
    }

    public static RecommendFragment newInstance(String typeId) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeid",typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadList(final String lastId) {

        Map<String, String> params = new HashMap<>();
        // The adapter is told the type id from the arguments, which must come from newInstance.
        adapter.setResourceType( getArguments().getString("typeid") );
        params.put("lastId", lastId);
        params.put("type", getArguments().getString("typeid") );

        String servicePath = ApiConfig.recomDataUrl();

        PostRequest request = OkGo.post(servicePath)
                .tag(this)
                .params(params);

        request.execute(new ApiCallback<BaseResponse<RecommendListEntity>>() {

            @Override
            public void onAfter(BaseResponse<RecommendListEntity> response, @Nullable Exception e) {
                handleAfter(response,e);
            }

            @Override
            public void onSuccess(BaseResponse<RecommendListEntity> response, Call call, Response rawResponse)
            {
                handleResponse(response,call,rawResponse);
            }

            public void handleResponse(BaseResponse<RecommendListEntity> response, Call call, Response rawResponse)
            {
                // "0" marks a first-page load, so old items are cleared only on refresh.
                if(lastId.equals( "0" ))
                {
                    adapter.clearItems();
                    parentFragment .selectTabByType();
                }
                if(response!=null&&response.data!=null) {
                    adapter.appendItems(response.data.getPageList());
                    // pageMore 0 means the server has no further pages, and the footer shows the
                    // end state.
                    if(response.data.getPageMore()==0) {
                        autoLoadListView.setState(LoadingFooter.FooterState.TheEnd);
                    }else {
                        autoLoadListView.setState(LoadingFooter.FooterState.Idle);
                    }

                    if(adapter.isEmpty()){
                        progressActivity.showEmpty();
                    }else {
                        progressActivity.showContent();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call,response,e);

                progressActivity.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retry choice: with no items, the first page is requested again.
                        // Otherwise the next page is requested after the last item.
                        if(adapter.isEmpty()) {
                            onRefresh();
                        }else {
                            onLoadMore();
                        }
                    }
                });
            }
            public void handleAfter(BaseResponse<RecommendListEntity> response, @Nullable Exception e) {
                super.onAfter( response,e );
                // Runs after both success and error, so the refresh spinner always stops.
                commonSwipeRefreshLayout.setRefreshing(false);
            }

        });
    }


    @Override
    public void onRefresh() {
        commonSwipeRefreshLayout.setRefreshing(true);
        // Scrolls back to the top because the list is about to be replaced from the first page.
        autoLoadListView.setSelection(0);
        loadList("0");
    }

    @Override
    public void onLoadMore() {
        // The next-page cursor is the recomid of the last item, which requires the adapter to be
        // non-empty.
        loadList( adapter.getItem(adapter.getCount()-1).getRecomid());
    }
}
