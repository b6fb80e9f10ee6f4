/*
 * Lists the user's red packets, with the name as the title, the amount prefixed with ￥ as the
 * description, and a use button shown only where status is 1.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.entity.RedPacketListEntity;

/**
 * 我的红包列表
 */
public class RedPacketAdapter extends BaseListAdapter<RedPacketListEntity.PageListEntity> {

    public RedPacketAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        SimpleItemHolder holder = SimpleItemHolder.of(inflater, convertView, parent);
        RedPacketListEntity.PageListEntity item = getItem(position);
        holder.tvTitle.setText(item.getName());
        holder.setDesc("￥" + item.getMoney());
        // Visibility is set in both branches, so a row with another status hides a button that a
        // status-1 row may have shown in the same view.
        holder.tvAction.setVisibility(item.getStatus() == 1 ? View.VISIBLE : View.GONE);
        holder.tvAction.setText("去使用");
        return holder.itemView();
    }
}
