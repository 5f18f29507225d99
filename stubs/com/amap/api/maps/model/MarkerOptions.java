/*
 * Stand-in for the AMap map SDK's marker description (com.amap.api.maps.model.MarkerOptions); the
 * stand-in map draws nothing, so the values are not kept.
 */
package com.amap.api.maps.model;

public class MarkerOptions {

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
