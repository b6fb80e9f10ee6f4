// Stand-in for the Baidu Map SDK 4.x (not served; native code): makes marker images (a copy of the bitmap, or the
// decoded resource).
package com.baidu.mapapi.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptorFactory {
    private static Resources resources;

    static void setResources(Resources res) {
        resources = res;
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled() ? null : new BitmapDescriptor(bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resources == null ? null : BitmapFactory.decodeResource(resources, resourceId));
    }
}
