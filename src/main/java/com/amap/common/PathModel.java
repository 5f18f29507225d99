/*
 * Serializable holder for a whole navigation path: start and end points, the full coordinate list,
 * a list of light positions, the ordered steps, a route type, a step count and a time value. Only
 * plain getters and setters exist, with no validation or derived values.
 */
package com.amap.common;

import java.io.Serializable;
import java.util.List;

public class PathModel implements Serializable {
    private List<DingoNaviLatLng> coordList;
    private DingoNaviLatLng endPoint;
    private List<DingoNaviLatLng> lightList;
    /**
     * Boxed types let routeType, stepsCount and time stay null until set; a caller that unboxes
     * one of them into a primitive while it is null gets a NullPointerException.
     */
    private Integer routeType;
    private DingoNaviLatLng startPoint;
    private List<DingoNaviStep> steps;
    /**
     * Kept apart from steps and never updated by setSteps; for example, after setSteps with three
     * steps, getStepsCount still returns its old value, or null if never set.
     */
    private Integer stepsCount;
    private Long time;

    public Long getTime() {
        return this.time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public DingoNaviLatLng getStartPoint() {
        return this.startPoint;
    }

    public void setStartPoint(DingoNaviLatLng startPoint) {
        this.startPoint = startPoint;
    }

    public DingoNaviLatLng getEndPoint() {
        return this.endPoint;
    }

    public void setEndPoint(DingoNaviLatLng endPoint) {
        this.endPoint = endPoint;
    }

    public List<DingoNaviStep> getSteps() {
        return this.steps;
    }

    /**
     * The list is stored by reference, so changes the caller makes afterwards are visible through
     * getSteps.
     */
    public void setSteps(List<DingoNaviStep> steps) {
        this.steps = steps;
    }

    public List<DingoNaviLatLng> getCoordList() {
        return this.coordList;
    }

    public void setCoordList(List<DingoNaviLatLng> coordList) {
        this.coordList = coordList;
    }

    public Integer getStepsCount() {
        return this.stepsCount;
    }

    public void setStepsCount(Integer stepsCount) {
        this.stepsCount = stepsCount;
    }

    public List<DingoNaviLatLng> getLightList() {
        return this.lightList;
    }

    public void setLightList(List<DingoNaviLatLng> lightList) {
        this.lightList = lightList;
    }

    public Integer getRouteType() {
        return this.routeType;
    }

    public void setRouteType(Integer routeType) {
        this.routeType = routeType;
    }
}
