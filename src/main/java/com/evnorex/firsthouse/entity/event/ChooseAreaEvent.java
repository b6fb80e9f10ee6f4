/*
 * Wraps the selected area items and flattens them into one list of child trading items through
 * getSelectList. Each child object is changed in place before it is added to that list.
 */
package com.evnorex.firsthouse.entity.event;

import android.text.TextUtils;

import com.evnorex.firsthouse.entity.SearchAreaItem;
import com.evnorex.firsthouse.entity.SearchTradeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择区域后的事件
 */
public class ChooseAreaEvent {
    private List<SearchAreaItem> searchAreaItemList;

    public ChooseAreaEvent(List<SearchAreaItem> searchAreaItemList) {
        this.searchAreaItemList = searchAreaItemList;
    }

    /**
     * Walks every area in order and every child within it. A child with an empty tradingid gets
     * the area's id as parentId, and every child gets the area's name as parentName. For example,
     * an area with two children, one with an empty tradingid, yields two items, and only that one
     * gains a parentId. A null area list or sonlist throws NullPointerException.
     */
    public List<SearchTradeItem> getSelectList() {
        List<SearchTradeItem> list = new ArrayList<>();
        for (int i = 0; i < searchAreaItemList.size(); i++) {
            for (int j = 0; j < searchAreaItemList.get(i).getSonlist().size(); j++) {
                // This throws ClassCastException if sonlist holds anything other than
                // SearchTradeItem.
                SearchTradeItem item = searchAreaItemList.get(i).getSonlist().get(j);
                if (TextUtils.isEmpty(item.getTradingid())) {//区域
                    item.setParentId(searchAreaItemList.get(i).getAreaid());//父id
                }
                item.setParentName(searchAreaItemList.get(i).getAreaname());//父名称
                list.add(item);
            }
        }
        return list;
    }
}
