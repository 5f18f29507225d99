package anda.travel.driver.data.entity;

import java.io.Serializable;

public class LocationEntity implements Serializable {
    /**
     * Starts as "0", not null, when never assigned.
     */
    public String adcode = "0";//区域编码
    /**
     * Other fields start at 0 or null when never assigned.
     */
    public double lat; // 纬度
    public double lng; // 经度
    public float angle; // 方位角
    public String address; // 地址
    public long timeStmap; // 时间戳
    public float speed; // 速度
}
