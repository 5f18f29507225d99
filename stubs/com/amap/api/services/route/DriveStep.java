/*
 * Stand-in for the AMap search SDK's route step (com.amap.api.services.route.DriveStep).
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DriveStep {

    private final List<LatLonPoint> polyline;

    public DriveStep(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    /**
     * Always empty, unlike the SDK's traffic segment list.
     */
    public List<TMC> getTMCs() {
        return new ArrayList<>();
    }
}
