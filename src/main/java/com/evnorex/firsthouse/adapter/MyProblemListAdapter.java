/*
 * Fills each row of a question list from a MyProblemListEntity.PageListEntity, showing its title,
 * type, formatted ask time and whether it has been answered. getItemView takes the ViewHolder from
 * a recycled view's tag, or else inflates list_item_my_problem and tags a new holder. Every one of
 * the four fields is rewritten on each call, so a recycled row never keeps text from the item it
 * showed before.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.entity.MyProblemListEntity;
import com.evnorex.firsthouse.util.DateUtils2;

public class MyProblemListAdapter extends BaseListAdapter<MyProblemListEntity.PageListEntity> {
    public MyProblemListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            // Passing the parent with attachToRoot false lets the row's root layout params be
            // built for the list without adding the row to it here.
            view = LayoutInflater.from(context).inflate(R.layout.list_item_my_problem, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        // The row's view and its holder may have served a different position before, so the item
        // is looked up by the current position.
        MyProblemListEntity.PageListEntity item = getItem(position);
        holder.tvHouseName.setText(item.getAsktitle());
        holder.tvStatus.setText(item.getAsktype());
        holder.tvTime.setText(DateUtils2.formatTimestamp(item.getAsktime()));
        // Only the exact string "Y" selects the first label and any other value selects the
        // second, so both branches set the text and nothing stale remains.
        if (item.getIsanswer().equals("Y")) {
            holder.tvAnswerStatus.setText("已回答");
        } else {
            holder.tvAnswerStatus.setText("未回答");
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_house_name)
        TextView tvHouseName;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_answer_status)
        TextView tvAnswerStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
