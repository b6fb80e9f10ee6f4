/*
 * Supplies subway-station markers: each station becomes a bubble with its name and description,
 * drawn in the checked style when selected. The vertical anchor for every marker comes from
 * measuring the first bubble built. onDataRefreshed draws a route through all stations only when
 * routeDirty is set, then clears it. highlightStation walks the map's markers, moves the matching
 * station to the selected icon and any other selected one back, then raises the match above the
 * others.
 */
package com.evnorex.firsthouse.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.entity.SubwayItem;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.LocationHelper;
import com.evnorex.firsthouse.util.MapOverlayManager;

import java.util.ArrayList;
import java.util.List;

public class SubwayStationAdapter extends BaseMarkerAdapter<SubwayItem.SubwayStationItem> {

    /**
     * Makes the anchor computation run only once per adapter, using the first bubble built.
     */
    private boolean layoutMeasured;
    /**
     * Set from outside before a data refresh to have onDataRefreshed draw the route once.
     */
    public boolean routeDirty;

    public SubwayStationAdapter(Context context, MapOverlayManager mapHelper) {
        super(context, mapHelper);
        markerVersion = 6;
        zIndex = 10;
    }

    @Override
    public View createItemView(int position) {
        SubwayItem.SubwayStationItem item = getItem(position);
        // Markers built for list items always use the unselected style; selection is applied later
        // by highlightStation.
        return createStationView(item, false);
    }

    @SuppressLint("InflateParams")
    public View createStationView(SubwayItem.SubwayStationItem item, boolean select) {
        View iconView = inflater.inflate(R.layout.item_subway_station, null);
        TextView stationName = (TextView) iconView.findViewById(R.id.tv_station_name);
        TextView houseCount = (TextView) iconView.findViewById(R.id.tv_house_num);
        LinearLayout layout = (LinearLayout) iconView.findViewById(R.id.station_layout);
        if (!layoutMeasured) {
            // measured once to derive the marker's vertical anchor
            layoutMeasured = true;
            // UNSPECIFIED specs measure the layout at its natural size, since it has no parent
            // yet.
            layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int height = layout.getMeasuredHeight();
            int padding = DensityUtil.dpToPx(SeeHouseApplication.getInstance(), 12f);
            // The anchor sits half the padding above the bottom of height plus padding. With
            // height 60px and padding 36px: 1 − 36/(2×96) = 0.8125.
            anchorY = 1f - (float) padding / (2f * (height + padding));
        }

        stationName.setText(item.getStationname());
        houseCount.setText(item.getStationdesc());
        if (select) {
            // Selected stations show both texts in opaque white on the checked background.
            stationName.setTextColor(0xFFFFFFFF);
            houseCount.setTextColor(0xFFFFFFFF);
            layout.setBackgroundResource(R.drawable.map_icon_station_checked);
        } else {
            stationName.setTextColor(ContextCompat.getColor(SeeHouseApplication.getInstance(),R.color.text_333333));
            houseCount.setTextColor(ContextCompat.getColor(SeeHouseApplication.getInstance(),R.color.text_999999));
            layout.setBackgroundResource(R.drawable.map_icon_station);
        }

        return iconView;
    }

    @Override
    public LatLng getItemPosition(int position) {
        SubwayItem.SubwayStationItem item = getItem(position);
        return LocationHelper.convertCoordinate(item.getLat(), item.getLng());
    }

    @Override
    public int checkMarker(MapOverlayManager.MarkerItem markerItem, int position) {
        SubwayItem.SubwayStationItem type = markerItem.marker.getExtraInfo()
                .getParcelable("type");
        SubwayItem.SubwayStationItem item = getItem(position);
        return item.compare(type);
    }

    @Override
    public void onDataRefreshed() {
        if (routeDirty) {
            List<LatLng> points = new ArrayList<>();
            // Walks from the last item to the first, so the route points run in reverse item
            // order.
            for (int i = getItemCount() - 1; i >= 0; i--) {
                points.add(getItemPosition(i));
            }
            mapHelper.drawRoute(points);
            // Cleared so later refreshes redraw nothing until the flag is set again.
            routeDirty = false;
        }
    }

    public void highlightStation(SubwayItem.SubwayStationItem item) {
        List<MapOverlayManager.MarkerItem> markers = mapHelper.getMarkers();
        // Holds the last matching marker's index, or −1 when no marker matches.
        int foundIndex = -1;
        for (int i = 0; i < markers.size(); i++) {
            MapOverlayManager.MarkerItem markerItem = markers.get(i);
            Marker marker = markerItem.marker;
            SubwayItem.SubwayStationItem station = marker.getExtraInfo()
                    .getParcelable("type");
            // Markers without a station payload are skipped.
            if (station == null) continue;

            if (item.getStationid().equals(station.getStationid())) {
                // A new icon is built only when the selection state actually changes, so repeated
                // calls for the same station skip the rebuild.
                if (!station.isSelect()) {
                    station.setSelect(true);
                    marker.setIcon(createIcon(createStationView(station, true)));
                }
                foundIndex = i;
            } else if (station.isSelect()) {
                station.setSelect(false);
                marker.setIcon(createIcon(createStationView(station, false)));
            }
        }
        if (foundIndex >= 0) {
            // Only the matched marker is moved to the top, so it draws above overlapping stations.
            markers.get(foundIndex).marker.setToTop();
        }
    }
}
