/*
 * Stand-in for the AMap navigation SDK's view options (com.amap.api.navi.AMapNaviViewOptions); the
 * stand-in view draws nothing, so they change nothing.
 */
package com.amap.api.navi;

import android.graphics.Bitmap;

import com.amap.api.navi.enums.MapStyle;
import com.amap.api.navi.model.RouteOverlayOptions;

public class AMapNaviViewOptions {

    public void setTilt(int tilt) {
    }

    public void setLayoutVisible(boolean visible) {
    }

    public void setAfterRouteAutoGray(boolean gray) {
    }

    public void setAutoLockCar(boolean lock) {
    }

    public void setCarBitmap(Bitmap bitmap) {
    }

    public void setFourCornersBitmap(Bitmap bitmap) {
    }

    public void setMapStyle(MapStyle style, String path) {
    }

    public void setNaviArrowVisible(boolean visible) {
    }

    public void setSensorEnable(boolean enable) {
    }

    public void setRouteOverlayOptions(RouteOverlayOptions options) {
    }

    public void setTrafficLine(boolean show) {
    }

    public void setTrafficLayerEnabled(Boolean enabled) {
    }
}
