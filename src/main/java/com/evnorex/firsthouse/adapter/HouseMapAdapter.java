/*
 * Supplies house markers to the shared map overlay manager. Each list item becomes a marker view
 * showing the house name at its converted coordinates, and checkMarker tells the base adapter
 * whether an existing marker already stands for an item. highlightItem and clearHighlight restyle
 * markers in the manager's current list, reading the item bundled under the key "type" and its
 * change-background flag. selectedPosition carries the highlighted index from one call to the
 * other, so clearHighlight only acts after a highlightItem call has found a match.
 */
package com.evnorex.firsthouse.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.HouseListItem;
import com.evnorex.firsthouse.util.LocationHelper;
import com.evnorex.firsthouse.util.MapOverlayManager;

import java.util.List;

/**
 * 地图房源列表适配器
 */

public class
HouseMapAdapter extends BaseMarkerAdapter<HouseListItem> {

    /**
     * This is an index into mapHelper's marker list, not into this adapter's items; -1 means no
     * highlighted marker.
     */
    private int selectedPosition = -1;

    public HouseMapAdapter(Context context, MapOverlayManager mapHelper) {
        super(context, mapHelper);
        markerVersion = 7;
        clipToScreen = false;
    }

    @Override
    public View createItemView(int position) {
        HouseListItem info = getItem(position);
        return createMarkerView(info, false);
    }

    @SuppressLint("InflateParams")
    public View createMarkerView(HouseListItem info, boolean highlight){
        // Each call inflates a fresh view with no parent, so the normal and highlighted styles
        // never share a view instance.
        View view = inflater.inflate(R.layout.item_house_map, null);

        TextView tv_village = (TextView) view.findViewById(R.id.text_village);
        tv_village.setText(info.getHouse_name());

        if(highlight){
            tv_village.setBackgroundResource(R.drawable.map_tips_house_red);
        }else{
            tv_village.setBackgroundResource(R.drawable.map_tips_house_normal);
        }

        return view;
    }

    @Override
    public LatLng getItemPosition(int position) {
        HouseListItem item = getItem(position);
        // The marker position is the item's lat and lng passed through
        // LocationHelper.convertCoordinate.
        return LocationHelper.convertCoordinate(item.getLat(), item.getLng());
    }

    @Override
    public int checkMarker(MapOverlayManager.MarkerItem markerItem, int position) {
        // Returns 2 when the marker's bundled item has the same house id as the item at position.
        // Returns 1 when the ids differ or the marker carries no item; no other value is returned.
        HouseListItem bundleItem = markerItem.marker.getExtraInfo().getParcelable("type");
        HouseListItem newItem = getItem(position);
        if(bundleItem!=null && bundleItem.getHouse_id().equals(newItem.getHouse_id())){
            return 2;
        }
        return 1;
    }

    /**
     * 高亮与给定房源对应的标记并置顶，其余标记恢复普通样式
     */
    public void highlightItem(HouseListItem item){

        List<MapOverlayManager.MarkerItem> items = mapHelper.getMarkers();
        selectedPosition = -1;
        for(int i=0; i<items.size(); i++){
            Marker marker = items.get(i).marker;
            HouseListItem markerItem = marker.getExtraInfo().getParcelable("type");
            if(markerItem!=null){
                if(markerItem.getHouse_id().equals(item.getHouse_id())){
                    // The flag gates the rebuild, so a marker already flagged is not given a new
                    // icon when the same house is highlighted again.
                    if(!markerItem.isChangeBackground()){
                        marker.setIcon(createIcon(createMarkerView(markerItem, true)));
                        markerItem.setChangeBackground(true);
                    }
                    // Reset before the loop, so when no marker matches, the index stays -1.
                    selectedPosition = i;
                }else{
                    // Only flagged markers are redrawn in the normal style, so markers that were
                    // never highlighted keep their icons.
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
        // With no stored index there is nothing to restore.
        if(selectedPosition < 0) return;

        List<MapOverlayManager.MarkerItem> items = mapHelper.getMarkers();
        // If the marker list is null or has shrunk below the stored index, the index is dropped
        // instead of used. When it fits, the normal icon is restored but the index is kept.
        if(items!=null && selectedPosition<items.size()){
            Marker marker = items.get(selectedPosition).marker;
            HouseListItem item = marker.getExtraInfo().getParcelable("type");
            if(item!=null && item.isChangeBackground()){
                marker.setIcon(createIcon(createMarkerView(item, false)));
                item.setChangeBackground(false);
            }
        } else {
            selectedPosition = -1;
        }
    }



}
