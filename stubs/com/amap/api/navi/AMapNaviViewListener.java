/*
 * Stand-in for the AMap navigation SDK's view listener (com.amap.api.navi.AMapNaviViewListener).
 */
package com.amap.api.navi;

public interface AMapNaviViewListener {

    void onNaviViewShowMode(int mode);
}
