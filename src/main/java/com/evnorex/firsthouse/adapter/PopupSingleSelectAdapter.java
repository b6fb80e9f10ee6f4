/*
 * Lists Config entries in a popup and marks the one whose key equals selectedKey with the accent
 * colour and a check icon.
 */
package com.evnorex.firsthouse.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.Config;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class PopupSingleSelectAdapter extends BaseQuickAdapter<Config, BaseViewHolder> {
    private String selectedKey;

    public PopupSingleSelectAdapter() {
        super(R.layout.item_popup_window_single_select, new ArrayList<>());
    }


    @Override
    protected void convert(BaseViewHolder helper, Config item) {
        TextView tv = helper.getView(R.id.tv_item_list_popup_window);
        // A null or empty key marks no row; the else branch resets colour and icon because rows
        // are recycled.
        if (!TextUtils.isEmpty(selectedKey) && item.getKey().equals(selectedKey)) {
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_accent));
            Drawable checked = ContextCompat.getDrawable(mContext, R.mipmap.user_icon_check);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, checked, null);
        } else {
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        tv.setText(item.getText());
    }

    /**
     * Only affects rows bound afterwards; the adapter is not notified here.
     */
    public void setSelectedKey(String selectedKey) {
        this.selectedKey = selectedKey;
    }


}
