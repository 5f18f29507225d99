/*
 * Stand-in for the AMap navigation SDK's junction picture (com.amap.api.navi.model.AMapNaviCross);
 * the stand-in has no junction pictures to show.
 */
package com.amap.api.navi.model;

public class AMapNaviCross {
}
