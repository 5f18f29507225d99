/*
 * Stand-in for the AMap map SDK's heat-map layer (com.amap.api.maps.model.HeatmapTileProvider); the
 * stand-in map draws no tiles, so the points are not kept.
 */
package com.amap.api.maps.model;

import java.util.Collection;

public class HeatmapTileProvider implements TileProvider {

    public static final Gradient DEFAULT_GRADIENT = new Gradient();

    public static class Builder {

        public Builder data(Collection<LatLng> points) {
            return this;
        }

        public Builder gradient(Gradient gradient) {
            return this;
        }

        public HeatmapTileProvider build() {
            return new HeatmapTileProvider();
        }
    }
}
