/*
 * Shows recommended houses, one row per item, with the house name as the title. setItems replaces
 * the whole list through replaceItems rather than adding to it.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.entity.RecommendListItem;

import java.util.List;

/**
 * 推荐房源列表
 */
public class RecommendListAdapter extends BaseListAdapter<RecommendListItem> {

    /**
     * "1" 新房，"2" 二手房
     */
    private String resourceType;

    public void setItems(List<RecommendListItem> items) {
        replaceItems(items);
    }

    public RecommendListAdapter(Context context, String resourceType) {
        super(context);
        this.resourceType = resourceType;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        SimpleItemHolder holder = SimpleItemHolder.of(inflater, convertView, parent);
        RecommendListItem item = getItem(position);
        // Only the house name is displayed; no other field of the item is read.
        holder.tvTitle.setText(item.getHouse_name());
        return holder.itemView();
    }
}
