/*
 * Serializable data holder for one step of a navigation route, grouping a list of DingoNaviLink
 * objects with the step's own coordinate list and totals such as length, time, toll cost, charge
 * length and traffic light count. Routes nest as PathModel holding steps, and each step holding
 * links, each with its own coordinates. Accessors only get or set fields; nothing keeps the totals
 * consistent with the links, so a caller that sets links must also set any totals it relies on.
 */
package com.amap.common;

import java.io.Serializable;
import java.util.List;

public class DingoNaviStep implements Serializable {
    /**
     * The list is kept by reference, and serializing a step also serializes every link inside it,
     * along with each link's coordinates.
     */
    private List<DingoNaviLink> mAMapNaviLinks;
    private int mChargeLength;
    private List<DingoNaviLatLng> mCoords;
    /**
     * mStartIndex and mEndIndex are plain ints with no check that start is at most end or that
     * either falls inside any coordinate list; both read 0 until set.
     */
    private int mEndIndex;
    /**
     * Defaults to false, and mTrafficLightCount to 0, until set explicitly.
     */
    private boolean mIsArriveWayPoint;
    private int mLength;
    private int mStartIndex;
    private int mTime;
    private int mTollCost;
    private int mTrafficLightCount;
    /**
     * Stored and returned as given; accessors use no m prefix, unlike most fields here.
     */
    private int iconType;

    public int getmLength() {
        return this.mLength;
    }

    public void setmLength(int length) {
        this.mLength = length;
    }

    public int getmTime() {
        return this.mTime;
    }

    public void setmTime(int time) {
        this.mTime = time;
    }

    public int getmTollCost() {
        return this.mTollCost;
    }

    public void setmTollCost(int tollCost) {
        this.mTollCost = tollCost;
    }

    public int getmTrafficLightCount() {
        return this.mTrafficLightCount;
    }

    public void setmTrafficLightCount(int trafficLightCount) {
        this.mTrafficLightCount = trafficLightCount;
    }

    public boolean ismIsArriveWayPoint() {
        return this.mIsArriveWayPoint;
    }

    public void setmIsArriveWayPoint(boolean isArriveWayPoint) {
        this.mIsArriveWayPoint = isArriveWayPoint;
    }

    public int getmChargeLength() {
        return this.mChargeLength;
    }

    public void setmChargeLength(int chargeLength) {
        this.mChargeLength = chargeLength;
    }

    public int getmStartIndex() {
        return this.mStartIndex;
    }

    public void setmStartIndex(int startIndex) {
        this.mStartIndex = startIndex;
    }

    public int getmEndIndex() {
        return this.mEndIndex;
    }

    public void setmEndIndex(int endIndex) {
        this.mEndIndex = endIndex;
    }

    public List<DingoNaviLatLng> getmCoords() {
        return this.mCoords;
    }

    public void setmCoords(List<DingoNaviLatLng> coords) {
        this.mCoords = coords;
    }

    public List<DingoNaviLink> getmAMapNaviLinks() {
        return this.mAMapNaviLinks;
    }

    public void setmAMapNaviLinks(List<DingoNaviLink> links) {
        this.mAMapNaviLinks = links;
    }

    public int getIconType() {
        return this.iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }
}
