/*
 * Binds school rows: the picture, the name, an area line joined from district and address, and the
 * counts of linked new and second-hand houses.
 */
package com.evnorex.firsthouse.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.SchoolListEntity;
import com.evnorex.firsthouse.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 学校列表 适配器
 */

public class SchoolListAdapter extends BaseQuickAdapter<SchoolListEntity.PageListEntity,BaseViewHolder> {


    public SchoolListAdapter() {
        // The adapter starts with a new empty list of its own.
        super(R.layout.list_item_school,new ArrayList<SchoolListEntity.PageListEntity>());
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolListEntity.PageListEntity item) {
        ImageLoader.load((ImageView) helper.getView(R.id.iv_pic),item.getSchoolPic());
        String area = item.getSchoolArea();
        // With area "A" and address "B" the line is "A-B". A null area with an address gives
        // "null-B" through string concatenation.
        if (!TextUtils.isEmpty(item.getSchoolAddress())){
            area =area+"-"+item.getSchoolAddress();
        }
        // The area line is shown only when non-empty, so a null or empty area with no address
        // hides it.
        helper.setText(R.id.tv_name, item.getSchoolName())
                .setText(R.id.tv_house_area,area)
                .setGone(R.id.tv_house_area, !TextUtils.isEmpty(area))
                .setText(R.id.tv_newhouse_number,"划片新房（"+item.getNewFangCount()+"）")
                .setText(R.id.tv_oldhouse_number,"划片二手房（"+item.getOldHouseCount()+"）");
    }
}
