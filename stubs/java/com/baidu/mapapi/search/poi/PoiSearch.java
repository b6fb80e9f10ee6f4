// Stand-in for the Baidu Map SDK 4.x (not served; native code): place search over a small local list of places instead
// of Baidu's. The list is the JSON file named by the system property "baidu.places", else stubs/places.json: an array of
// {"name", "kind", "address", "lat", "lng"} in the map's coordinates. A nearby search finds the places whose kind or name
// contains the keyword within the radius of the location (great-circle distance), nearest first, and reports the page
// asked for on the main thread: NO_ERROR with the places, or RESULT_NOT_FOUND when there are none.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    public static final String DEFAULT_PLACES = "stubs/places.json";

    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        final OnGetPoiSearchResultListener target = listener;
        final PoiResult result = new PoiResult();
        List<PoiInfo> found = nearby(option.keyword, option.location, option.radius);
        int from = Math.min(found.size(), option.pageNum * option.pageCapacity);
        result.poiList = new ArrayList<>(found.subList(from, Math.min(found.size(), from + option.pageCapacity)));
        if (result.poiList.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    private static List<PoiInfo> nearby(String keyword, final LatLng location, int radius) {
        List<PoiInfo> found = new ArrayList<>();
        if (keyword == null || location == null) {
            return found;
        }
        try {
            String file = System.getProperty("baidu.places", DEFAULT_PLACES);
            JSONArray places = new JSONArray(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            for (int i = 0; i < places.length(); i++) {
                JSONObject place = places.getJSONObject(i);
                PoiInfo info = new PoiInfo();
                info.name = place.getString("name");
                info.address = place.optString("address");
                info.location = new LatLng(place.getDouble("lat"), place.getDouble("lng"));
                if ((place.optString("kind").contains(keyword) || info.name.contains(keyword))
                        && DistanceUtil.getDistance(location, info.location) <= radius) {
                    found.add(info);
                }
            }
        } catch (IOException | JSONException e) {
            return found;
        }
        found.sort(new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(DistanceUtil.getDistance(location, a.location), DistanceUtil.getDistance(location, b.location));
            }
        });
        return found;
    }

    public void destroy() {
        listener = null;
    }
}
