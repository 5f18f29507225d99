/*
 * Stand-in for the AMap navigation SDK's route end (com.amap.api.navi.model.NaviPoi).
 */
package com.amap.api.navi.model;

import com.amap.api.maps.model.LatLng;

public class NaviPoi {

    private final String name;
    private final LatLng coordinate;

    /**
     * poiId is dropped, so only the coordinate places the point here; the SDK can also use the id.
     */
    public NaviPoi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
    }

    public String getName() {
        return name;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }
}
