/*
 * Renders one row per SecondHandHouseItem for a list backed by BaseListAdapter. getItemView reuses
 * a recycled row when it is given one and reaches the child views through a ViewHolder stored as
 * the row's tag. It then copies the item's text fields, picture, verify state and feature tags
 * into those views. ViewHolder fields are filled by ButterKnife.bind when the holder is built, so
 * every bound id must exist in the row layout.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.entity.FeatureItem;
import com.evnorex.firsthouse.entity.SecondHandHouseItem;
import com.evnorex.firsthouse.util.ImageLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SecondHandHouseListAdapter extends BaseListAdapter<SecondHandHouseItem> {

    public SecondHandHouseListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null view means no recycled row is available. The new row carries its holder in its
        // tag, so later calls skip the lookups. Passing parent with attachToRoot false applies the
        // layout's params without adding the row to the list.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.second_hand_house_list_item, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        SecondHandHouseItem item = getItem(position);
        ImageLoader.load(viewHolder.ivPic, item.getEsfthumb());
        viewHolder.tvDesc.setText(item.getEsftitle());
        viewHolder.tvCourt.setText(item.getVillagename());
        viewHolder.tvMoney.setText(item.getAllprice());
        viewHolder.tvHouseType.setText(item.getEsfhsize());
        viewHolder.tvHouseArea.setText(item.getBuildarea());
        viewHolder.tvAverageMoney.setText(item.getAvgprice());

        // Only a verify value of 2 shows the badge. Every other value, including 0, hides it with
        // GONE so it takes no space. Both branches set visibility because a recycled row would
        // otherwise keep the previous item's state.
        if (item.getVerify() == 2) {
            viewHolder.tvVerify.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvVerify.setVisibility(View.GONE);
        }

        List<FeatureItem> features;
        // Feature tags come from featurearray when it has items, otherwise from featurecolor. If
        // both are null or empty there are no tags. For example, an empty featurearray and a
        // featurecolor with 3 items shows those 3.
        if (item.getFeaturearray() != null && item.getFeaturearray().size() > 0) {
            features = item.getFeaturearray();
        } else if (item.getFeaturecolor() != null && item.getFeaturecolor().size() > 0) {
            features = item.getFeaturecolor();
        } else {
            features = null;
        }

        if (features != null) {
            viewHolder.lyLabel.setVisibility(View.VISIBLE);
            // A new TagAdapter is built on each bind, so a reused row never shows the previous
            // item's tags.
            viewHolder.lyLabel.setAdapter(new TagAdapter<FeatureItem>(features) {
                @Override
                public View getView(FlowLayout parent, int position, FeatureItem entity) {
                    // Each tag is inflated against lyLabel only to get its layout params and is
                    // returned unattached, because the flow layout adds it itself.
                    TextView text = (TextView) LayoutInflater.from(context)
                            .inflate(R.layout.flowlayout_small_item, viewHolder.lyLabel, false);
                    text.setText(entity.getFeaturetext());
                    return text;
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the tag area's space in the row.
            viewHolder.lyLabel.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    /**
     * Caches the row's child views so the lookups run once per inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_average_money)
        TextView tvAverageMoney;
        @BindView(R.id.tv_court)
        TextView tvCourt;
        @BindView(R.id.tv_house_type)
        TextView tvHouseType;
        @BindView(R.id.tv_house_area)
        TextView tvHouseArea;
        @BindView(R.id.text_verify)
        TextView tvVerify;
        @BindView(R.id.primary_school)
        TagFlowLayout lyLabel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
