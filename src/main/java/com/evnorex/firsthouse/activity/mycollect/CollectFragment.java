/*
 * Abstract base for the collection list pages. It inflates and binds a layout holding a progress
 * view, a refresh layout and a recycler view with inset dividers. On lazy load it starts a refresh
 * at once. Subclasses supply resetState, which runs at the end of view setup, and loadPage. The
 * list and refresh callbacks here do nothing except mark long presses as handled, so subclasses
 * override them for real behaviour.
 */
package com.evnorex.firsthouse.activity.mycollect;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.LazyFragment;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 我的收藏的父类
 */

public abstract class CollectFragment extends LazyFragment implements
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.RequestLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    /**
     * Set from getActivity() in initViews, so it stays null until onCreateView has run.
     */
    public FragmentActivity activity2;

    @BindView(R.id.progressActivity_collect_fragment)
    public ProgressActivity progressActivity;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @Override
    public String getPageTitle2() {
        // Returns null, meaning this base gives no page title.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_collect_list, container, false);
        // Binding must come before initViews, which uses the bound refresh layout and recycler
        // view.
        ButterKnife.bind(this, v);
        initViews();
        return v;
    }


    @Override
    protected void onVisibilityChanged(boolean isVisible) { }

    @Override
    protected void loadData() {
        // A delay of 0 starts the refresh animation at once, which calls onRefresh on the listener
        // set in initViews.
        refreshLayout.autoRefresh(0);
    }

    private void initViews() {

        // Pull-to-refresh events go to this fragment's onRefresh, which subclasses may override.
        refreshLayout.setOnRefreshListener(this);
        activity2 = getActivity();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The divider uses the bg_f8f8f8 colour, divider_height thickness and a margin15 inset at
        // each side.
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(getActivity())
                .color(ContextCompat.getColor(getActivity(), R.color.bg_f8f8f8))
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.margin15, R.dimen.margin15)
                .build());

        // Runs last, so subclasses can rely on the layout manager, divider and refresh listener
        // being in place.
        resetState();
    }
    public   abstract void  resetState();

    /**
     * Loads one page of data; the page numbering is left to subclasses.
     */
    protected abstract void loadPage(int page);



    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returning true reports the long press as handled for the adapter.
        return true;
    }
}
