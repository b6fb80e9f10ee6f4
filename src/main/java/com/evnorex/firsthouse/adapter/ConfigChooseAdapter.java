/*
 * Shows search option items as text chips whose color and background follow each item's selected
 * flag, and changes those flags by toggling, by key lookup or by clearing. Each change method
 * edits the items in place and then calls notifyDataSetChanged so the grid redraws.
 * getSelectedKeys reads the same flags back as one comma-joined string.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.entity.SearchConfigItem;

public class ConfigChooseAdapter extends BaseListAdapter<SearchConfigItem> {

    // 选择的模式：单选、多选
    private int selectMode;

    public ConfigChooseAdapter(Context context, int selectMode) {
        super(context);
        this.selectMode = selectMode;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        TextView tv_name;
        // The TextView is stored as the row's tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_choose_extra_item, parent, false);
            tv_name = (TextView) convertView.findViewById(R.id.text_name);
            convertView.setTag(tv_name);
        } else {
            tv_name = (TextView) convertView.getTag();
        }
        SearchConfigItem item = getItem(position);
        tv_name.setText(item.getText());

        // Both branches set color and background, so a recycled row never keeps the look of the
        // item it showed before.
        if (!item.isSelect()) {
            tv_name.setTextColor(ContextCompat.getColor(context, R.color.text_666666));
            tv_name.setBackgroundResource(R.drawable.house_config_bg_normal);
        } else {
            tv_name.setTextColor(ContextCompat.getColor(context, R.color.text_white));
            tv_name.setBackgroundResource(R.drawable.house_config_bg_checked);
        }

        return convertView;
    }

    /**
     * 实现单选或多选
     *
     * @param position
     */
    public void toggleSelect(int position) {
        // The item is flipped first, then mode 1 clears the rest: toggling item 2 while item 0 is
        // selected leaves only item 2 selected, and toggling a selected item again leaves none.
        getItem(position).setSelect(!getItem(position).isSelect());
        if (selectMode == 1) {
            for (int i = 0; i < getCount(); i++) {
                if (i == position) continue;
                getItem(i).setSelect(false);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Selects every item whose key equals the given key and deselects all others; returns the
     * index of the last match, or -1 when nothing matches.
     */
    public int selectByKey(String key) {
        int select = -1;
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).getKey().equals(key)) {
                getItem(i).setSelect(true);
                select = i;
            } else {
                getItem(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
        return select;
    }

    public void clearSelection() {
        for (int i = 0; i < getCount(); i++) {
            getItem(i).setSelect(false);
        }
        notifyDataSetChanged();
    }

    public String getSelectedKeys() {
        StringBuffer keys = new StringBuffer();
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).isSelect()) {
                keys.append(getItem(i).getKey()).append(",");
            }
        }
        // With no selection the result is empty; otherwise the trailing comma is cut, so keys "a"
        // and "b" give "a,b".
        if (keys.length() == 0) return "";
        return keys.toString().substring(0, keys.length() - 1);
    }

}
