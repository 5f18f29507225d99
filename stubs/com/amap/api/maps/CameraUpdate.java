/*
 * Stand-in for the AMap map SDK's camera move (com.amap.api.maps.CameraUpdate): where to look and
 * how close.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
