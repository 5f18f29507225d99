/*
 * Stand-in for the AMap navigation SDK's map colour scheme (com.amap.api.navi.enums.MapStyle).
 */
package com.amap.api.navi.enums;

public enum MapStyle { DAY, NIGHT, AUTO }
