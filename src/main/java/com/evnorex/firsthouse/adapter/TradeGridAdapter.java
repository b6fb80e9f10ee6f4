/*
 * Shows trading areas as grid chips whose selection is a per-item flag. Row 0 works as an
 * exclusive entry: choosing it clears all others, and choosing any other row clears it.
 * getSelectedIds joins the chosen ids into one string.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.entity.SearchTradeItem;

/*选择标签适配器*/
public class TradeGridAdapter extends BaseListAdapter<SearchTradeItem> {

    public TradeGridAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_choose_extra_item, parent, false);
            textView = (TextView) convertView.findViewById(R.id.text_name);
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        SearchTradeItem item = getItem(position);
        textView.setText(item.getTradingname());
        if (!item.isSelect()) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_666666));
            textView.setBackgroundResource(R.drawable.house_config_bg_normal);
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_white));
            textView.setBackgroundResource(R.drawable.house_config_bg_checked);
        }
        return convertView;
    }

    /**
     * Selecting row 0 clears every other row; selecting any other row clears only row 0, so
     * several non-first rows can stay selected together.
     */
    public void selectItem(int position) {
        getItem(position).setSelect(true);
        if(position == 0){
            for (int i = 0; i < getCount(); i++) {
                if (i != position) {
                    getItem(i).setSelect(false);
                }
            }
        }else{
            getItem(0).setSelect(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears just this row and leaves row 0 alone, so deselecting every other row leaves nothing
     * selected rather than falling back to row 0.
     */
    public void deselectItem(int position) {
        getItem(position).setSelect(false);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        for (int i = 0; i < getCount(); i++) {
            getItem(i).setSelect(false);
        }
        notifyDataSetChanged();
    }

    public String getSelectedIds() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < getCount(); i++) {
            SearchTradeItem item = getItem(i);
            if (item.isSelect()) {
                sb.append(item.getTradingid());
                sb.append(",");
            }
        }
        // Ids are joined with commas and the trailing comma is cut; e.g. selected ids 3 and 7 give
        // "3,7", and no selection gives "".
        return sb.length() == 0 ? "" : sb.toString().substring(0, sb.length()-1);
    }
}
