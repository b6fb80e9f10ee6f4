package com.evnorex.firsthouse.adapter;

import android.widget.ImageView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.SchoolOldHouseVillageData;
import com.evnorex.firsthouse.util.ImageLoader;

/**
 * One village row near a school.
 */
public class SchoolOldHouseVillageAdapter extends com.chad.library.a.a.c_2<SchoolOldHouseVillageData, com.chad.library.a.a.e_2> {

    public SchoolOldHouseVillageAdapter() {
        super(R.layout.item_school_old_house_village);
    }

    @Override
    protected void a(com.chad.library.a.a.e_2 helper, SchoolOldHouseVillageData item) {
        ImageLoader.load((ImageView) helper.e(R.id.iv_pic), item.getVillagePic());

        // A count of 8 reads "在线房源8套".
        helper.a(R.id.tv_villageName, item.getVillageName())
                .a(R.id.tv_houseCount, String.format("在线房源%s套", item.getHouseCount()))
                .a(R.id.tv_money, item.getVillagePrice())
                .a(R.id.tv_address, item.getVillageAddress());
    }
}
