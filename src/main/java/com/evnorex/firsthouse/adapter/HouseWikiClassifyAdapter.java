/*
 * Binds each category menu entry into an item_house_wiki_classify cell, showing its text in
 * tv_name and loading its icon into iv_pic through ImageLoader. The adapter starts with an empty
 * list and shows rows once data is supplied.
 */
package com.evnorex.firsthouse.adapter;

import android.widget.ImageView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.HouseNewsHeaderMenu;
import com.evnorex.firsthouse.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 楼市百科分类数据列表适配器
 */

public class HouseWikiClassifyAdapter extends BaseQuickAdapter<HouseNewsHeaderMenu.MenuSonListEntity, BaseViewHolder> {

    public HouseWikiClassifyAdapter() {
        super(R.layout.item_house_wiki_classify, new ArrayList<HouseNewsHeaderMenu.MenuSonListEntity>());
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseNewsHeaderMenu.MenuSonListEntity entity) {
        helper.setText(R.id.tv_name, entity.getMenuText());
        ImageLoader.load((ImageView) helper.getView(R.id.iv_pic), entity.getMenuIcon());
    }
}
