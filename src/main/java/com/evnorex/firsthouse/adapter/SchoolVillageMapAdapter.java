/*
 * Supplies community markers for the school map. Each marker view shows the community name at
 * converted coordinates, and checkMarker reports whether an existing marker already holds the same
 * village id. highlightItem restyles the manager's current markers by comparing village ids, flags
 * the matched item's change-background state, raises it to the top and stores its index.
 * clearHighlight later reads that stored index to put the normal style back, so it does nothing
 * until a highlight has found a match.
 */
package com.evnorex.firsthouse.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.SchoolOldHouseVillageData;
import com.evnorex.firsthouse.util.LocationHelper;
import com.evnorex.firsthouse.util.MapOverlayManager;

import java.util.List;

/**
 * 二手房地图房源列表适配器
 */

public class SchoolVillageMapAdapter extends BaseMarkerAdapter<SchoolOldHouseVillageData> {

    /**
     * This is an index into mapHelper's current marker list, shared by highlightItem and
     * clearHighlight; -1 means none.
     */
    private int selectedPosition = -1;

    public SchoolVillageMapAdapter(Context context, MapOverlayManager mapHelper) {
        super(context, mapHelper);
        markerVersion = 8;
        clipToScreen = false;
    }

    @Override
    public View createItemView(int position) {
        SchoolOldHouseVillageData info = getItem(position);
        // List items and highlight redraws both go through createMarkerView, so the background
        // drawable is the only style difference.
        return createMarkerView(info, false);
    }

    @SuppressLint("InflateParams")
    public View createMarkerView(SchoolOldHouseVillageData info, boolean highlight){
        View view = inflater.inflate(R.layout.item_house_map, null);

        TextView tv_village = (TextView) view.findViewById(R.id.text_village);
        // Only the village name is shown, with no house count.
        tv_village.setText(info.getVillageName());

        if(highlight){
            tv_village.setBackgroundResource(R.drawable.map_tips_house_red);
        }else{
            tv_village.setBackgroundResource(R.drawable.map_tips_house_normal);
        }

        return view;
    }

    @Override
    public LatLng getItemPosition(int position) {
        SchoolOldHouseVillageData item = getItem(position);
        return LocationHelper.convertCoordinate(item.getLat(), item.getLng());
    }

    @Override
    public int checkMarker(MapOverlayManager.MarkerItem markerItem, int position) {
        SchoolOldHouseVillageData bundleItem = markerItem.marker.getExtraInfo().getParcelable("type");
        SchoolOldHouseVillageData newItem = getItem(position);
        // Returns 2 when the bundled item has the same village id as the item at position.
        // Otherwise it returns 1, including when the marker has no bundled item.
        if(bundleItem!=null && bundleItem.getVillageId().equals(newItem.getVillageId())){
            return 2;
        }
        return 1;
    }

    /**
     * 高亮与给定小区对应的标记并置顶，其余标记恢复普通样式
     */
    public void highlightItem(SchoolOldHouseVillageData item){

        List<MapOverlayManager.MarkerItem> items = mapHelper.getMarkers();
        selectedPosition = -1;
        for(int i=0; i<items.size(); i++){
            Marker marker = items.get(i).marker;
            SchoolOldHouseVillageData markerItem = marker.getExtraInfo().getParcelable("type");
            if(markerItem!=null){
                if(markerItem.getVillageId().equals(item.getVillageId())){
                    // A marker that is already flagged keeps its icon, so highlighting the same
                    // village again does not rebuild it.
                    if(!markerItem.isChangeBackground()){
                        marker.setIcon(createIcon(createMarkerView(markerItem, true)));
                        markerItem.setChangeBackground(true);
                    }
                    // Reset before the loop, so when no village id matches, the index stays -1.
                    selectedPosition = i;
                }else{
                    // Markers that lost the match are redrawn only if they were flagged, so
                    // markers that were never highlighted keep their icons.
                    if(markerItem.isChangeBackground()){
                        marker.setIcon(createIcon(createMarkerView(markerItem, false)));
                        markerItem.setChangeBackground(false);
                    }
                }
            }
        }
        // The range check keeps the index within the current marker list.
        if(selectedPosition >= 0 && selectedPosition < items.size()){
            items.get(selectedPosition).marker.setToTop();
        }
    }


    /**
     * 取消当前选中标记的高亮
     */
    public void clearHighlight() {
        // There is nothing to restore until a highlight has matched a marker.
        if(selectedPosition < 0) return;

        List<MapOverlayManager.MarkerItem> items = mapHelper.getMarkers();
        // A null list, or a stored index past the end of the current list, clears the index. When
        // the index fits, the normal icon is restored but the index is kept.
        if(items!=null && selectedPosition<items.size()){
            Marker marker = items.get(selectedPosition).marker;
            SchoolOldHouseVillageData item = marker.getExtraInfo().getParcelable("type");
            if(item!=null && item.isChangeBackground()){
                marker.setIcon(createIcon(createMarkerView(item, false)));
                item.setChangeBackground(false);
            }
        } else {
            selectedPosition = -1;
        }
    }



}
