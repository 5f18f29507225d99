/*
 * A mutable bean: it has the implicit no-argument constructor and a getter/setter pair for every
 * field, so a bean-style serializer can read and write each one. Nothing is checked or derived;
 * each setter stores its value as given.
 */
package com.belbevo.dinggong.map;

/**
 * A path-matched navigation fix, sent in batches on the position topic.
 */
public class GpsLocation {
    /**
     * Primitive fields default to zero. A fix built without calling the setters therefore reads as
     * latitude 0, longitude 0 rather than as missing.
     */
    private double latitude;
    private double longitude;
    private float speed;
    private float accuracy;
    private float bearing;
    private long time;
    /**
     * These three indices default to 0, which is also a valid first index, so an index that was
     * never set cannot be told apart from position zero.
     */
    private int curLinkIndex;
    private int curPointIndex;
    private int curStepIndex;
    /**
     * The only reference field; it stays null until setOrderUuid is called, whereas every numeric
     * field starts at zero.
     */
    private String orderUuid;
    private double distance;
    private long retainTime;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getCurLinkIndex() {
        return curLinkIndex;
    }

    public void setCurLinkIndex(int curLinkIndex) {
        this.curLinkIndex = curLinkIndex;
    }

    public int getCurPointIndex() {
        return curPointIndex;
    }

    public void setCurPointIndex(int curPointIndex) {
        this.curPointIndex = curPointIndex;
    }

    public int getCurStepIndex() {
        return curStepIndex;
    }

    public void setCurStepIndex(int curStepIndex) {
        this.curStepIndex = curStepIndex;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public long getRetainTime() {
        return retainTime;
    }

    public void setRetainTime(long retainTime) {
        this.retainTime = retainTime;
    }
}
