/*
 * Mutable snapshot of one fix; adcode defaults to "0" when unset.
 */
package com.belbevo.dinggong.mqtt;

public class Location {
    public double latitude;
    public double longitude;
    public String adcode = "0";
    /**
     * ms
     */
    public long time;
    public float bearing;
    public float speed;
    public float accuracy;
}
