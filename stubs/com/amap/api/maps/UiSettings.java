/*
 * Stand-in for the AMap map SDK's gesture and control settings (com.amap.api.maps.UiSettings); the
 * stand-in map draws no controls and takes no gestures, so they change nothing.
 */
package com.amap.api.maps;

public class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }
}
