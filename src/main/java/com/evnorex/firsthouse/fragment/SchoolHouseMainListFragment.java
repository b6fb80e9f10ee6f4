/*
 * Shows a two-column grid of schools for one type passed in the arguments. The list is loaded in a
 * single request, and a ProgressActivity shows the loading, empty, content or error state.
 * newInstance stores the type, onCreate reads it back, and onCreateView binds the views and calls
 * initView, which builds the adapter and starts loadList. The response carries both primary and
 * middle school lists, and the type chooses which one fills the grid. Tapping an item opens
 * SchoolDetailActivity with that school's id.
 */
package com.evnorex.firsthouse.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.SchoolDetailActivity;
import com.evnorex.firsthouse.adapter.FamousSchoolAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.FamousSchoolEntity;
import com.evnorex.firsthouse.entity.FamousSchoolListEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class SchoolHouseMainListFragment extends BaseFragment {
    /**
     * Read from the "type" argument in onCreate; it is sent as the request parameter and compared
     * to "1" when the list is chosen. It stays null if no arguments were set.
     */
    private String type;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;

    /**
     * Kept so onDestroyView can release the views bound in onCreateView.
     */
    Unbinder unbinder;

    private FamousSchoolAdapter adapter;

    public SchoolHouseMainListFragment() {
    }

    /**
     * Arguments survive fragment recreation, unlike constructor parameters, so the type travels in
     * the Bundle.
     */
    public static SchoolHouseMainListFragment newInstance(String type) {
        SchoolHouseMainListFragment fragment = new SchoolHouseMainListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_house_main_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public String getPageTitle2() {
        return null;
    }

    private void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        adapter = new FamousSchoolAdapter();
        // The whole list arrives in one response, so paging is turned off.
        adapter.setEnableLoadMore(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Reads from the fragment's adapter field, which is the same adapter as the
                // callback parameter.
                FamousSchoolEntity item = SchoolHouseMainListFragment.this.adapter.getData().get(position);
                bundle.putString("schoolId", item.getSchoolId());
                startActivity2(SchoolDetailActivity.class, bundle);
            }
        });

        recyclerView.setAdapter(adapter);

        loadList();
    }

    public void loadList() {
        PostRequest request = OkGo.post(ApiConfig.famousSchoolListUrl()).tag(this).params("type", type);

        request.execute(new ApiCallback<BaseResponse<FamousSchoolListEntity>>() {
            @Override
            public void onSuccess(BaseResponse<FamousSchoolListEntity> result, Call call, Response rawResponse) {
                // "1" selects the primary school list; any other value, for example "2", selects
                // the middle school list.
                if (SchoolHouseMainListFragment.this.type.equals("1")) {
                    adapter.setNewData(result.data.getPrimarySchool());
                } else {
                    adapter.setNewData(result.data.getMiddleSchool());
                }
                // Checked after setNewData, so an empty list from the server shows the empty
                // state.
                if (SchoolHouseMainListFragment.this.adapter.getData().isEmpty()) {
                    progressActivity.showEmpty();
                } else {
                    progressActivity.showContent();
                }
            }

            @Override
            public void onError(Call call, Response rawResponse, Exception e) {
                super.onError(call, rawResponse, e);
                // The retry button reruns loadList, whose onBefore shows the loading state again.
                progressActivity.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SchoolHouseMainListFragment.this.loadList();
                    }
                });
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // onBefore runs before the request is sent, so each attempt, retries included,
                // starts with the loading view.
                progressActivity.showLoading();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView through the unbinder saved there.
        unbinder.unbind();
    }
}
