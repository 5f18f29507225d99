/*
 * Stand-in for the AMap search SDK's traffic segment (com.amap.api.services.route.TMC). No
 * traffic data exists here, so the route search reports none.
 */
package com.amap.api.services.route;

public class TMC {

    private final String status;
    private final int distance;

    public TMC(String status, int distance) {
        this.status = status;
        this.distance = distance;
    }

    public String getStatus() {
        return status;
    }

    public int getDistance() {
        return distance;
    }
}
