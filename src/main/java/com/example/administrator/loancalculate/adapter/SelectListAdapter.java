/*
 * Adapts a list of strings to selectable ListView rows with a check icon and an optional divider.
 * A row shows the icon when its text equals selectedValue, and selectItem moves that selection by
 * position and redraws. Dividers appear after every fourth row when showDividers is set, and
 * always under the last row. Views are recycled through a holder kept in the view tag.
 */
package com.example.administrator.loancalculate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.loancalculate.R;

import java.util.ArrayList;
import java.util.List;

public class SelectListAdapter extends BaseAdapter {

    private Context context;

    private List<String> options;

    private String selectedValue;

    private boolean showDividers = false;

    public SelectListAdapter(Context context, List<String> options,
                             String selectedValue) {
        // The three-argument form leaves the every-fourth-row dividers off; only the last row gets
        // one.
        this(context, options, selectedValue, false);
    }

    public SelectListAdapter(Context context, List<String> options,
                             String selectedValue, boolean showDividers) {
        this.context = context;
        this.options = options;
        this.selectedValue = selectedValue;
        this.showDividers = showDividers;
    }

    /**
     * Replaces the options without notifying the list, so a redraw has to follow.
     */
    public void setOptions(ArrayList<String> options) {
        this.options = options;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectListViewHolder holder;
        if (convertView != null) {
            holder = (SelectListViewHolder) convertView.getTag();
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(
                    R.layout.calculate_item_select_list_view, null);
            holder = new SelectListViewHolder();
            holder.contentText = (TextView) convertView
                    .findViewById(R.id.item_select_content);
            holder.statusImage = (ImageView) convertView
                    .findViewById(R.id.item_select_status);
            holder.dividerView = convertView.findViewById(R.id.view_divider);
            convertView.setTag(holder);
        }
        String option = options.get(position);
        holder.contentText.setText(option);
        // Icon and divider are reset first because a recycled row may carry state from another
        // position.
        holder.statusImage.setVisibility(View.GONE);
        holder.dividerView.setVisibility(View.GONE);
        if (selectedValue != null) {
            // Matching is by text, so every option equal to the selected text is ticked.
            if (option.equals(selectedValue)) {
                holder.statusImage.setVisibility(View.VISIBLE);
            }
        }

        // position + 1 counts rows from 1: rows 4, 8 and 12 (indexes 3, 7 and 11) get a divider,
        // grouping the options in fours.
        if (showDividers && (position + 1) % 4 == 0) {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        // 最后一个加个分割线
        if (position + 1 == getCount()) {
            // Applies whether or not showDividers is set.
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public void selectItem(int position) {
        // Stores the text, not the index, then notifies so the visible rows redraw with the new
        // tick.
        selectedValue = options.get(position);
        notifyDataSetChanged();
    }

    static class SelectListViewHolder {
        TextView contentText;
        ImageView statusImage;
        View dividerView;
    }
}
