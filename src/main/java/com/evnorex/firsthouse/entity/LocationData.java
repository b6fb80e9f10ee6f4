/*
 * Holds one position as latitude and longitude doubles plus a city string; unset coordinates read
 * as 0.0, which the class cannot tell apart from a real position at that value.
 */
package com.evnorex.firsthouse.entity;

public class LocationData {
    private double latitude;
    private double longitude;
    private String city;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
