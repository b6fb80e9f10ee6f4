/*
 * Feeds an expandable list of floor plans. Each HouseImgListEntity is a group titled by its type,
 * and the entries of its list are the children. A child row shows a thumbnail, description and
 * title, then either the sale status in a status colour with a total price, or the xx_pingmi value
 * in grey. The showPingmi flag picks between these two modes and is read only while a child view
 * is bound, so a change shows up only in rows bound after it. Group and child views are reused
 * through holder objects kept in the view tag.
 */
package com.evnorex.firsthouse.adapter;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.HouseTypeImgListActivity;
import com.evnorex.firsthouse.entity.HouseImgListEntity;
import com.evnorex.firsthouse.util.ImageLoader;

import java.util.List;

/**
 * 楼盘详情户型图列表适配者
 */

public class HouseTypeImgExpandAdapter extends BaseExpandableListAdapter {

    /**
     * Serves as the Context for inflating rows and resolving colours.
     */
    private HouseTypeImgListActivity activity;
    /**
     * Held by reference; counts and rows are read from it live on every call.
     */
    private List<HouseImgListEntity> groups;
    /**
     * False by default, which means child rows start in sale-status mode.
     */
    private boolean showPingmi=false;

    public HouseTypeImgExpandAdapter(HouseTypeImgListActivity activity, List<HouseImgListEntity> groups) {
        this.activity = activity;
        this.groups = groups;
    }

    public boolean isShowPingmi() {
        return showPingmi;
    }

    public void setShowPingmi(boolean showPingmi) {
        this.showPingmi = showPingmi;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's getList() must be non-null, since its size is the child count.
        return groups.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the group's child list rather than the group entity.
        return groups.get(groupPosition).getList();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions: a group's index, and a child's index within its group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextHolder holder;
        // A fresh view gets a holder stored in its tag, and a reused view takes its holder back,
        // so findViewById runs once per view.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_expendlist_group, parent, false);
            holder = new TextHolder();
            holder.text = (TextView) convertView.findViewById(R.id.tv_house_type_title_item);
            convertView.setTag(holder);
        } else {
            holder = (TextHolder) convertView.getTag();
        }
        // The group header shows the entity's type string.
        holder.text.setText(groups.get(groupPosition).getType());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_expendlist_child, parent, false);
            holder = new ItemViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_house_type_img_item);
            holder.itemView = convertView.findViewById(R.id.view_line_item);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_house_type_item);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_house_sell_status_item);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_house_desc_item);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_house_price_item);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        // Made visible first because a reused view may have come from a first child that hid the
        // divider; only the first child in each group hides it.
        holder.itemView.setVisibility(View.VISIBLE);
        if (childPosition == 0) {
            holder.itemView.setVisibility(View.GONE);
        }

        // Child data is read from the group list again, the same entry getChild returns.
        HouseImgListEntity.ListEntity entity = groups.get(groupPosition).getList().get(childPosition);
        ImageLoader.load(holder.avatar,entity.getPic_thumb());
        holder.nameText.setText(entity.getPic_desc());
        holder.contentText.setText(entity.getTitle());
        // In area mode the price view is hidden and the status view shows xx_pingmi in grey.
        if (showPingmi){
            holder.countText.setVisibility(View.GONE);
            holder.timeText.setText(entity.getXx_pingmi());
            holder.timeText.setTextColor(ContextCompat.getColor(activity, R.color.text_999999));
        }else {
            // The raw sale-state string is shown as is, and the switch below only picks its
            // colour.
            holder.timeText.setText(entity.getIs_sell());
            // Only the three known sale states get their own colour. Any other value takes the grey
            // colour.
            switch (entity.getIs_sell() == null ? "" : entity.getIs_sell()) {
                case "在售":
                    holder.timeText.setTextColor(ContextCompat.getColor(activity, R.color.text_5fd7ff));
                    break;
                case "待售":
                    holder.timeText.setTextColor(ContextCompat.getColor(activity, R.color.text_73c850));
                    break;
                case "售完":
                    holder.timeText.setTextColor(ContextCompat.getColor(activity, R.color.text_999999));
                    break;
                default:
                    holder.timeText.setTextColor(ContextCompat.getColor(activity, R.color.text_999999));
                    break;
            }
            // The price is filled in only in sale-status mode.
            holder.countText.setText(entity.getXx_sumprice());
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so child click callbacks reach the list's listener.
        return true;
    }

}
