/*
 * Binds CityListEntity rows into spinner_item_adrress, showing only the city name, and starts with
 * an empty list.
 */
package com.evnorex.firsthouse.adapter;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.CityListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class CityListAdapter extends BaseQuickAdapter<CityListEntity, BaseViewHolder> {
    public CityListAdapter() {
        super(R.layout.spinner_item_adrress, new ArrayList<CityListEntity>());
    }

    @Override
    protected void convert(BaseViewHolder helper, CityListEntity item) {
        helper.setText(R.id.tv_address, item.getCityname());
    }
}
