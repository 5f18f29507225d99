/*
 * Stand-in for the AMap track SDK's track parameters (com.amap.api.track.TrackParam). No track
 * server exists, so nothing reads them.
 */
package com.amap.api.track;

public class TrackParam {

    public TrackParam(long serviceId, long terminalId) {
    }

    public void setTrackId(long trackId) {
    }
}
