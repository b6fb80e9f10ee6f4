/*
 * Shows FeatureConfigEntity options as single-choice text rows, colouring the selected one and,
 * when showBackground is set, giving it a white background against a grey one for the rest.
 * Selection lives in each item's select flag; selectIndex sets it and the getters read it.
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
import com.evnorex.firsthouse.entity.SearchListConfigEntity;

public class SelectOneAdapter extends BaseListAdapter<SearchListConfigEntity.FeatureConfigEntity> {
    private boolean showBackground;
    /**
     * Any layout passed in must contain a TextView with id text_name, which getItemView looks up.
     */
    private int layoutRes;

    public SelectOneAdapter(Context context, boolean showBackground) {
        super(context);
        this.showBackground = showBackground;
        layoutRes = R.layout.list_select_one_item;
    }

    public SelectOneAdapter(Context context, boolean showBackground, int layoutRes) {
        super(context);
        this.showBackground = showBackground;
        this.layoutRes = layoutRes;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        TextView textName;
        // New rows cache their TextView in the tag so recycled rows reuse it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            textName = (TextView) convertView.findViewById(R.id.text_name);
            convertView.setTag(textName);
        } else {
            textName = (TextView) convertView.getTag();
        }
        SearchListConfigEntity.FeatureConfigEntity item = getItem(position);
        textName.setText(item.getText());
        if (item.isSelect()) {
            textName.setTextColor(ContextCompat.getColor(context, R.color.text_ffb950));
            // Backgrounds are only changed when showBackground is true; otherwise the layout's own
            // background stays.
            if (showBackground) {
                textName.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_white));
            }
        } else {
            textName.setTextColor(ContextCompat.getColor(context, R.color.text_333333));
            if (showBackground) {
                textName.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_f4f4f4));
            }
        }
        return convertView;
    }

    /**
     * Marks only the given row; an index outside the list clears every row.
     */
    public void selectIndex(int index) {
        for (int i = 0; i < getCount(); i++) {
            if (i == index) {
                getItem(i).setSelect(true);
            } else {
                getItem(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    public String getSelectedText() {
        SearchListConfigEntity.FeatureConfigEntity selectedItem = getSelectedItem();
        // Falls back to the text 其它 when no row is selected.
        return selectedItem != null ? selectedItem.getText() : "其它";
    }

    public SearchListConfigEntity.FeatureConfigEntity getSelectedItem() {
        // Returns the first selected item in list order, or null.
        for (SearchListConfigEntity.FeatureConfigEntity item : items) {
            if (item.isSelect()) {
                return item;
            }
        }
        return null;
    }
}
