/*
 * Binds each school entity to a grid cell: it resizes the picture view from the screen width,
 * loads the picture with a placeholder, and sets the school name.
 */
package com.evnorex.firsthouse.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.entity.FamousSchoolEntity;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 名校列表适配器
 */

public class FamousSchoolAdapter extends BaseQuickAdapter<FamousSchoolEntity, BaseViewHolder> {

    public FamousSchoolAdapter() {
        super(R.layout.list_item_famous_school);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamousSchoolEntity item) {
        ImageView imageView = helper.getView(R.id.iv_school_pic);
        //图片的宽度，高度为宽度的3/4
        int width = (SeeHouseApplication.screenWidth - DensityUtil.dip2px(mContext, 44.0F)) / 2;
        // The int cast truncates, so 474 * 0.75 = 355.5 becomes 355.
        int height = (int) (width * 0.75);
        // New LinearLayout params replace whatever params the view had, so any margins or weight
        // from the layout file are dropped.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        //加载图片
        ImageLoader.loadWithPlaceholder(imageView,
                item.getSchoolPic(),
                R.mipmap.placehold_fisthouse_middle);
        helper.setText(R.id.tv_school_name, item.getSchoolName());
    }
}
