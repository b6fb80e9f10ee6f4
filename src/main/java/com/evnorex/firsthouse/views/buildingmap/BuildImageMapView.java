/*
 * Places one flag marker per building on the inherited image map and lets callers highlight or pan
 * to a marker. Each building's flag is inflated from a layout, styled from its sale status, and
 * captured to a bitmap that the marker draws. The flag views are kept in markerViews so that a
 * selection can restyle a flag and recapture its bitmap; the code reads markerViews.get(i) as the
 * view behind the inherited markers.get(i). selectedIndex records the highlighted marker, and
 * flagType only changes flags that are styled after it is set.
 */
package com.evnorex.firsthouse.views.buildingmap;

import android.content.Context;
import android.support.annotation.IntDef;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.BuildingInfo;
import com.evnorex.firsthouse.util.MediaFileHelper;
import com.evnorex.imagemaplib.ImageMapView;
import com.evnorex.imagemaplib.ImageMarker;

import java.util.ArrayList;
import java.util.List;

public class BuildImageMapView extends ImageMapView {

    /**
     * Default style: the status line is shown under the building name.
     */
    public static final int TYPE_NORMAL = 0;
    /**
     * Compact style: styleMarkerView hides the status line, so only the name shows.
     */
    public static final int TYPE_COMPACT = 1;

    @IntDef({TYPE_NORMAL, TYPE_COMPACT})
    private @interface FlagType {
    }

    /**
     * Read on every styling pass, so a change only shows on flags that are styled later.
     */
    private int flagType = TYPE_NORMAL;

    /**
     * Flag views in the same order as the markers built from them. They are kept because a marker
     * only holds a captured bitmap, and selection has to restyle the view and capture it again.
     */
    private List<View> markerViews = new ArrayList<>();
    /**
     * -1 means no marker is highlighted. Otherwise it is an index into both markerViews and
     * markers.
     */
    private int selectedIndex = -1;

    public BuildImageMapView(Context context) {
        super(context);
    }

    public BuildImageMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuildImageMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces any earlier markers. Each item's flag starts unselected, and an empty list just
     * leaves the map with no markers.
     */
    public void setUpBuildingMarker(List<BuildingInfo.BuildingItem> buildList) {
        if (!markerViews.isEmpty()) {
            clearMarkers();
            markerViews.clear();
        }
        // Reset because the old index would point into the list that was just cleared.
        selectedIndex = -1;
        for (BuildingInfo.BuildingItem item : buildList) {
            // Each building gets its own view instance, since selection later restyles one view at
            // a time.
            View flagView = inflate(getContext(), R.layout.house_building_flag_item, null);
            styleMarkerView(flagView, item, false);
            // The y field goes first and the x field second to ImageMarker.create. The bitmap is a
            // snapshot, so later changes to flagView appear only after another capture.
            addMarker(ImageMarker.create(Double.valueOf(item.getFangsmapmapy()), Double.valueOf(item.getFangsmapmapx()), MediaFileHelper.captureView(flagView)));
            markerViews.add(flagView);
        }
    }

    /**
     * Does nothing when the marker is already highlighted. Otherwise it restores the previous flag
     * to its status colour, turns the new one red, and recaptures both bitmaps. invalidate() is
     * needed because only the bitmaps changed, not the map itself.
     */
    public void selectMarker(ImageMarker marker) {
        int index = markers.indexOf(marker);
        if (index != selectedIndex) {
            if (selectedIndex != -1) {
                View preView = markerViews.get(selectedIndex);
                // The tag holds the BuildingItem that styleMarkerView stored when it last styled
                // this view.
                styleMarkerView(preView, (BuildingInfo.BuildingItem) preView.getTag(), false);
                markers.get(selectedIndex).setBitmap(MediaFileHelper.captureView(preView));
            }

            View currentView = markerViews.get(index);
            styleMarkerView(currentView, (BuildingInfo.BuildingItem) currentView.getTag(), true);
            markers.get(index).setBitmap(MediaFileHelper.captureView(currentView));
            invalidate();
            selectedIndex = index;
        }
    }

    /**
     * Indexes outside 0..size-1 are ignored. With 3 markers, index 3 or -1 does nothing.
     */
    public void selectMarkerAt(int index) {
        if (index <= markers.size() - 1 && index >= 0) {
            selectMarker(markers.get(index));
        }
    }

    /**
     * Converts the marker's position to view coordinates with toViewCoords, passing lng first and
     * lat second, and hands that point to panBy.
     */
    public void focusMarker(ImageMarker marker) {
        float lat = marker.getLat();
        final float[] targetPoint = toViewCoords(marker.getLng(), lat);
        panBy(targetPoint[0], targetPoint[1]);
    }

    /**
     * Same bounds rule as selectMarkerAt: an out-of-range index is ignored.
     */
    public void focusMarkerAt(int index) {
        if (index <= markers.size() - 1 && index >= 0) {
            focusMarker(markers.get(index));
        }
    }

    /**
     * Sets the name, shows or hides the status line by flagType, and picks the status text and the
     * name background from the status code. A selected flag is always red, whatever its status. A
     * null or unrecognised status falls through to the last branch.
     */
    private void styleMarkerView(View v, BuildingInfo.BuildingItem item, boolean isSelected) {
        final TextView tvBuildingName = (TextView) v.findViewById(R.id.tv_buildingName);
        final TextView tvBuildingStatus = (TextView) v.findViewById(R.id.tv_buildingState);
        tvBuildingName.setText(item.getBuilding_name());
        if (flagType == TYPE_COMPACT) {
            tvBuildingStatus.setVisibility(View.GONE);
        } else {
            tvBuildingStatus.setVisibility(View.VISIBLE);
        }
        //1 在售 2 待售  3 尾盘  4 售完
        if ("4".equals(item.getStatus())) {//售完
            tvBuildingStatus.setText("售完");
            tvBuildingName.setBackgroundResource(isSelected ? R.drawable.ld_tips_red : R.drawable.ld_tips_gray);
        } else if ("3".equals(item.getStatus())) {//尾盘
            tvBuildingStatus.setText("尾盘");
            tvBuildingName.setBackgroundResource(isSelected ? R.drawable.ld_tips_red : R.drawable.ld_tips_yellow);
        } else if ("2".equals(item.getStatus())) {//待售
            tvBuildingStatus.setText("待售");
            tvBuildingName.setBackgroundResource(isSelected ? R.drawable.ld_tips_red : R.drawable.ld_tips_green);
        } else if ("1".equals(item.getStatus())) {//在售
            tvBuildingStatus.setText("在售");
            tvBuildingName.setBackgroundResource(isSelected ? R.drawable.ld_tips_red : R.drawable.ld_tips_yellow);
        } else {
            tvBuildingStatus.setText("未知");
            tvBuildingName.setBackgroundResource(isSelected ? R.drawable.ld_tips_red : R.drawable.ld_tips_gray);
        }

        // The item is stored on the view so that selectMarker can restyle it without a lookup.
        v.setTag(item);
    }


    /**
     * Call this before setUpBuildingMarker. Flags that are already captured keep their old style
     * until they are rebuilt or reselected.
     */
    public void setFlagType(@FlagType int flagType) {
        this.flagType = flagType;
    }
}
