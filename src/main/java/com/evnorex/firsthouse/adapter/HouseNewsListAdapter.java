/*
 * Shows each house news item as a row, with its news text as the title. getDataList, clearData and
 * addData expose the base adapter's items, so a paging screen can read them, clear them on refresh
 * and append later pages.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.entity.HouseNewsListEntity;

import java.util.List;

/**
 * 楼盘动态列表
 */
public class HouseNewsListAdapter extends BaseListAdapter<HouseNewsListEntity.PageListEntity> {

    public HouseNewsListAdapter(Context context) {
        super(context);
    }

    public List<HouseNewsListEntity.PageListEntity> getDataList() {
        return getItems();
    }

    public void clearData() {
        clearItems();
    }

    public void addData(List<HouseNewsListEntity.PageListEntity> list) {
        appendItems(list);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        SimpleItemHolder holder = SimpleItemHolder.of(inflater, convertView, parent);
        HouseNewsListEntity.PageListEntity item = getItem(position);
        // Only the news text is shown; no other field of the page entity is read here.
        holder.tvTitle.setText(item.getNews());
        return holder.itemView();
    }
}
