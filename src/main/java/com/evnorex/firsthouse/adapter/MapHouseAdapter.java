/*
 * Turns housing-estate records into map markers and can mark one estate as selected. Every marker
 * view comes from createHouseMarkerView, which both the first draw and highlightHouse use, so the
 * normal and selected icons differ only in their background. highlightHouse walks the manager's
 * marker list and reads back the entity stored in each marker's extra info. A flag on that entity
 * records which markers currently wear the selected background.
 */
package com.evnorex.firsthouse.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.HouseOfMapEntity;
import com.evnorex.firsthouse.util.LocationHelper;
import com.evnorex.firsthouse.util.MapOverlayManager;

import java.util.List;

public class MapHouseAdapter extends BaseMarkerAdapter<HouseOfMapEntity> {

    public MapHouseAdapter(Context context, MapOverlayManager mapHelper) {
        super(context, mapHelper);
        markerVersion = 2;
        clipToScreen = true;
    }

    @Override
    public View createItemView(int position) {
        HouseOfMapEntity entity = getItem(position);
        return createHouseMarkerView(entity, false);
    }

    @SuppressLint("InflateParams")
    public View createHouseMarkerView(HouseOfMapEntity entity, boolean isSelected) {
        View view = inflater.inflate(R.layout.item_house_map, null);
        TextView tvVillage = view.findViewById(R.id.text_village);
        // The label is the estate name, then one space, then the average price.
        tvVillage.setText(String.format("%s %s", entity.getBorough_name(),
                entity.getBorough_avgprice()));
        if (isSelected)
            tvVillage.setBackgroundResource(R.drawable.map_tips_house_red);
        else
            tvVillage.setBackgroundResource(R.drawable.map_tips_house_normal);
        return view;
    }

    @Override
    public LatLng getItemPosition(int position) {
        HouseOfMapEntity entity = getItem(position);
        return LocationHelper.convertCoordinate(entity.getLat(), entity.getLng());
    }

    @Override
    public int checkMarker(MapOverlayManager.MarkerItem markerItem, int position) {
        Bundle bundle = markerItem.marker.getExtraInfo();
        HouseOfMapEntity storedEntity = bundle.getParcelable("type");
        HouseOfMapEntity newEntity = getItem(position);
        // Unlike the area adapter, this returns only 1 (no stored entity, or a different id) or 2
        // (same id); no change in other fields yields another code.
        int result = 1;
        if (storedEntity != null && storedEntity.getId().equals(newEntity.getId())) {
            result = 2;
        }
        return result;
    }

    /**
     * 设置选中
     */
    public void highlightHouse(HouseOfMapEntity entity) {
        int selectedIndex = -1;
        List<MapOverlayManager.MarkerItem> items = mapHelper.getMarkers();

        // A matching marker gets the selected icon only if it is not already flagged, and any
        // other flagged marker is restored to normal, so calling this twice for the same estate
        // builds no new icons.
        for (int i = 0; i < items.size(); i++) {
            MapOverlayManager.MarkerItem item = items.get(i);
            Marker marker = item.marker;
            Bundle bundle = marker.getExtraInfo();
            HouseOfMapEntity markerEntity = bundle.getParcelable("type");
            if (markerEntity != null) {
                if (markerEntity.getId().equals(entity.getId())) {
                    if (!markerEntity.isChangeBackground()) {
                        marker.setIcon(createIcon(createHouseMarkerView(markerEntity, true)));
                        markerEntity.setChangeBackground(true);
                    }
                    selectedIndex = i;
                } else if (markerEntity.isChangeBackground()) {
                    marker.setIcon(createIcon(createHouseMarkerView(markerEntity, false)));
                    markerEntity.setChangeBackground(false);
                }
            }
        }

        //设置置顶
        if (selectedIndex >= 0) {
            // If several markers share the id, the last one found is the one raised to the top.
            MapOverlayManager.MarkerItem item = items.get(selectedIndex);
            item.marker.setToTop();
        }
    }
}
