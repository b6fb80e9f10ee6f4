/*
 * Lists second-hand-house search suggestions, one row per entry showing its village name with the
 * typed keyword highlighted through StringUtils2.highlightMatches. setKeyword stores the keyword
 * and redraws the list, and getItemView renders each row through a recycled SimpleItemHolder.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.entity.SearchHouseItemEntity;
import com.evnorex.firsthouse.util.StringUtils2;

import java.util.regex.Pattern;

/**
 * 二手房搜索联想（小区、地铁站），关键字标红
 */
public class SearchHouseListAdaper extends BaseListAdapter<SearchHouseItemEntity> {

    private String keyword = "";

    public SearchHouseListAdaper(Context context) {
        super(context);
    }

    public void setKeyword(String keyword) {
        // Pattern.quote wraps the keyword so that, used as a regex, characters such as "+" or "("
        // match literally; null or empty input is stored as "" instead of a quoted empty pattern.
        this.keyword = TextUtils.isEmpty(keyword) ? "" : Pattern.quote(keyword);
        notifyDataSetChanged();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        SimpleItemHolder holder = SimpleItemHolder.of(inflater, convertView, parent);
        // The keyword used here is the quoted one from setKeyword, and every redraw after
        // notifyDataSetChanged picks up the new value.
        holder.tvTitle.setText(StringUtils2.highlightMatches(ContextCompat.getColor(context, R.color.color_ff3636),
                getItem(position).getVillagename(), keyword));
        return holder.itemView();
    }
}
