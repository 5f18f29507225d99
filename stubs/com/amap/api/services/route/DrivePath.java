/*
 * Stand-in for the AMap search SDK's drive route (com.amap.api.services.route.DrivePath): one step
 * through the given points; the distance is the sum of their great-circle legs and the duration
 * that distance at an urban average of 40 km/h.
 */
package com.amap.api.services.route;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;
import java.util.List;

public class DrivePath {

    private static final float METRES_PER_SECOND = 40000f / 3600f;

    private final List<DriveStep> steps;
    private float distance;

    public DrivePath(List<LatLonPoint> points) {
        steps = Collections.singletonList(new DriveStep(points));
        for (int i = 1; i < points.size(); i++) {
            distance += AMapUtils.calculateLineDistance(toLatLng(points.get(i - 1)), toLatLng(points.get(i)));
        }
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public List<DriveStep> getSteps() {
        return steps;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return Math.round(distance / METRES_PER_SECOND);
    }
}
