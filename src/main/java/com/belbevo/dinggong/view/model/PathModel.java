/*
 * Serializable snapshot of a planned route that PathUtil fills from an SDK path: endpoints, nested
 * steps and links, light points, totals and the time it was built. Fields are boxed, so any that
 * are not set stay null. Nothing here checks the fields against each other.
 */
package com.belbevo.dinggong.view.model;

import com.amap.common.DingoNaviLatLng;

import java.io.Serializable;
import java.util.List;

/**
 * 路径规划
 */
public class PathModel implements Serializable {
    /**
     * Milliseconds since the epoch at which PathUtil built the model.
     */
    private Long createTime;
    private String orderUuid;
    private DingoNaviLatLng startPoint;
    private DingoNaviLatLng endPoint;
    private List<DingoNaviStep> steps;
    /**
     * Copied from the SDK's own step count, not computed from steps, so the two agree only as far
     * as the source does.
     */
    private Integer stepsCount;
    /**
     * Points copied from the SDK path's light list.
     */
    private List<DingoNaviLatLng> lightList;
    private Integer distance;//总长度
    private Integer retainTime;//剩余时间


    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public DingoNaviLatLng getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(DingoNaviLatLng startPoint) {
        this.startPoint = startPoint;
    }

    public DingoNaviLatLng getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(DingoNaviLatLng endPoint) {
        this.endPoint = endPoint;
    }

    public List<DingoNaviStep> getSteps() {
        return steps;
    }

    public void setSteps(List<DingoNaviStep> steps) {
        this.steps = steps;
    }

    public Integer getStepsCount() {
        return stepsCount;
    }

    public void setStepsCount(Integer stepsCount) {
        this.stepsCount = stepsCount;
    }

    public List<DingoNaviLatLng> getLightList() {
        return lightList;
    }

    public void setLightList(List<DingoNaviLatLng> lightList) {
        this.lightList = lightList;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Integer getRetainTime() {
        return retainTime;
    }

    public void setRetainTime(Integer retainTime) {
        this.retainTime = retainTime;
    }
}
