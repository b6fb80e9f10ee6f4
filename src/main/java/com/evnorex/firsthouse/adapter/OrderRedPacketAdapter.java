package com.evnorex.firsthouse.adapter;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.OrderRedPacketEntity;
import com.evnorex.firsthouse.util.DateUtils2;

import java.util.ArrayList;

/**
 * Single-choice red packet list. The default of 0 selects the first row. setSelectedPosition does
 * not redraw; rows change only when bound again.
 */
public class OrderRedPacketAdapter extends com.chad.library.a.a.c_2<OrderRedPacketEntity, com.chad.library.a.a.e_2> {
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

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void a(com.chad.library.a.a.e_2 helper, OrderRedPacketEntity item) {

        // The selection is matched against this holder's layout position.
        int curPosition = helper.getLayoutPosition();

        helper.b(R.id.iv_select, selectedPosition == curPosition
                ? R.mipmap.pay_icon_checked : R.color.transparent)
                .a(R.id.tv_red_packet_money, item.getMoney())
                .a(R.id.tv_red_packet_title, item.getName())
                .a(R.id.tv_red_packet_house_name, item.getHouse_name())
                .a(R.id.tv_red_packet_time, "截止：" + DateUtils2.toDateStringFromString(item.getDeltime()));
    }
}
