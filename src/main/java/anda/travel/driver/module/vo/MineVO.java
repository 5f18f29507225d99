/*
 * The driver profile fields this class holds, copied out of a DriverEntity by a JSON round trip
 * that matches fields by name. A null entity gives an empty MineVO, not null.
 */
package anda.travel.driver.module.vo;

import anda.travel.driver.data.entity.DriverEntity;

import com.alibaba.fastjson.JSON;

/**
 * 个人信息 VO
 */
public class MineVO {
    public String name;
    public String plateNum;
    public String brandName;
    public String carColor;
    public long serviceUuid;
    public long clientUuid;

    public static MineVO createFrom(DriverEntity entity) {
        if (entity == null) {
            return new MineVO();
        }
        return JSON.parseObject(JSON.toJSONString(entity), MineVO.class);
    }
}
