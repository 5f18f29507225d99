/*
 * Dispatch record with a destination point; the getters pass the uuid through TypeUtil and hide a
 * missing or zero destination.
 */
package anda.travel.driver.module.vo;

import anda.travel.utils.TypeUtil;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

public class DispatchVO implements Serializable {
    public String uuid;             // 调度单号
    public Double endLat;           // 结束点-纬度
    public Double endLng;           // 结束点-经度
    public Integer endRange;        // 结束点-距离
    public String endAddress;       // 结束点地址
    public Double actualTrip;       // 实际调度里程

    public String getUuid() {
        return TypeUtil.getValue(uuid);
    }

    public LatLng getEndLatLng() {
        // Returns null when either coordinate is null or exactly 0, so callers must handle a null
        // point.
        if (endLat != null && endLng != null && endLat != 0 && endLng != 0) {
            return new LatLng(endLat, endLng);
        }
        return null;
    }
}
