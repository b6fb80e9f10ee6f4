package com.evnorex.firsthouse.util;

import com.evnorex.firsthouse.app.CacheKeys;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.entity.CityListEntity;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import rx.Observable;

/**
 * Finds the app's cities by name among the city list cached by SelectCityListActivity.
 */
public class CityFinder {

    private static final CityFinder instance = new CityFinder();

    public static CityFinder getInstance() {
        return instance;
    }

    /**
     * Names match with or without the trailing "市", e.g. "合肥" and "合肥市".
     */
    public boolean matchesCityName(String name1, String name2) {
        if (name1 == null || name2 == null) {
            return false;
        }
        return trim(name1).equals(trim(name2));
    }

    private String trim(String name) {
        name = name.trim();
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    /**
     * Emits the city with that name, or null when the cached list has none.
     */
    public Observable<CityListEntity> findCityByName(String cityName) {
        CityListEntity found = null;
        try {
            String json = new DiskCache(SeeHouseApplication.appContext).get(CacheKeys.indexCityListKey);
            if (json != null) {
                List<CityListEntity> cities = JsonUtils.fromJson(json, new TypeToken<List<CityListEntity>>() {
                }.getType());
                for (CityListEntity city : cities) {
                    if (matchesCityName(city.getCityname(), cityName)) {
                        found = city;
                        break;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Observable.just(found);
    }
}
