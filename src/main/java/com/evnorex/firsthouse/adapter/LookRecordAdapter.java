/*
 * Shows viewing records as rows with a formatted date, the manager's name and a call button;
 * tapping the button passes that record's phone number to a registered listener. It overrides
 * getView itself, where the other adapters here override getItemView, and it keeps the holder in
 * the row's tag for reuse.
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
import com.evnorex.firsthouse.entity.HouseResourceEntity;
import com.evnorex.firsthouse.util.DateUtils2;

import java.util.List;

/**
 * 经纪人信息 列表
 */

public class LookRecordAdapter extends BaseListAdapter<HouseResourceEntity.EsfLookListBean> {

    public LookRecordAdapter(Context context) {
        super(context);
    }

    /**
     * Copies the given records into the inherited items list at construction.
     */
    public LookRecordAdapter(Context context, List<HouseResourceEntity.EsfLookListBean> items) {
        super(context);
        this.items.addAll(items);
    }


    public interface OnCallClickListener {

        void onClick(int viewId, String tel);
    }

    /**
     * Read when a call button is tapped, not when the row is bound, so it must be set before the
     * user can tap.
     */
    public OnCallClickListener clickListener;

    public OnCallClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnCallClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_look_record_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final HouseResourceEntity.EsfLookListBean item = getItem(position);
        holder.time.setText(DateUtils2.formatWithPattern(item.getDate(), "yyyy-MM-dd"));
        // A new listener is attached on every bind, so a recycled row calls back with the phone of
        // the item it now shows, not the one it showed before.
        holder.tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(R.id.tv_call, item.getTel());
            }
        });
        holder.name.setText("经纪人（" + item.getManager() + "）");

        return convertView;
    }


    static class ViewHolder {


        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.tv_call)
        TextView tvCall;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
