/*
 * Shows SearchConfigItem options as centred single-choice rows, with the selected one in the
 * accent colour. Selection is made by key through selectByKey, and getKeyAtIndex, getSelectedIndex
 * and getSelectedItem read it back from the items' select flags.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.entity.SearchConfigItem;

public class SelectOneCenterAdapter extends BaseListAdapter<SearchConfigItem> {


    public SelectOneCenterAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        TextView textName;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_select_one_center_item, parent, false);
            textName = (TextView) convertView.findViewById(R.id.text_name);
            convertView.setTag(textName);
        } else {
            textName = (TextView) convertView.getTag();
        }
        SearchConfigItem item = getItem(position);
        textName.setText(item.getText());
        if (item.isSelect()) {
            textName.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        } else {
            textName.setTextColor(ContextCompat.getColor(context, R.color.text_333333));
        }
        return convertView;
    }

    /**
     *
     * @param index 如果是-1 时,返回 ""
     * @return 返回key
     */
    public String getKeyAtIndex(int index) {
        // Selects the row at index by its key and returns the key at the index selectByKey
        // reports; e.g. keys a, b with index 1 select b and return "b". An index of -1 returns ""
        // and changes nothing.
        return index != -1 ? getItem(selectByKey(getItem(index).getKey())).getKey() : "";
    }

    /**
     * 通过key选择一个item，同时清空其它item的选择状态
     * @return  被选择项的索引，如果items中不存在该key，返回-1
     */
    public int selectByKey(String key) {
        // Clears every non-matching row; when keys repeat, all matches stay selected and the last
        // match's index is returned.
        int index = -1;
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).getKey().equals(key)) {
                getItem(i).setSelect(true);
                index = i;
            } else {
                getItem(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
        return index;
    }

    /*获取当前选择项的索引*/
    private int getSelectedIndex() {
        // First selected row in list order, or -1.
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).isSelect()) {
                return i;
            }
        }
        return -1;
    }

    /*获取选择项*/
    public SearchConfigItem getSelectedItem() {
        // Null when nothing is selected.
        int seletedIndex = getSelectedIndex();
        return seletedIndex != -1 ? getItem(seletedIndex) : null;
    }


}
