/*
 * Stand-in for the AMap navigation SDK's ride-hailing phase (com.amap.api.navi.enums.AMapNaviOnlineCarHailingType).
 */
package com.amap.api.navi.enums;

public enum AMapNaviOnlineCarHailingType { NONE, PICKUP, TRANSPORT }
