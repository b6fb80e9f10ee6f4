/*
 * Supplies community markers to the map overlay manager, each labelled with the community name and
 * house count, and lets the caller highlight one community's marker. checkMarker hands the
 * comparison to the entity's own compare method. highlightItem restyles the manager's current
 * markers, using each bundled item's change-background flag so that only markers whose style
 * changes get a new icon, and raises the match to the top. No highlighted index is kept between
 * calls.
 */
package com.evnorex.firsthouse.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.MapVillageEntity;
import com.evnorex.firsthouse.util.LocationHelper;
import com.evnorex.firsthouse.util.MapOverlayManager;

import java.util.List;

/**
 * 小区地图列表适配器
 */

public class MapVillageAdapter extends BaseMarkerAdapter<MapVillageEntity> {

    public MapVillageAdapter(Context context, MapOverlayManager mapHelper) {
        super(context, mapHelper);
        markerVersion = 5;
        clipToScreen = true;
    }

    @Override
    public View createItemView(int position) {
        MapVillageEntity info = getItem(position);
        return createMarkerView(info, false);
    }

    @SuppressLint("InflateParams")
    public View createMarkerView(MapVillageEntity info, boolean highlight){
        View view = inflater.inflate(R.layout.item_house_map, null);

        TextView tv_village = (TextView) view.findViewById(R.id.text_village);
        // The label reads the name, a space, then the count with the 套 suffix; for example, name
        // "A" and count "30" give "A 30套".
        tv_village.setText(String.format("%s %s套", info.getVillagename(), info.getHousecount()));

        if(highlight){
            tv_village.setBackgroundResource(R.drawable.map_tips_house_red);
        }else{
            tv_village.setBackgroundResource(R.drawable.map_tips_house_normal);
        }

        return view;
    }

    @Override
    public LatLng getItemPosition(int position) {
        MapVillageEntity item = getItem(position);
        return LocationHelper.convertCoordinate(item.getLat(), item.getLng());
    }

    @Override
    public int checkMarker(MapOverlayManager.MarkerItem markerItem, int position) {
        MapVillageEntity bundleItem = markerItem.marker.getExtraInfo().getParcelable("type");
        MapVillageEntity newItem = getItem(position);
        // The bundled item may be null here, and compare receives whatever getParcelable returned.
        return newItem.compare(bundleItem);
    }

    /**
     * 高亮与给定小区对应的标记并置顶，其余标记恢复普通样式
     */
    public void highlightItem(MapVillageEntity item){
        // This is a local index, so each call starts from -1 and nothing carries over. When
        // several markers share the village id, the last one in the list is raised.
        int selectedPosition = -1;

        List<MapOverlayManager.MarkerItem> items = mapHelper.getMarkers();
        for(int i=0; i<items.size(); i++){
            Marker marker = items.get(i).marker;
            MapVillageEntity markerItem = marker.getExtraInfo().getParcelable("type");
            if(markerItem!=null){
                if(markerItem.getVillageid().equals(item.getVillageid())){
                    if(!markerItem.isChangeBackground()){
                        marker.setIcon(createIcon(createMarkerView(markerItem, true)));
                        markerItem.setChangeBackground(true);
                    }
                    selectedPosition = i;
                }else{
                    if(markerItem.isChangeBackground()){
                        marker.setIcon(createIcon(createMarkerView(markerItem, false)));
                        markerItem.setChangeBackground(false);
                    }
                }
            }
        }
        // The index stays -1 when no marker matches, so no marker is raised.
        if(selectedPosition >= 0){
            items.get(selectedPosition).marker.setToTop();
        }
    }

}
