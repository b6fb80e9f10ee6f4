/*
 * Supplies one map marker per school: an inflated view shows the school name, and its selected
 * state marks the chosen school. setData copies the list, sets changeBackground on each school
 * whose id equals selectedId, and hands a fresh copy to the base adapter. setSelected updates
 * selectedId and reruns setData. checkMarker reports whether an existing marker holds another
 * school, the same school unchanged, or the same school with a changed selection.
 */
package com.evnorex.firsthouse.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.MapSchoolEntity;
import com.evnorex.firsthouse.util.LocationHelper;
import com.evnorex.firsthouse.util.MapOverlayManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图找学校：每所学校一个marker，选中的学校高亮
 */
public class MapSchoolAdapter extends BaseMarkerAdapter<MapSchoolEntity> {

    /**
     * The adapter's own copy of the last data set, kept so setSelected can reapply the selection
     * without the caller passing the list again.
     */
    private final List<MapSchoolEntity> schools = new ArrayList<>();
    private String selectedId;

    public MapSchoolAdapter(Context context, MapOverlayManager mapHelper) {
        super(context, mapHelper);
        markerVersion = 10;
    }

    public void setData(List<MapSchoolEntity> data) {
        schools.clear();
        if (data != null) {
            schools.addAll(data);
        }
        // Writes true where the ids match and false everywhere else, so a previous selection is
        // undone.
        for (MapSchoolEntity school : schools) {
            school.setChangeBackground(TextUtils.equals(school.getSchoolId(), selectedId));
        }
        setItems(new ArrayList<>(schools));
    }

    public void setSelected(MapSchoolEntity school) {
        selectedId = school.getSchoolId();
        // A copy is passed because setData begins by clearing schools. Passing schools itself
        // would empty it before addAll ran and remove every marker.
        setData(new ArrayList<>(schools));
    }

    @SuppressLint("InflateParams")
    @Override
    public View createItemView(int position) {
        View iconView = inflater.inflate(R.layout.map_school_marker, null);
        MapSchoolEntity item = getItem(position);
        TextView schoolName = (TextView) iconView.findViewById(R.id.tv_school_name);
        schoolName.setText(item.getSchoolName());
        // The marker's selected state follows the changeBackground flag set in setData.
        iconView.setSelected(item.isChangeBackground());
        return iconView;
    }

    @Override
    public LatLng getItemPosition(int position) {
        MapSchoolEntity item = getItem(position);
        // The stored latitude and longitude go through LocationHelper before they are used as a
        // map position.
        return LocationHelper.convertCoordinate(item.getLat(), item.getLng());
    }

    /**
     * 1：其他学校；2：同一学校且选中状态不变；3：同一学校、选中状态变了
     */
    @Override
    public int checkMarker(MapOverlayManager.MarkerItem markerItem, int position) {
        Parcelable extra = markerItem.marker.getExtraInfo().getParcelable("type");
        MapSchoolEntity item = getItem(position);
        int state = 1;
        // Example: a marker storing school A unselected, checked against item A now selected,
        // gives 3. Checked against item B it gives 1.
        if (extra instanceof MapSchoolEntity && TextUtils.equals(((MapSchoolEntity) extra).getSchoolId(), item.getSchoolId())) {
            state = ((MapSchoolEntity) extra).isChangeBackground() == item.isChangeBackground() ? 2 : 3;
        }
        return state;
    }
}
