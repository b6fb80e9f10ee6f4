/*
 * Supplies school-district markers to the marker base adapter. Each item becomes a small view with
 * the area name and a "N所学校" count, placed at its converted coordinates. checkMarker compares the
 * entity attached to a marker already on the map with the item at a position and returns a state
 * code.
 */
package com.evnorex.firsthouse.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.MapSchoolAreaEntity;
import com.evnorex.firsthouse.util.LocationHelper;
import com.evnorex.firsthouse.util.MapOverlayManager;

public class MapSchoolAreaAdapter extends BaseMarkerAdapter<MapSchoolAreaEntity> {

    public MapSchoolAreaAdapter(Context context, MapOverlayManager mapHelper) {
        super(context, mapHelper);
        markerVersion = 9;
    }

    @SuppressLint("InflateParams")
    @Override
    public View createItemView(int position) {
        // Inflated with no parent, which is why the InflateParams lint warning is suppressed.
        View iconView = inflater.inflate(R.layout.item_map_area, null);
        TextView areaName = (TextView) iconView.findViewById(R.id.text_area);
        TextView schoolNums = (TextView) iconView.findViewById(R.id.text_nums);

        MapSchoolAreaEntity item = getItem(position);
        areaName.setText(item.getAreaName());
        // The count goes through %s, so 12 schools reads "12所学校".
        schoolNums.setText(String.format("%s所学校", item.getSchoolCount()));

        return iconView;
    }

    @Override
    public LatLng getItemPosition(int position) {
        MapSchoolAreaEntity item = getItem(position);
        // Raw lat/lng pass through LocationHelper before they are used as the marker position.
        return LocationHelper.convertCoordinate(item.getLat(), item.getLng());
    }

    @Override
    public int checkMarker(MapOverlayManager.MarkerItem markerItem, int position) {
        // Returns 1 when the marker carries no entity or a different area, 2 for the same area and
        // the same school count, and 3 for the same area with a changed count. For example, marker
        // area A with 5 schools against item A with 6 gives 3.
        MapSchoolAreaEntity type = markerItem.marker.getExtraInfo()
                .getParcelable("type");
        MapSchoolAreaEntity item = getItem(position);
        int state = 1;
        if (type != null && type.getAreaId().equals(item.getAreaId())) {
            state = 2;
            if (!type.getSchoolCount().equals(item.getSchoolCount()))
                state = 3;
        }
        return state;
    }
}
