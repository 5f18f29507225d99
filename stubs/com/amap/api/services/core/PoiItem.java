/*
 * Stand-in for the AMap search SDK's place (com.amap.api.services.core.PoiItem). No place database
 * exists here, so the searches find none; the class carries what the app reads.
 */
package com.amap.api.services.core;

public class PoiItem {

    private final String title;
    private final String adCode;
    private final LatLonPoint latLonPoint;
    private final int distance;

    public PoiItem(String title, String adCode, LatLonPoint latLonPoint, int distance) {
        this.title = title;
        this.adCode = adCode;
        this.latLonPoint = latLonPoint;
        this.distance = distance;
    }

    public String getTitle() {
        return title;
    }

    public String getAdCode() {
        return adCode;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public int getDistance() {
        return distance;
    }
}
