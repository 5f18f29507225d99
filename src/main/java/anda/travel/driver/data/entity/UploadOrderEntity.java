/*
 * One location report for an ongoing order, with position, bearing, speed, mileage and times in
 * public fields; currentPoint reads null until it is set.
 */
package anda.travel.driver.data.entity;

import com.amap.api.maps.model.LatLng;

/**
 * 进行中订单的位置上传信息
 */
public class UploadOrderEntity {
    public String orderUuid;
    public String passengerUuid;
    public LatLng currentPoint;
    // 定位时间戳与方位角
    public long timeStamp;
    public double angle;
    // 订单里程（公里）
    public double mileage;
    public long uploadTime;
    public int orderStatus;
    public double speed;
    public int isNavigation;
}
