/*
 * Stand-in for the AMap navigation SDK's 3D junction overlay (com.amap.api.navi.view.AMapModeCrossOverlay);
 * nothing is drawn.
 */
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Rect;

import com.amap.api.maps.AMap;

public class AMapModeCrossOverlay {

    public AMapModeCrossOverlay(Context context, AMap map) {
    }

    public void setCrossOverlayLocation(Rect rect) {
    }

    public void showCrossOverlay(byte[] picture) {
    }

    public void hideCrossOverlay() {
    }
}
