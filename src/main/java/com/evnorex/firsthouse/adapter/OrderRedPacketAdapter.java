/*
 * Lists red packets for an order and marks one as chosen by comparing each row's layout position
 * with the stored selected position.
 */
package com.evnorex.firsthouse.adapter;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.OrderRedPacketEntity;
import com.evnorex.firsthouse.util.DateUtils2;

import java.util.ArrayList;

public class OrderRedPacketAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<OrderRedPacketEntity, com.chad.library.adapter.base.BaseViewHolder> {
    /**
     * 选中的位置
     */
    private int selectedPosition = 0;

    public OrderRedPacketAdapter() {
        super(R.layout.layout_commit_order_red_packet, new ArrayList<>());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Starts at 0, so the first row is checked; this only stores the value, so rows redraw only
     * after the caller notifies the adapter.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, OrderRedPacketEntity item) {

        int curPosition = helper.getLayoutPosition();

        // Unselected rows get a transparent color as their image, so a recycled row loses its
        // check mark.
        helper.setImageResource(R.id.iv_select, selectedPosition == curPosition
                ? R.mipmap.pay_icon_checked : R.color.transparent)
                .setText(R.id.tv_red_packet_money, item.getMoney())
                .setText(R.id.tv_red_packet_title, item.getName())
                .setText(R.id.tv_red_packet_house_name, item.getHouse_name())
                .setText(R.id.tv_red_packet_time, "截止：" + DateUtils2.toDateStringFromString(item.getDeltime()));
    }
}
