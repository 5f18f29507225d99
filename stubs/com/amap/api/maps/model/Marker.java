/*
 * Stand-in for the AMap map SDK's marker (com.amap.api.maps.model.Marker); nothing is drawn.
 */
package com.amap.api.maps.model;

public class Marker {

    public void setVisible(boolean visible) {
    }

    public void remove() {
    }
}
