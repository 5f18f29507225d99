/*
 * One latitude and longitude pair, fixed once made, that implements Serializable so it can be put
 * in Intents or Bundles.
 */
package com.amap.common;

import java.io.Serializable;

/**
 * A point of a path, as the models of this package and view.model send it.
 */
public class DingoNaviLatLng implements Serializable {
    private double latitude;
    private double longitude;

    public DingoNaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
