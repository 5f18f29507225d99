/*
 * Stand-in for the AMap navigation SDK's route drawing options (com.amap.api.navi.model.RouteOverlayOptions);
 * nothing is drawn, so they change nothing.
 */
package com.amap.api.navi.model;

import android.graphics.Bitmap;

public class RouteOverlayOptions {

    public void setPassRoute(Bitmap bitmap) {
    }

    public void setTurnArrowIs3D(boolean is3D) {
    }
}
