/*
 * Stand-in for the AMap navigation SDK's route-page callback (com.amap.api.navi.INaviInfoCallback);
 * the app only ever passes null.
 */
package com.amap.api.navi;

public interface INaviInfoCallback {
}
