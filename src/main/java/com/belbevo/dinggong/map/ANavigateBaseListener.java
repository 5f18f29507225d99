/*
 * Lets an embedded view act as both AMap navigation listener and navigation-view listener while
 * overriding only the callbacks it needs, since every method shown has an empty body. Because the
 * class is abstract, any listener method it does not implement is left for its subclasses.
 */
package com.belbevo.dinggong.map;

import com.alipay.mobile.nebula.view.MPBaseEmbedView;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;

/**
 * Base of the custom views that follow AMap navigation: they take the navigator's and the
 * navigation view's callbacks, each of which does nothing unless a view overrides it.
 */
public abstract class ANavigateBaseListener extends MPBaseEmbedView implements AMapNaviListener, AMapNaviViewListener {
    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void showCross(AMapNaviCross cross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showModeCross(AMapModelCross cross) {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void onNaviViewShowMode(int mode) {
    }

    /**
     * Overrides neither interface, so the navigation SDK never calls it. It is a hook for
     * subclasses, reached only by code that holds this type or a subclass.
     */
    public void onUpdateNaviPath() {
    }
}
