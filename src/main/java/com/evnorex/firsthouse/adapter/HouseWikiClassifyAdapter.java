package com.evnorex.firsthouse.adapter;

import android.widget.ImageView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.HouseNewsHeaderMenu;
import com.evnorex.firsthouse.util.ImageLoader;
import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;

import java.util.ArrayList;

/**
 * 楼市百科分类数据列表适配器
 */

public class HouseWikiClassifyAdapter extends c_2<HouseNewsHeaderMenu.MenuSonListEntity, e_2> {

    /**
     * Binds one sub-menu entry as a name plus an icon. The list starts empty.
     */
    public HouseWikiClassifyAdapter() {
        super(R.layout.item_house_wiki_classify, new ArrayList<HouseNewsHeaderMenu.MenuSonListEntity>());
    }

    @Override
    protected void a(e_2 helper, HouseNewsHeaderMenu.MenuSonListEntity entity) {
        helper.a(R.id.tv_name, entity.getMenuText());
        ImageLoader.load((ImageView) helper.e(R.id.iv_pic), entity.getMenuIcon());
    }
}
