/*
 * Stand-in for the AMap map SDK's tile layer (com.amap.api.maps.model.TileOverlay); nothing is drawn.
 */
package com.amap.api.maps.model;

public class TileOverlay {
}
