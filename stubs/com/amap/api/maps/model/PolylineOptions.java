/*
 * Stand-in for the AMap map SDK's line description (com.amap.api.maps.model.PolylineOptions); the
 * stand-in map draws nothing, so the values are not kept.
 */
package com.amap.api.maps.model;

public class PolylineOptions {

    public PolylineOptions add(LatLng point) {
        return this;
    }

    public PolylineOptions add(LatLng... points) {
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions setDottedLine(boolean dottedLine) {
        return this;
    }
}
