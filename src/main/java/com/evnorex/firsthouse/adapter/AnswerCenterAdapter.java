/*
 * Shows each question entity as a list row, with its ask title as the row title and its ask
 * description passed to the holder's description slot.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.entity.AnswerCenterEntity;

/**
 * 问答中心问题列表
 */
public class AnswerCenterAdapter extends BaseListAdapter<AnswerCenterEntity> {

    public AnswerCenterAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        // The holder is built from the row's convertView, and itemView returns the row to display.
        SimpleItemHolder holder = SimpleItemHolder.of(inflater, convertView, parent);
        AnswerCenterEntity item = getItem(position);
        holder.tvTitle.setText(item.getAsktitle());
        holder.setDesc(item.getAskdes());
        return holder.itemView();
    }
}
