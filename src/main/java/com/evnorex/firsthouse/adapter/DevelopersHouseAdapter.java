/*
 * Builds rows for developer house listings: picture, name, sale status, area, price and one
 * inflated tag per house type.
 */
package com.evnorex.firsthouse.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.HouseListItem;
import com.evnorex.firsthouse.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class DevelopersHouseAdapter extends BaseQuickAdapter<HouseListItem, BaseViewHolder> {

    public DevelopersHouseAdapter() {
        super(R.layout.list_item_developers_house, new ArrayList<HouseListItem>());
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseListItem item) {
        ImageLoader.load((ImageView) helper.getView(R.id.iv_pic), item.getPic());
        String houseArea = item.getArea_text();
        // The trading text is appended with a dash only when it is non-empty; e.g. area "Area" and
        // trading "Trade" give "Area-Trade".
        if (!TextUtils.isEmpty(item.getTrading_text())) {
            houseArea += "-" + item.getTrading_text();
        }
        helper.setText(R.id.tv_name, item.getHouse_name())
                .setText(R.id.tv_status, item.getSalestat())
                .setText(R.id.tv_house_area, houseArea)
                .setText(R.id.tv_money, item.getPrice());
        LinearLayout layout = helper.getView(R.id.ly_house_type);
        // Rows are recycled, so the previous row's type tags are removed before this item's tags
        // are added.
        layout.removeAllViews();
        // One item_developers_house_type view is added per entry; the array must be non-null,
        // since the for-each loop would throw on null.
        for (String houseType : item.getBorough_type_array()) {
            @SuppressLint("InflateParams")
            View input = LayoutInflater.from(mContext).inflate(R.layout.item_developers_house_type, null, false);
            TextView tv_content = (TextView) input.findViewById(R.id.tv_house_type);
            tv_content.setText(houseType);
            layout.addView(input);
        }

    }
}
