/*
 * Copies an OrderSummaryEntity by a JSON round trip and adds null-safe getters. A missing depart
 * time reads as 0 and missing addresses as empty strings.
 */
package anda.travel.driver.module.vo;

import anda.travel.driver.data.entity.OrderSummaryEntity;
import anda.travel.utils.NumberUtil;

import com.alibaba.fastjson.JSON;

/**
 * 订单列表的一行
 */
public class OrderSummaryVO {
    public String uuid;
    public Long departTime;
    public String originAddress;
    public String destAddress;
    public Integer mainStatus;
    public Integer subStatus;
    public Integer payStatus;
    public Double totalFare;

    public static OrderSummaryVO createFrom(OrderSummaryEntity entity) {
        return JSON.parseObject(JSON.toJSONString(entity), OrderSummaryVO.class);
    }

    public long getDepartTime() {
        return departTime == null ? 0 : departTime;
    }

    public String getOriginAddress() {
        return originAddress == null ? "" : originAddress;
    }

    public String getDestAddress() {
        return destAddress == null ? "" : destAddress;
    }

    public String getStrFare() {
        // totalFare goes to NumberUtil.formatDouble as it is, null included, and the currency text
        // is appended to the result.
        return NumberUtil.formatDouble(totalFare) + "元";
    }
}
