/*
 * Stand-in for the AMap map SDK's tile-layer description (com.amap.api.maps.model.TileOverlayOptions);
 * the stand-in map draws no tiles.
 */
package com.amap.api.maps.model;

public class TileOverlayOptions {

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        return this;
    }
}
