/*
 * Stand-in for the AMap map SDK's line (com.amap.api.maps.model.Polyline); nothing is drawn.
 */
package com.amap.api.maps.model;

public class Polyline {

    public void remove() {
    }
}
