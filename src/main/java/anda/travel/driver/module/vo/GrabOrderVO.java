/*
 * Order offered for grabbing, copied from a GrabOrderEntity by a fastjson round trip. The
 * @JSONField names map the entity's keys, such as deparTime, routeFare and the origin and
 * destination city and area, onto shorter field names.
 */
package anda.travel.driver.module.vo;

import anda.travel.driver.data.entity.GrabOrderEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * desc   : 抢单的 VO
 */
public class GrabOrderVO implements Serializable {

    @JSONField(name = "uuid")
    public String uuid;         // 订单UUID

    /**
     * typeTime and pasNum have no annotation, so they match keys of the same name and default to 0
     * when absent.
     */
    public int typeTime;        // 订单时间类型

    public int pasNum;          // 乘客人数

    @JSONField(name = "deparTime")
    public long time;           // 出发时间

    @JSONField(name = "originCity")
    public String startCity;    // 出发城市

    @JSONField(name = "originBuscircle")
    public String startArea;    // 出发区域

    @JSONField(name = "destCity")
    public String endCity;      // 目的地城市

    @JSONField(name = "destBuscircle")
    public String endArea;      // 目的地区域

    @JSONField(name = "routeFare")
    public double price;        // 价格

    @JSONField(name = "routeUuid")
    public String routeUuid;    // 规划线路UUID

    @JSONField(name = "seat")
    public int seat;            // 座位数

    /**
     * Read from the resSeat key, next to seat; like the other int fields it is 0 when absent.
     */
    @JSONField(name = "resSeat")
    public int resSeat;


    /**
     * 解析工具类
     */
    public static GrabOrderVO createFrom(GrabOrderEntity entity) {
        // A null entity gives an instance of zeros and nulls instead of throwing.
        if (entity == null) {
            return new GrabOrderVO();
        } else {
            String json = JSON.toJSONString(entity);
            return JSON.parseObject(json, GrabOrderVO.class);
        }
    }
}
