/*
 * Supplies trading-area markers to the map overlay manager. Each marker view shows the trading
 * area name and its house count at converted coordinates, and checkMarker tells the base adapter
 * how an existing marker relates to the item at a position.
 */
package com.evnorex.firsthouse.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.MapTradeEntity;
import com.evnorex.firsthouse.util.LocationHelper;
import com.evnorex.firsthouse.util.MapOverlayManager;

/**
 * 商圈地图列表适配器
 */

public class MapTradeAdapter extends BaseMarkerAdapter<MapTradeEntity> {

    public MapTradeAdapter(Context context, MapOverlayManager mapHelper) {
        super(context, mapHelper);
        markerVersion = 4;
        clipToScreen = true;
    }

    @Override
    @SuppressLint("InflateParams")
    public View createItemView(int position) {
        View view = inflater.inflate(R.layout.item_map_trade, null);

        TextView tv_area = (TextView)view.findViewById(R.id.text_name);
        TextView tv_nums = (TextView)view.findViewById(R.id.text_nums);

        MapTradeEntity item = getItem(position);
        tv_area.setText(item.getTradingname());
        // The count goes into the view as is, with no suffix or format string.
        tv_nums.setText(item.getHousecount());

        return view;
    }

    @Override
    public LatLng getItemPosition(int position) {
        MapTradeEntity item = getItem(position);
        return LocationHelper.convertCoordinate(item.getLat(), item.getLng());
    }

    @Override
    public int checkMarker(MapOverlayManager.MarkerItem markerItem, int position) {
        MapTradeEntity bundleItem = markerItem.marker.getExtraInfo().getParcelable("type");
        MapTradeEntity newItem = getItem(position);
        int result = 1;
        // Gives 1 when the marker has no bundled item or carries another trading id. Gives 2 when
        // the trading id and house count both match, and 3 when the id matches but the count
        // differs; for example, a bundled "8" against a new "9" gives 3.
        if(bundleItem!=null && bundleItem.getTradingid().equals(newItem.getTradingid())){
            result = 2;
            if(!bundleItem.getHousecount().equals(newItem.getHousecount())){
                result = 3;
            }
        }
        return result;
    }

}
