/*
 * Stand-in for the AMap navigation SDK's route drawing (com.amap.api.navi.view.RouteOverLay); the
 * app only declares a field of this type.
 */
package com.amap.api.navi.view;

public class RouteOverLay {
}
