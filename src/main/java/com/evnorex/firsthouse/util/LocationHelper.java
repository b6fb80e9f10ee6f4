/*
 * Wraps a single location client in a lazily made singleton. startLocation builds and configures
 * the client on first use, onReceiveLocation stops it after the first fix and hands a LocationData
 * to the callback, and release tears it down. The callback must be set before a result arrives, or
 * that result is dropped; the static helpers convert API coordinates into map coordinates.
 */
package com.evnorex.firsthouse.util;


import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.entity.LocationData;

/**
 * One-shot positioning through the map SDK's location client, and conversion of the API's
 * coordinates into the map's.
 */
public class LocationHelper implements BDLocationListener {

    private static LocationHelper instance;

    private LocationClient locationClient;
    /**
     * Holds one callback at a time; setting another replaces it for any fix still pending.
     */
    private OnLocationCallback callback;

    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public void setCallback(OnLocationCallback callback) {
        this.callback = callback;
    }

    public void startLocation() {
        if (locationClient == null) {
            locationClient = new LocationClient(SeeHouseApplication.appContext);
            LocationClientOption option = new LocationClientOption();
            // Requests results in bd09ll coordinates with an address, so the city name is filled
            // in.
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(this);
        }
        // Called again after a fix, this restarts the same client with its listener, because the
        // client is reused until release.
        locationClient.start();
    }

    /**
     * Stops positioning and forgets the callback.
     */
    public void release() {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stop();
            locationClient = null;
        }
        callback = null;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Stopping on the first result makes each start give one fix.
        if (locationClient != null) {
            locationClient.stop();
        }
        // A null location reaches the callback as null, not as an empty LocationData.
        LocationData data = null;
        if (location != null) {
            data = new LocationData();
            data.setLatitude(location.getLatitude());
            data.setLongitude(location.getLongitude());
            data.setCity(location.getCity());
        }
        if (callback != null) {
            callback.onLocationResult(data);
        }
    }

    /**
     * The API's latitude and longitude as a point on the map.
     */
    public static LatLng convertCoordinate(double latitude, double longitude) {
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        converter.coord(new LatLng(latitude, longitude));
        return converter.convert();
    }

    /**
     * Empty or malformed text counts as 0.
     */
    public static LatLng convertCoordinate(String latitude, String longitude) {
        return convertCoordinate(StringUtils2.parseDoubleOrZero(latitude), StringUtils2.parseDoubleOrZero(longitude));
    }
}
