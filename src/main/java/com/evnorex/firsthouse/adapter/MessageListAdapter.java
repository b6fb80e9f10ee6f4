/*
 * Lists pushed messages, one row per MessageItem showing its title. getDataList, clearData and
 * addData let a paging screen read, clear and append the base adapter's items.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.entity.MessageItem;

import java.util.List;

/**
 * 消息中心推送消息列表
 */
public class MessageListAdapter extends BaseListAdapter<MessageItem> {

    public MessageListAdapter(Context context) {
        super(context);
    }

    public List<MessageItem> getDataList() {
        return getItems();
    }

    public void clearData() {
        clearItems();
    }

    public void addData(List<MessageItem> list) {
        appendItems(list);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        SimpleItemHolder holder = SimpleItemHolder.of(inflater, convertView, parent);
        // Only the title is set on the row.
        holder.tvTitle.setText(getItem(position).getTitle());
        return holder.itemView();
    }
}
