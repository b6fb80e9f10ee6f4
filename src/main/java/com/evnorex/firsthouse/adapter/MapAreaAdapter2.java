/*
 * Supplies area markers to the map overlay manager. Each marker view shows the area name and its
 * house count with the 套 suffix at converted coordinates, and checkMarker compares an existing
 * marker's bundled item with the item at a position.
 */
package com.evnorex.firsthouse.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.MapAreaEntity;
import com.evnorex.firsthouse.util.LocationHelper;
import com.evnorex.firsthouse.util.MapOverlayManager;

/**
 * 区域地图列表适配器
 */

public class MapAreaAdapter2 extends BaseMarkerAdapter<MapAreaEntity> {

    public MapAreaAdapter2(Context context, MapOverlayManager mapHelper) {
        super(context, mapHelper);
        markerVersion = 3;
    }

    @Override
    @SuppressLint("InflateParams")
    public View createItemView(int position) {
        // A new view is inflated on every call with no parent, so nothing is reused between
        // markers.
        View view = inflater.inflate(R.layout.item_map_area, null);

        TextView tv_area = (TextView)view.findViewById(R.id.text_area);
        TextView tv_nums = (TextView)view.findViewById(R.id.text_nums);

        MapAreaEntity item = getItem(position);
        tv_area.setText(item.getAreaname());
        // The count is formatted as a string, so a count of "12" reads "12套".
        tv_nums.setText(String.format("%s套", item.getHousecount()));

        return view;
    }

    @Override
    public LatLng getItemPosition(int position) {
        MapAreaEntity item = getItem(position);
        return LocationHelper.convertCoordinate(item.getLat(), item.getLng());
    }

    @Override
    public int checkMarker(MapOverlayManager.MarkerItem markerItem, int position) {
        MapAreaEntity bundleItem = markerItem.marker.getExtraInfo().getParcelable("type");
        MapAreaEntity newItem = getItem(position);
        int result = 1;
        // The result is 1 for no bundled item or a different area id, 2 for the same area id and
        // house count, and 3 for the same area id with a changed count. For example, a bundled
        // count "12" against a new "15" gives 3.
        if(bundleItem!=null && bundleItem.getAreaid().equals(newItem.getAreaid())){
            result = 2;
            if(!bundleItem.getHousecount().equals(newItem.getHousecount())){
                result = 3;
            }
        }
        return result;
    }

}
