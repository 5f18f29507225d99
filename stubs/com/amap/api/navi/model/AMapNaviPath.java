/*
 * Stand-in for the AMap navigation SDK's route (com.amap.api.navi.model.AMapNaviPath): straight
 * legs from the start through the way points to the end, one step each; lengths are great-circle
 * distances and times those lengths at an urban average of 40 km/h. No traffic lights or traffic
 * are known. locate() places a position on the route for the navigation.
 */
package com.amap.api.navi.model;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AMapNaviPath {

    static final double METRES_PER_SECOND = 40000.0 / 3600.0;

    private final List<NaviLatLng> points;
    private final List<AMapNaviStep> steps = new ArrayList<>();
    private int allLength;

    public AMapNaviPath(List<NaviLatLng> points) {
        this.points = points;
        for (int i = 1; i < points.size(); i++) {
            int length = Math.round(distance(points.get(i - 1), points.get(i)));
            allLength += length;
            AMapNaviLink link = new AMapNaviLink(Arrays.asList(points.get(i - 1), points.get(i)),
                    length, (int) Math.round(length / METRES_PER_SECOND));
            steps.add(new AMapNaviStep(link, i - 1, i < points.size() - 1));
        }
    }

    static float distance(NaviLatLng a, NaviLatLng b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }

    public List<AMapNaviStep> getSteps() {
        return steps;
    }

    public int getStepsCount() {
        return steps.size();
    }

    public List<NaviLatLng> getCoordList() {
        return points;
    }

    public NaviLatLng getStartPoint() {
        return points.get(0);
    }

    public NaviLatLng getEndPoint() {
        return points.get(points.size() - 1);
    }

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return (int) Math.round(allLength / METRES_PER_SECOND);
    }

    public List<NaviLatLng> getLightList() {
        return new ArrayList<>();
    }

    public List<AMapTrafficStatus> getTrafficStatuses() {
        return new ArrayList<>();
    }

    public int getRouteType() {
        return 0;
    }

    /**
     * The point of the route nearest to a position: {step index, metres off the route, metres
     * left to the step's end, metres left to the route's end, latitude, longitude}.
     */
    public double[] locate(double latitude, double longitude) {
        double[] best = null;
        double cos = Math.cos(Math.toRadians(latitude));
        for (int i = 0; i < steps.size(); i++) {
            NaviLatLng a = points.get(i);
            NaviLatLng b = points.get(i + 1);
            // Local flat projection around the position: x east and y north, in degrees of latitude.
            double bx = (b.getLongitude() - a.getLongitude()) * cos;
            double by = b.getLatitude() - a.getLatitude();
            double px = (longitude - a.getLongitude()) * cos;
            double py = latitude - a.getLatitude();
            double squared = bx * bx + by * by;
            // t is the nearest point's fraction along the leg, clamped to 0..1 so positions before
            // or beyond the leg snap to its ends. A zero-length leg gives 0. With no steps, locate
            // returns null, and the navigator's tick then skips its callbacks.
            double t = squared == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / squared));
            NaviLatLng nearest = new NaviLatLng(a.getLatitude() + t * by, a.getLongitude() + t * bx / cos);
            double off = distance(nearest, new NaviLatLng(latitude, longitude));
            if (best == null || off < best[1]) {
                double stepLeft = distance(nearest, b);
                double left = stepLeft;
                for (int k = i + 1; k < steps.size(); k++) {
                    left += steps.get(k).getLength();
                }
                best = new double[]{i, off, stepLeft, left, nearest.getLatitude(), nearest.getLongitude()};
            }
        }
        return best;
    }
}
