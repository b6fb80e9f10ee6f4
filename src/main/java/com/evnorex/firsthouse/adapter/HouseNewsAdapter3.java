/*
 * Shows search results grouped by menu, with each group as a row that holds its own nested
 * vertical list. Binding a group builds a fresh child adapter for it: menu id 19 gets an
 * AnswerCenterAdapter2 filled from the ask list, and every other menu gets a HouseNewsAdapter2
 * filled from the news list. Clicks on child items and on the load-more footer all go to one
 * NewsItemListener, together with a type code, the menu id and the clicked news or answer entry.
 */
package com.evnorex.firsthouse.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration;
import com.evnorex.firsthouse.entity.AnswerCenterList;
import com.evnorex.firsthouse.entity.HouseNewsEntity;
import com.evnorex.firsthouse.entity.HouseNewsSearchMoreList;
import com.evnorex.firsthouse.util.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class HouseNewsAdapter3 extends BaseQuickAdapter<HouseNewsSearchMoreList, BaseViewHolder> {

    private NewsItemListener listener;
    /**
     * Passed unchanged to every child adapter.
     */
    private String sourceTag;

    public HouseNewsAdapter3(String sourceTag) {
        super(R.layout.list_item_house_news_recyclerview, new ArrayList<HouseNewsSearchMoreList>());
        this.sourceTag = sourceTag;
    }

    /**
     * Can be set after binding: the click handlers read this field only when a click happens, and
     * a null listener just ignores clicks.
     */
    public void setListener(NewsItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HouseNewsSearchMoreList item) {

        RecyclerView recycler = helper.getView(R.id.recycler_view);
        // A new layout manager is set on every bind, including for recycled rows.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recycler.setLayoutManager(manager);
        // The tag marks a view that already has the divider, so a recycled row does not stack a
        // second decoration.
        if (recycler.getTag(R.id.recycler_view) == null) {
            recycler.addItemDecoration(new DividerItemDecoration.Builder(mContext)
                    .color(ContextCompat.getColor(mContext, R.color.bg_f8f8f8))
                    .sizeResId(R.dimen.divider_height)
                    .marginResId(R.dimen.margin15, R.dimen.margin15)
                    .build());
            recycler.setTag(R.id.recycler_view, Boolean.TRUE);
        }

        // 加载更多
        View footer = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_house_search_footer_view, null);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(2, item.getMenuId(), null, null);
                }
            }
        });
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(mContext, 50.0F)));

        if (item.getMenuId() == 19) {
            final AnswerCenterAdapter2 mAdapter = new AnswerCenterAdapter2(item.getMenuId(),sourceTag);
            mAdapter.setNewData(item.getAskList());
            recycler.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The item is marked read and its row refreshed; the header count is added
                    // because the adapter's row positions include header rows.
                    mAdapter.getItem(position).setRead(true);
                    mAdapter.notifyItemChanged(mAdapter.getHeaderLayoutCount() + position);
                    if (listener != null) {
                        listener.onClick(1, item.getMenuId(), null, mAdapter.getItem(position));
                    }
                }
            });

            // The footer is added only when overFive equals 1.
            if (item.getOverFive() == 1) {
                mAdapter.addFooterView(footer);
            }
        } else {
            // The news adapter is given -1 as its menu id, while the answer branch passes the real
            // id.
            final HouseNewsAdapter2 mAdapter = new HouseNewsAdapter2(-1, sourceTag);
            mAdapter.setNewData(item.getNewsList());
            recycler.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    mAdapter.getItem(position).setRead(true);
                    mAdapter.notifyItemChanged(mAdapter.getHeaderLayoutCount() + position);
                    if (listener != null) {
                        listener.onClick(1, item.getMenuId(), mAdapter.getItem(position), null);
                    }
                }
            });

            if (item.getOverFive() == 1) {
                mAdapter.addFooterView(footer);
            }
        }
    }

    public interface NewsItemListener {
        // type 1单个item点击, 2加载更多
        void onClick(int type, int menuId, HouseNewsEntity news, AnswerCenterList answer);
    }
}
