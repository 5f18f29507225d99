/*
 * Serializable data holder for one link of a navigation step: its coordinates, road name, length,
 * time, road class and type, link type, traffic status and whether a traffic light lies on it. All
 * accessors plainly read or write a field with no checks or defaults, so unset ints read as 0, the
 * boolean as false and the list and name as null.
 */
package com.amap.common;

import java.io.Serializable;
import java.util.List;

public class DingoNaviLink implements Serializable {
    /**
     * Stored by reference, so later changes to the caller's list show here; serialization also
     * writes each element, so DingoNaviLatLng must be serializable for that to succeed.
     */
    private List<DingoNaviLatLng> mCoords;
    private boolean mIsTrafficLightIn;
    private int mLength;
    private int mLinkType;
    private int mRoadClass;
    private String mRoadName;
    private int mRoadType;
    private int mTime;
    /**
     * Its accessors drop the m prefix used by the other fields' accessors, so the bean property is
     * named trafficStatus.
     */
    private int trafficStatus;

    public List<DingoNaviLatLng> getmCoords() {
        return this.mCoords;
    }

    public void setmCoords(List<DingoNaviLatLng> coords) {
        this.mCoords = coords;
    }

    public String getmRoadName() {
        return this.mRoadName;
    }

    public void setmRoadName(String roadName) {
        this.mRoadName = roadName;
    }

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

    public int getmRoadClass() {
        return this.mRoadClass;
    }

    public void setmRoadClass(int roadClass) {
        this.mRoadClass = roadClass;
    }

    public boolean ismIsTrafficLightIn() {
        return this.mIsTrafficLightIn;
    }

    public void setmIsTrafficLightIn(boolean isTrafficLightIn) {
        this.mIsTrafficLightIn = isTrafficLightIn;
    }

    public int getmRoadType() {
        return this.mRoadType;
    }

    public void setmRoadType(int roadType) {
        this.mRoadType = roadType;
    }

    public int getmLinkType() {
        return this.mLinkType;
    }

    public void setmLinkType(int linkType) {
        this.mLinkType = linkType;
    }

    public int getTrafficStatus() {
        return this.trafficStatus;
    }

    public void setTrafficStatus(int trafficStatus) {
        this.trafficStatus = trafficStatus;
    }
}
