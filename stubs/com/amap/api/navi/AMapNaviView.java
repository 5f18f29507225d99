/*
 * Stand-in for the AMap navigation SDK's navigation view (com.amap.api.navi.AMapNaviView): an
 * empty frame holding its AMap, which loads when the view is attached to a window, and its
 * options. It draws no route and takes no touches, so its listener never hears a mode change.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.navi.view.DriveWayView;
import com.amap.api.navi.view.OverviewButtonView;

public class AMapNaviView extends FrameLayout {

    private final AMap map = new AMap();
    private AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        map.load();
    }

    public AMap getMap() {
        return map;
    }

    public AMapNaviViewOptions getViewOptions() {
        return viewOptions;
    }

    public void setViewOptions(AMapNaviViewOptions viewOptions) {
        this.viewOptions = viewOptions;
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
    }

    public void setShowMode(int showMode) {
    }

    public void setRouteMarkerVisible(boolean start, boolean end, boolean ways) {
    }

    public void setLazyDriveWayView(DriveWayView view) {
    }

    public void setLazyOverviewButtonView(OverviewButtonView view) {
    }

    /**
     * Empty, unlike the SDK's view, which needs these lifecycle calls passed on to it; here the
     * map loads when the view is attached.
     */
    public void onCreate(Bundle savedState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
