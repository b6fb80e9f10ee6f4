/*
 * Holds a marker's map position, its pixel offset and the bitmap that ImageMapView draws. Equality
 * and hashing come from the text form, which covers position and offsets but not the bitmap.
 */
package com.evnorex.imagemaplib;

import android.graphics.Bitmap;

public class ImageMarker {
    private float lat;

    private float lng;

    private float xOffset;

    private float yOffset;

    private Bitmap bitmap;

    public static ImageMarker create(double lat, double lng, Bitmap bitmap) {
        return create(lat, lng, bitmap, 0f, 0f);
    }

    /**
     * @param xOffset x轴偏移像素（向左为负数）
     * @param yOffset y轴偏移像素（向上为负数）
     */
    public static ImageMarker create(double lat, double lng, Bitmap bitmap, float xOffset, float yOffset) {
        ImageMarker marker = new ImageMarker();
        // Coordinates are narrowed to float, so nearby double inputs can end up as identical,
        // equal markers.
        marker.lat = (float) lat;
        marker.lng = (float) lng;
        marker.xOffset = xOffset;
        marker.yOffset = yOffset;
        marker.bitmap = bitmap;
        return marker;
    }

    public static ImageMarker createBottomOffset(double lat, double lng, Bitmap bitmap) {
        // Shifts the bitmap left by about 35.6% of its width and up by its full height. Example:
        // an 87 by 40 bitmap gets offsets of -31 and -40, so its bottom edge rests on the mapped
        // point.
        return create(lat, lng, bitmap, -bitmap.getWidth() * 0.35632184F, -bitmap.getHeight());
    }

    public float getLat() {
        return lat;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public float getLng() {
        return lng;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }

    public float getXOffset() {
        return xOffset;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float offset) {
        this.yOffset = offset;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Compares hashes of the text forms, so a null argument is compared against the text
        // "null" instead of throwing. ImageMapView.removeMarker goes through List.remove, so it
        // removes the first marker with the same position and offsets.
        return hashCode() == String.valueOf(o).hashCode();
    }

    @Override
    public String toString() {
        return "ImageMarker{" +
                "lat=" + lat +
                ", lng=" + lng +
                ", xOffset=" + xOffset +
                ", yOffset=" + yOffset +
                '}';
    }

}
