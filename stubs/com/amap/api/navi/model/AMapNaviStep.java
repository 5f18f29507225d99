/*
 * Stand-in for the AMap navigation SDK's route step (com.amap.api.navi.model.AMapNaviStep): one
 * leg between two route points, made of one link; no tolls, lights or turn icons are known here.
 */
package com.amap.api.navi.model;

import java.util.Collections;
import java.util.List;

public class AMapNaviStep {

    private final AMapNaviLink link;
    private final int startIndex;
    private final boolean arriveWayPoint;

    public AMapNaviStep(AMapNaviLink link, int startIndex, boolean arriveWayPoint) {
        this.link = link;
        this.startIndex = startIndex;
        this.arriveWayPoint = arriveWayPoint;
    }

    public List<AMapNaviLink> getLinks() {
        return Collections.singletonList(link);
    }

    public List<NaviLatLng> getCoords() {
        return link.getCoords();
    }

    public int getLength() {
        return link.getLength();
    }

    public int getTime() {
        return link.getTime();
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return startIndex + 1;
    }

    public boolean isArriveWayPoint() {
        return arriveWayPoint;
    }

    public int getChargeLength() {
        return 0;
    }

    public int getTollCost() {
        return 0;
    }

    public int getTrafficLightCount() {
        return 0;
    }

    public int getIconType() {
        return 0;
    }
}
