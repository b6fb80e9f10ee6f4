/*
 * Lists past searches by house name, each with an arrow action view on the right. A tap on the
 * arrow calls the listener given to the constructor with the row position and the entry's type.
 * Taps on the rest of the row are not handled here.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.entity.SearchHistoryEntity;

/**
 * 搜索历史：点行搜索，点右侧箭头把关键字填入搜索框
 */
public class SearchHistoryAdapter extends BaseListAdapter<SearchHistoryEntity.SearchHistory> {

    /**
     * May be null; arrow taps are then ignored.
     */
    private ItemClickListener itemClickListener;

    public SearchHistoryAdapter(Context context, ItemClickListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected View getItemView(final int position, View convertView, ViewGroup parent) {
        SimpleItemHolder holder = SimpleItemHolder.of(inflater, convertView, parent);
        final SearchHistoryEntity.SearchHistory item = getItem(position);
        holder.tvTitle.setText(item.getHouse_name());
        holder.tvAction.setVisibility(View.VISIBLE);
        holder.tvAction.setText("↖");
        holder.tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // position and item are captured as finals when the row is built, and the row
                    // gets a new listener on each bind.
                    itemClickListener.onChildClick(position, item.getType());
                }
            }
        });
        return holder.itemView();
    }

    public interface ItemClickListener {
        void onChildClick(int position, int itemType);
    }
}
