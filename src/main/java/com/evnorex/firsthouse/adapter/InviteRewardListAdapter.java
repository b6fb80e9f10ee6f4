/*
 * Feeds a list of reward entries into rows that show phone, status and reward text, reusing
 * recycled row views through a holder kept in the view's tag.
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
import com.evnorex.firsthouse.entity.RewardListInfo;

public class InviteRewardListAdapter extends BaseListAdapter<RewardListInfo> {
    public InviteRewardListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated only when no recycled view is offered; the holder is stored as
        // the tag so that later reuse skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_invite_reward_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RewardListInfo item = getItem(position);
        // All three texts are set on every bind, so a recycled row never keeps text from an
        // earlier item.
        holder.textPhone.setText(item.getTelephone());
        holder.textReward.setText(item.getReward());
        holder.textState.setText(item.getStatus());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_phone)
        TextView textPhone;
        @BindView(R.id.text_state)
        TextView textState;
        @BindView(R.id.text_reward)
        TextView textReward;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
