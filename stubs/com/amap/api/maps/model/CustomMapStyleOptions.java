/*
 * Stand-in for the AMap map SDK's custom style (com.amap.api.maps.model.CustomMapStyleOptions); the
 * stand-in map draws nothing, so the style is not kept.
 */
package com.amap.api.maps.model;

public class CustomMapStyleOptions {

    public CustomMapStyleOptions setEnable(boolean enable) {
        return this;
    }

    public CustomMapStyleOptions setStyleDataPath(String path) {
        return this;
    }

    public CustomMapStyleOptions setStyleExtraPath(String path) {
        return this;
    }
}
