package anda.travel.driver.module.vo;

import anda.travel.driver.data.entity.HomePageOrderEntity;
import anda.travel.utils.TypeUtil;

import com.alibaba.fastjson.JSON;

/**
 * 主页模块的 内层订单 VO 的 格式
 */
public class HomePageOrderVO {

    /**
     * Wrapper types keep missing server values null, so they can be told apart from 0.
     */
    public String uuid;

    /**
     * The field name must stay deparTime to match the entity property; the getter uses the
     * spelling getDepartTime.
     */
    public Long deparTime;    // 出发时间

    public String originAddress;    // 起点

    public String destAddress;      // 终点

    public Double totalFare;        // 订单总费用

    public Integer typeTrip;        // 订单类型

    public Integer typeTime;      // 订单时间类型

    public Integer subStatus;       // 订单当前状态

    public String actualPasNum;     // 乘客人数

    // 解析工具类
    public static HomePageOrderVO createFrom(HomePageOrderEntity entity) {

        if (entity == null) {
            return new HomePageOrderVO();
        }

        String json = JSON.toJSONString(entity);

        return JSON.parseObject(json, HomePageOrderVO.class);
    }

    /**
     * 出发时间--加判空
     */
    public long getDepartTime() {
        // The getters return through TypeUtil.getValue instead of the raw, possibly null, field.
        return TypeUtil.getValue(deparTime);
    }

    /**
     * 订单起点--加判空
     */
    public String getOriginAddress() {
        return TypeUtil.getValue(originAddress);
    }


    /**
     * 订单终点--加判空
     */
    public String getDestAddress() {
        return TypeUtil.getValue(destAddress);
    }
}
