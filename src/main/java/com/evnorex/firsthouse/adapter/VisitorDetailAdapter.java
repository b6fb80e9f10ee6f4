/*
 * Binds visit records into rows showing the look time, visitor name and guide result; the adapter
 * starts with a null data list.
 */
package com.evnorex.firsthouse.adapter;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.VistorDetailEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 实体类：VistorDetailEntity
 */

public class VisitorDetailAdapter extends BaseQuickAdapter<VistorDetailEntity.PageListBean, BaseViewHolder> {

    public VisitorDetailAdapter() {
        super(R.layout.list_item_my_vistor_detail, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, VistorDetailEntity.PageListBean bean) {
        com.orhanobut.logger.Logger.d("info:", bean);
        // The space in the look time becomes a line break, so "date time" shows on two lines; a
        // null time would throw.
        helper
                .setText(R.id.tv_time, bean.getLooktime().replace(" " , "\n"))
                .setText(R.id.tv_vistor_name, bean.getCustomername())
                .setText(R.id.tv_vistor_result, bean.getGuidedetail());
    }
}
