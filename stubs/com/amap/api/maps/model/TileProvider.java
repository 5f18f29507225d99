/*
 * Stand-in for the AMap map SDK's tile source (com.amap.api.maps.model.TileProvider); the
 * stand-in map draws no tiles.
 */
package com.amap.api.maps.model;

public interface TileProvider {
}
