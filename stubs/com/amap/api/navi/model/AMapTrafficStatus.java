/*
 * Stand-in for the AMap navigation SDK's traffic stretch (com.amap.api.navi.model.AMapTrafficStatus);
 * no traffic data exists here, so none is reported.
 */
package com.amap.api.navi.model;

public class AMapTrafficStatus {
}
