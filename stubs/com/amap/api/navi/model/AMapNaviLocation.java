/*
 * Stand-in for the AMap navigation SDK's navigation position (com.amap.api.navi.model.AMapNaviLocation).
 */
package com.amap.api.navi.model;

public class AMapNaviLocation {

    private final NaviLatLng coord;
    private final boolean matchNaviPath;
    private final int curStepIndex;
    private final float speed;
    private final float bearing;
    private final float accuracy;
    private final long time;

    /** speed in km/h. */
    public AMapNaviLocation(NaviLatLng coord, boolean matchNaviPath, int curStepIndex,
                            float speed, float bearing, float accuracy, long time) {
        this.coord = coord;
        this.matchNaviPath = matchNaviPath;
        this.curStepIndex = curStepIndex;
        this.speed = speed;
        this.bearing = bearing;
        this.accuracy = accuracy;
        this.time = time;
    }

    public NaviLatLng getCoord() {
        return coord;
    }

    public boolean isMatchNaviPath() {
        return matchNaviPath;
    }

    public int getCurStepIndex() {
        return curStepIndex;
    }

    /** Each step has one link, so the link index is always 0. */
    public int getCurLinkIndex() {
        return 0;
    }

    /** The index, in the link's two points, of the point the position has passed. */
    public int getCurPointIndex() {
        return 0;
    }

    public float getSpeed() {
        return speed;
    }

    public float getBearing() {
        return bearing;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public Long getTime() {
        return time;
    }
}
