/*
 * Turns a POI search result into at most ten marker overlays, all with the icon chosen by
 * setIconIndex, for AbstractOverlayManager to draw. Each marker stores the POI's position in the
 * result list in its extra bundle. onMarkerClick reads that position and passes it to onPoiClick,
 * which subclasses can override to handle taps.
 */
package com.evnorex.firsthouse.util;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiResult;
import com.evnorex.firsthouse.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示POI的overlay
 */
public class PoiOverlayManager extends AbstractOverlayManager {
    /**
     * Seven icons indexed by iconIndex. A value outside 0 to 6 makes buildOptions throw
     * ArrayIndexOutOfBoundsException.
     */
    int[] iconResIds = {R.mipmap.map_icon_bus_sign, R.mipmap.map_icon_train_sign,
            R.mipmap.map_icon_school_sign, R.mipmap.map_icon_hospital_sign,
            R.mipmap.map_icon_bank_sign, R.mipmap.map_icon_shop_sign,
            R.mipmap.map_icon_food_sign};
    private PoiResult poiResult = null;
    private static final int MAX_POI_COUNT = 10;
    private int iconIndex;

    public PoiOverlayManager(BaiduMap map, int type) {
        super(map);
        // Type 1 swaps the last icon for the house icon. The array belongs to this instance, so
        // other managers keep the original icon.
        if (type == 1) {
            iconResIds[iconResIds.length - 1] = R.mipmap.map_icon_house_sign;
        }
    }

    public void setPoiResult(PoiResult result) {
        this.poiResult = result;
    }

    public void setIconIndex(int iconIndex) {
        this.iconIndex = iconIndex;
    }

    @Override
    public final List<OverlayOptions> buildOptions() {
        if (this.poiResult == null || this.poiResult.getAllPoi() == null) {
            // Returning null makes drawOverlays clear the map and then draw nothing.
            return null;
        }
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        int count = 0;
        for (int i = 0; i < this.poiResult.getAllPoi().size(); i++) {
            if (count < MAX_POI_COUNT) {
                LatLng location = this.poiResult.getAllPoi().get(i).location;
                // POIs without a location are skipped and do not count toward the limit of ten.
                if (location == null) {
                    continue;
                }
                count++;
                Bundle bundle = new Bundle();
                // Stores i, the index into getAllPoi, rather than the marker count, so onPoiClick
                // can look up the POI directly even after skipped entries.
                bundle.putInt("index", i);
                MarkerOptions marker = new MarkerOptions()
                        .icon(BitmapDescriptorFactory
                                .fromResource(iconResIds[iconIndex]))
                        .extraInfo(bundle)
                        .position(this.poiResult.getAllPoi().get(i).location);
                options.add(marker);
            }
        }
        return options;
    }

    public PoiResult getPoiResult() {
        return poiResult;
    }

    public boolean onPoiClick(int index) {
        return false;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Only markers drawn by this manager are handled. Any other marker returns false.
        if (overlays.contains(marker)) {
            if (marker.getExtraInfo() != null) {
                return onPoiClick(marker.getExtraInfo().getInt("index"));
            }
        }
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }

}
