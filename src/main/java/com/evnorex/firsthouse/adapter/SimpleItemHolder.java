/*
 * Holds the views of one item_simple_list row so list adapters can recycle rows. The holder is
 * stored as the row's tag, so a recycled row returns its holder without another lookup.
 */
package com.evnorex.firsthouse.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorex.firsthouse.R;

/**
 * item_simple_list 的行：图片、标题、说明、右侧操作
 */
class SimpleItemHolder {
    View root;
    ImageView ivPic;
    TextView tvTitle;
    TextView tvDesc;
    TextView tvAction;

    static SimpleItemHolder of(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A non-null convertView must be a row this method inflated; any other view has a
        // different tag and the cast fails.
        if (convertView != null) {
            return (SimpleItemHolder) convertView.getTag();
        }
        // Passing parent with attachToRoot false gives the row its layout params from the list
        // without adding it to the list.
        View view = inflater.inflate(R.layout.item_simple_list, parent, false);
        SimpleItemHolder holder = new SimpleItemHolder();
        holder.root = view;
        holder.ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
        holder.tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        holder.tvAction = (TextView) view.findViewById(R.id.tv_action);
        view.setTag(holder);
        return holder;
    }

    View itemView() {
        return root;
    }

    void setDesc(CharSequence desc) {
        // Hides the description for null or empty text so the row collapses instead of leaving a
        // blank line.
        tvDesc.setVisibility(desc == null || desc.length() == 0 ? View.GONE : View.VISIBLE);
        tvDesc.setText(desc);
    }
}
