/*
 * Draws a planned driving path onto an AMap map and can later remove it. The constructor only
 * stores the map, path, endpoints and via points. drawRoute flattens each step's polyline into
 * routeLatLngs and gathers the steps' traffic segments. It then draws either one blue line or a
 * chain of per-segment colored lines, with dotted connectors to the exact start and end. Every
 * line goes through addPolyline, which records it so removeFromMap can delete it, and getBounds
 * covers the points gathered so far so the camera can be fitted.
 */
package anda.travel.driver.util;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.ArrayList;
import java.util.List;

public class RouteOverLayUtil {
    private AMap map;
    private DrivePath drivePath;
    /**
     * Traffic segments from all steps, joined in step order; each one's getDistance is the number
     * of meters of route it covers.
     */
    private List<TMC> tmcs;
    /**
     * Route vertices without startPoint and endPoint; this stays null until drawRoute runs.
     */
    private List<LatLng> routeLatLngs;
    /**
     * initOptions rebuilds this on every drawRoute, so a second call does not add its points on
     * top of the first call's points.
     */
    private PolylineOptions polylineOptions;
    private List<Marker> routeMarkers = new ArrayList<>();
    private boolean trafficEnabled = true; // 是否显示实时路况图层
    private float lineWidth = 17; // 路径宽度
    protected boolean markersVisible = true;
    protected List<Marker> markers = new ArrayList<Marker>();
    /**
     * Every line drawn on the map; removeFromMap uses this list to take them off.
     */
    protected List<Polyline> polylines = new ArrayList<Polyline>();
    protected LatLng startPoint;
    protected LatLng endPoint;
    private List<LatLonPoint> viaPoints;


    public RouteOverLayUtil(AMap amap, DrivePath path, LatLng start, LatLng end, List<LatLonPoint> vias) {
        map = amap;
        drivePath = path;
        startPoint = start;
        endPoint = end;
        viaPoints = vias;
    }

    public void setTrafficEnabled(boolean trafficEnabled) {
        this.trafficEnabled = trafficEnabled;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void drawRoute() {
        // initOptions runs before the guard, so the options exist with the current color and width
        // even when drawing returns early.
        initOptions();
        try {
            if (map == null || lineWidth == 0 || drivePath == null) {
                return;
            }
            routeLatLngs = new ArrayList<LatLng>();
            tmcs = new ArrayList<TMC>();
            List<DriveStep> steps = drivePath.getSteps();
            // startPoint and endPoint go only into the plain-line options, not into routeLatLngs,
            // so the traffic drawing must join them with its own dotted lines.
            polylineOptions.add(startPoint);
            for (DriveStep step : steps) {
                List<LatLonPoint> points = step.getPolyline();
                // If a step's TMC list is null, addAll throws; the catch below prints it and
                // nothing is drawn for that call.
                tmcs.addAll(step.getTMCs());
                for (LatLonPoint point : points) {
                    polylineOptions.add(toLatLng(point));
                    routeLatLngs.add(toLatLng(point));
                }
            }
            polylineOptions.add(endPoint);
            // Colored drawing needs both the switch and at least one traffic segment; without
            // segments the single blue line is drawn.
            if (trafficEnabled && tmcs.size() > 0) {
                drawTrafficRoute(tmcs);
            } else {
                drawPlainRoute();
            }
        } catch (Throwable t) {
            t.printStackTrace();

        }

    }

    private void initOptions() {
        polylineOptions = new PolylineOptions();
        polylineOptions.color(getRouteColor()).width(lineWidth);
    }

    private void drawPlainRoute() {
        addPolyline(polylineOptions);
    }

    private void drawTrafficRoute(List<TMC> tmcsArg) {
        if (map == null || routeLatLngs == null || routeLatLngs.size() <= 0
                || tmcsArg == null || tmcsArg.size() <= 0) {
            return;
        }
        // Starting from the first vertex makes the first step's distance zero, so the first
        // segment begins exactly at the route's first point.
        LatLng lastLatLng = routeLatLngs.get(0);
        List<LatLng> points = new ArrayList<LatLng>();
        addPolyline(new PolylineOptions().add(startPoint, lastLatLng).setDottedLine(true));
        addPolyline(new PolylineOptions().add(routeLatLngs.get(routeLatLngs.size() - 1), endPoint).setDottedLine(true));
        // Meters walked inside the current traffic segment; it resets to 0 each time a segment is
        // drawn.
        double segmentDistance = 0;
        for (int i = 0, j = 0; i < routeLatLngs.size() && j < tmcsArg.size(); i++) {
            TMC tmc = tmcsArg.get(j);
            LatLng latLng = routeLatLngs.get(i);
            double currentDistance = AMapUtils.calculateLineDistance(lastLatLng, latLng);
            segmentDistance += currentDistance;
            // An overshoot of more than 1 m splits the edge. Example: segment length 100, total 90
            // before this vertex, vertex 30 m away gives a total of 120; the split point lies 30 -
            // (120 - 100) = 10 m along the edge. i-- makes the next pass measure the remaining 20
            // m from the split point to the same vertex.
            if (segmentDistance > tmc.getDistance() + 1) { // TMC与routeLine的最后一个点偏差约1米
                LatLng splitPoint = interpolate(lastLatLng, latLng, currentDistance - (segmentDistance - tmc.getDistance()));
                points.add(splitPoint);
                lastLatLng = splitPoint;
                i--;
            } else {
                points.add(latLng);
                lastLatLng = latLng;
            }
            // After a split the total always exceeds the segment length, so the current segment is
            // drawn right away, ending at the split point.
            if (segmentDistance >= tmc.getDistance() || i == (routeLatLngs.size() - 1)) { // 到达下一个TMC
                // When this is the last traffic segment but vertices remain, the rest of the route
                // is added to it; i then ends at size, which also ends the outer loop.
                if (j == (tmcsArg.size() - 1) && i < (routeLatLngs.size() - 1)) { // 最后一段TMC与routeLine的最后一段不是完全重合的
                    for (i++; i < routeLatLngs.size(); i++) {
                        latLng = routeLatLngs.get(i);
                        points.add(latLng);
                    }
                }
                j++;
                // 画一段颜色
                if (tmc.getStatus().equals("畅通")) {
                    addPolyline(new PolylineOptions().addAll(points).width(
                            lineWidth).color(Color. GREEN));
                } else if (tmc.getStatus().equals("缓行")) {
                    addPolyline(new PolylineOptions().addAll(points).width(
                            lineWidth).color(Color.YELLOW));
                } else if (tmc.getStatus().equals("拥堵")) {
                    addPolyline(new PolylineOptions().addAll(points).width(
                            lineWidth).color(Color.RED));
                } else if (tmc.getStatus().equals("严重拥堵")) {
                    addPolyline(new PolylineOptions().addAll(points).width(
                            lineWidth).color(Color.parseColor("#990033")));
                } else {
                    addPolyline(new PolylineOptions().addAll(points).width(
                            lineWidth).color(Color.parseColor("#537edc")));
                }
                points.clear();
                segmentDistance = 0;
                // The next segment starts at the boundary point, so neighboring colored lines meet
                // with no gap.
                points.add(lastLatLng);
            }
            // At the final vertex, a dotted line is drawn from it to endPoint.
            if (i == (routeLatLngs.size() - 1)) //最后一个路段
                addPolyline(new PolylineOptions().add(latLng,endPoint).setDottedLine(true));
        }
    }

    private LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * startPoint and endPoint must be non-null. Before drawRoute has run, the bounds hold only the
     * endpoints and via points.
     */
    public LatLngBounds getBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(startPoint.latitude, startPoint.longitude));
        b.include(new LatLng(endPoint.latitude, endPoint.longitude));
        if (viaPoints != null && viaPoints.size() > 0) {
            for (int i = 0; i < viaPoints.size(); i++) {
                b.include(new LatLng(viaPoints.get(i).getLatitude(),
                        viaPoints.get(i).getLongitude()));
            }
        }
        if (routeLatLngs != null && routeLatLngs.size() > 0) {
            for (int i = 0; i < routeLatLngs.size(); i++) {
                b.include(new LatLng(routeLatLngs.get(i).latitude,
                        routeLatLngs.get(i).longitude));
            }

        }
        return b.build();
    }

    /**
     * map is assumed non-null here; every caller checks it first.
     */
    private void addPolyline(PolylineOptions options) {
        if (options == null) {
            return;
        }
        Polyline polyline = map.addPolyline(options);
        if (polyline != null) {
            polylines.add(polyline);
        }
    }

    private int getRouteColor() {
        return Color.parseColor("#3E88F5");
    }

    /**
     * 根据一段向量与某点起始点的距离百分比获取此点
     */
    private LatLng interpolate(LatLng start, LatLng end, double distance) {
        double totalDistance = AMapUtils.calculateLineDistance(start, end);
        double percentage = distance / totalDistance;
        double newLatitude = start.latitude + percentage
                * (end.latitude - start.latitude);
        double newLongitude = start.longitude + percentage
                * (end.longitude - start.longitude);
        return new LatLng(newLatitude, newLongitude);
    }

    public void setRouteMarkersVisible(boolean visible) {
        try {
            if (routeMarkers != null && routeMarkers.size() > 0) {
                for (int i = 0; i < routeMarkers.size(); i++) {
                    Marker marker = routeMarkers.get(i);
                    marker.setVisible(visible);
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();

        }
    }

    /**
     * The flag is stored even when there are no markers to change.
     */
    public void setMarkersVisible(boolean visible) {
        try {
            markersVisible = visible;
            if (markers != null && markers.size() > 0) {
                for (int i = 0; i < markers.size(); i++) {
                    Marker marker = markers.get(i);
                    marker.setVisible(visible);
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();

        }
    }

    /**
     * 删除覆盖物
     */
    public void removeFromMap() {
        try {
            for (Marker marker : markers) {
                marker.remove();
            }
            for (Polyline  line : polylines) {
                line.remove();
            }
            if (routeMarkers != null && routeMarkers.size() > 0) {
                for (int i = 0; i < routeMarkers.size(); i++) {
                    Marker marker = routeMarkers.get(i);
                    marker.remove();
                }
                routeMarkers.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();

        }
    }
}
