/*
 * Stand-in for the AMap map SDK's marker-image factory (com.amap.api.maps.model.BitmapDescriptorFactory);
 * the stand-in map draws nothing, so the bitmap is not kept.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor();
    }
}
