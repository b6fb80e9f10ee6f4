/*
 * Binds the child entries of a news header menu into a list, one row per entry, setting only each
 * entry's menu text; it starts with an empty list and relies on BaseQuickAdapter for data updates.
 */
package com.evnorex.firsthouse.adapter;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.HouseNewsHeaderMenu;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class LocalNewsClassAdapter extends BaseQuickAdapter<HouseNewsHeaderMenu.MenuSonListEntity,BaseViewHolder>{

    public LocalNewsClassAdapter() {
        super(R.layout.list_item_local_news_class, new ArrayList<HouseNewsHeaderMenu.MenuSonListEntity>());
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseNewsHeaderMenu.MenuSonListEntity item) {
        int position = helper.getLayoutPosition();

        helper.setText(R.id.tv_class,item.getMenuText());
    }
}
