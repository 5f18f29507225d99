/*
 * Stand-in for the AMap navigation SDK's road link (com.amap.api.navi.model.AMapNaviLink): a
 * straight stretch between two route points. Road names, classes and traffic are unknown here
 * (empty, 0).
 */
package com.amap.api.navi.model;

import java.util.List;

public class AMapNaviLink {

    private final List<NaviLatLng> coords;
    private final int length;
    private final int time;

    public AMapNaviLink(List<NaviLatLng> coords, int length, int time) {
        this.coords = coords;
        this.length = length;
        this.time = time;
    }

    public List<NaviLatLng> getCoords() {
        return coords;
    }

    public int getLength() {
        return length;
    }

    public int getTime() {
        return time;
    }

    public String getRoadName() {
        return "";
    }

    /**
     * Always false here; the SDK tells whether the link has traffic lights.
     */
    public boolean getTrafficLights() {
        return false;
    }

    public int getLinkType() {
        return 0;
    }

    public int getRoadClass() {
        return 0;
    }

    public int getRoadType() {
        return 0;
    }

    public int getTrafficStatus() {
        return 0;
    }
}
