/*
 * Turns area records into map markers for a BaseMarkerAdapter. Each area is drawn as a small view
 * with its name and house count and placed at a converted coordinate. checkMarker compares an area
 * with the marker that already exists to decide how that marker should be treated.
 */
package com.evnorex.firsthouse.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.AreaOfMapEntity;
import com.evnorex.firsthouse.util.LocationHelper;
import com.evnorex.firsthouse.util.MapOverlayManager;

public class MapAreaAdapter extends BaseMarkerAdapter<AreaOfMapEntity> {
    public MapAreaAdapter(Context context, MapOverlayManager mapHelper) {
        super(context, mapHelper);
        markerVersion = 1;
    }

    @SuppressLint("InflateParams")
    @Override
    public View createItemView(int position) {
        View view = inflater.inflate(R.layout.item_map_area, null);
        TextView tvArea = view.findViewById(R.id.text_area);
        TextView tvNums = view.findViewById(R.id.text_nums);
        AreaOfMapEntity entity = getItem(position);
        tvArea.setText(entity.getAreaName());
        // The count goes into a template meaning "N properties", e.g. 12 becomes "12个楼盘".
        tvNums.setText(String.format("%s个楼盘", entity.getHouseNums()));
        return view;
    }

    @Override
    public LatLng getItemPosition(int position) {
        AreaOfMapEntity entity = getItem(position);
        return LocationHelper.convertCoordinate(entity.getMapx(), entity.getMapy());
    }

    @Override
    public int checkMarker(MapOverlayManager.MarkerItem markerItem, int position) {
        Bundle bundle = markerItem.marker.getExtraInfo();
        AreaOfMapEntity storedArea = bundle.getParcelable("type");
        AreaOfMapEntity newArea = getItem(position);
        // Returns 1 when the marker holds no area under "type" or an area with a different id, 2
        // for the same id with an unchanged house count, and 3 for the same id with a changed
        // count; e.g. stored id 7 with 10 houses against new id 7 with 12 houses gives 3.
        int result = 1;
        if (storedArea != null && storedArea.getAreaId().equals(newArea.getAreaId())) {
            result = 2;
            //楼盘数变动
            if (storedArea.getHouseNums() != newArea.getHouseNums())
                result = 3;
        }
        return result;
    }
}
