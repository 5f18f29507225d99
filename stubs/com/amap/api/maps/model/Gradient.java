/*
 * Stand-in for the AMap map SDK's heat-map colour ramp (com.amap.api.maps.model.Gradient); the
 * stand-in map draws no heat map.
 */
package com.amap.api.maps.model;

public class Gradient {
}
