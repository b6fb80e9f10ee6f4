/*
 * Lists group-buy houses, each row with an image, a name, a price and a visible sign-up button. A
 * tap on that button calls onSignUpClickListener, if one is set, with the row position, the house
 * id and a type of 0.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.entity.GroupListEntity;
import com.evnorex.firsthouse.util.ImageLoader;

/**
 * 团购楼盘列表，每行带报名按钮
 */
public class GroupPurchaseAdapter extends BaseListAdapter<GroupListEntity> {

    /**
     * Public and optional. It is read on each click, not when the row is built, so it can be set
     * or replaced at any time.
     */
    public OnSignUpClickListener onSignUpClickListener;

    public GroupPurchaseAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(final int position, View convertView, ViewGroup parent) {
        SimpleItemHolder holder = SimpleItemHolder.of(inflater, convertView, parent);
        final GroupListEntity item = getItem(position);
        holder.ivPic.setVisibility(View.VISIBLE);
        ImageLoader.load(holder.ivPic, item.getPic());
        holder.tvTitle.setText(item.getHouse_name());
        holder.setDesc(item.getPrice());
        holder.tvAction.setVisibility(View.VISIBLE);
        holder.tvAction.setText("报名");
        holder.tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSignUpClickListener != null) {
                    // This adapter always passes 0 as the type argument.
                    onSignUpClickListener.onClick(position, item.getHouse_id(), 0);
                }
            }
        });
        return holder.itemView();
    }

    public interface OnSignUpClickListener {
        void onClick(int position, String id, int type);
    }
}
