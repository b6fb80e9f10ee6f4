package com.evnorex.firsthouse.util;

import com.evnorex.firsthouse.entity.LocationData;

/**
 * Hears the result of LocationHelper.startLocation.
 */
public interface OnLocationCallback {

    void onLocationResult(LocationData locationData);
}
