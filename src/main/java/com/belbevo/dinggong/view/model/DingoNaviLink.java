/*
 * Serializable holder for one route link: its ordered coordinate points and the traffic status
 * PathUtil copies from the SDK link. Both fields stay null until set.
 */
package com.belbevo.dinggong.view.model;

import com.amap.common.DingoNaviLatLng;

import java.io.Serializable;
import java.util.List;

/**
 * 相邻路口之间的一段路
 */
public class DingoNaviLink implements Serializable {
    private List<DingoNaviLatLng> coords;
    private Integer trafficStatus;

    public List<DingoNaviLatLng> getCoords() {
        return coords;
    }

    public void setCoords(List<DingoNaviLatLng> coords) {
        this.coords = coords;
    }

    public Integer getTrafficStatus() {
        return trafficStatus;
    }

    public void setTrafficStatus(Integer trafficStatus) {
        this.trafficStatus = trafficStatus;
    }
}
