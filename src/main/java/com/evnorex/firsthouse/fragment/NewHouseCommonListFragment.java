/*
 * Shows a fixed list of new-house entries carried in a serializable NewHouseOpenedEntity argument,
 * with no network request. onCreate reads the entity, and onCreateView binds the views and calls
 * initRecyclerView, which fills NewHouseListAdapter from getMoonFangList and ends paging at once.
 * Pull-to-refresh is switched off, and item clicks open the house detail page. onDestroyView
 * releases the view bindings through the stored Unbinder.
 */
package com.evnorex.firsthouse.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.newhousedetail.NewHouseDetailActivity;
import com.evnorex.firsthouse.adapter.NewHouseListAdapter;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration;
import com.evnorex.firsthouse.entity.NewHouseOpenedEntity;
import com.evnorex.firsthouse.views.LoadMoreFooter;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewHouseCommonListFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Read in onCreate, which runs before onCreateView, so initRecyclerView can use it; stays null
     * when no arguments were given.
     */
    private NewHouseOpenedEntity openedEntity;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Kept from ButterKnife.bind so that onDestroyView can clear the bound view fields.
     */
    Unbinder unbinder;

    private NewHouseListAdapter adapter;


    public NewHouseCommonListFragment() {
        // Required empty public constructor
    }

    public static NewHouseCommonListFragment newInstance(NewHouseOpenedEntity openedEntity) {
        NewHouseCommonListFragment fragment = new NewHouseCommonListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, openedEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            openedEntity = (NewHouseOpenedEntity) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View viewRoot = inflater.inflate(R.layout.fragment_new_house_common_list, container, false);
        unbinder = ButterKnife.bind(this, viewRoot);
        initRecyclerView();
        return viewRoot;
    }

    private void initRecyclerView() {

        adapter = new NewHouseListAdapter();

        // The footer only ever reaches its end state, because loadMoreEnd is called right after
        // the data is set below.
        adapter.setLoadMoreView(new LoadMoreFooter());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Bundle newHouseBundle = new Bundle();
                // The house id comes from the adapter item at the clicked position and is passed
                // to the detail page under "houseId".
                newHouseBundle.putString("houseId", adapter.getItem(position).getHouse_id());
                startActivity2(NewHouseDetailActivity.class, newHouseBundle);
            }
        });

        // The list is fixed for the fragment's life, so the pull gesture is disabled.
        refreshLayout.setEnableRefresh(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(getActivity())
                .color(ContextCompat.getColor(getActivity(), R.color.bg_f8f8f8))
                .sizeResId(R.dimen.divider_height)
                .build());
        recyclerView.setAdapter(adapter);

        if(openedEntity != null) {
            adapter.setNewData(openedEntity.getMoonFangList());
            // All entries arrive at once, so paging is ended immediately.
            adapter.loadMoreEnd();
        }

        // Also reached when openedEntity was null, since the adapter then keeps the empty data it
        // was created with, and the empty page is shown.
        if(adapter.getData().isEmpty()) {
            progressActivity.showEmpty();
        }
    }


    @Override
    public String getPageTitle2() {
        return null;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone; the binding throws if it is released
        // twice.
        unbinder.unbind();
    }
}
