/*
 * Renders each SpinnerDataEntity as a list row that shows only its text; no other field of the
 * entity is used.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.entity.SpinnerDataEntity;

/**
 * 委托卖房选择项（小区、楼栋、单元等）
 */
public class HouseEntrustOneAdapter extends BaseListAdapter<SpinnerDataEntity> {

    public HouseEntrustOneAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        SimpleItemHolder holder = SimpleItemHolder.of(inflater, convertView, parent);
        SpinnerDataEntity item = getItem(position);
        // Only the title slot is set; the description and action views are left as the holder
        // provides them.
        holder.tvTitle.setText(item.getText());
        return holder.itemView();
    }
}
