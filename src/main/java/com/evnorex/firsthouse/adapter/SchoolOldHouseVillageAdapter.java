/*
 * Binds rows of residential compounds with their picture, name, price, address and a count of
 * homes listed.
 */
package com.evnorex.firsthouse.adapter;

import android.widget.ImageView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.SchoolOldHouseVillageData;
import com.evnorex.firsthouse.util.ImageLoader;

public class SchoolOldHouseVillageAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<SchoolOldHouseVillageData, com.chad.library.adapter.base.BaseViewHolder> {

    public SchoolOldHouseVillageAdapter() {
        super(R.layout.item_school_old_house_village);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, SchoolOldHouseVillageData item) {
        ImageLoader.load((ImageView) helper.getView(R.id.iv_pic), item.getVillagePic());

        // The count goes into a template meaning "N homes listed online", e.g. 12 gives "在线房源12套".
        helper.setText(R.id.tv_villageName, item.getVillageName())
                .setText(R.id.tv_houseCount, String.format("在线房源%s套", item.getHouseCount()))
                .setText(R.id.tv_money, item.getVillagePrice())
                .setText(R.id.tv_address, item.getVillageAddress());
    }
}
