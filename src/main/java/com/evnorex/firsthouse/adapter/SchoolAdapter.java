/*
 * Lists the schools of a second-hand house, given to the constructor up front. Each row shows the
 * school name and its type text.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.entity.HouseResourceEntity;

import java.util.List;

/**
 * 二手房详情中的对口学校
 */
public class SchoolAdapter extends BaseListAdapter<HouseResourceEntity.SchoollistBean> {

    public SchoolAdapter(Context context, List<HouseResourceEntity.SchoollistBean> schools) {
        super(context);
        // The list is stored with setItemsSilently during construction, before the adapter is
        // attached to any view.
        setItemsSilently(schools);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        SimpleItemHolder holder = SimpleItemHolder.of(inflater, convertView, parent);
        HouseResourceEntity.SchoollistBean item = getItem(position);
        holder.tvTitle.setText(item.getSchoolname());
        holder.setDesc(item.getTypetext());
        return holder.itemView();
    }
}
