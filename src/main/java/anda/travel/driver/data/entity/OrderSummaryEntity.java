/*
 * Public fields of one list row; every number is boxed and reads null when omitted.
 */
package anda.travel.driver.data.entity;

/**
 * 订单列表的一行
 */
public class OrderSummaryEntity {
    public String uuid;
    public Long departTime;
    public String originAddress;
    public String destAddress;
    public Integer mainStatus;
    public Integer subStatus;
    public Integer payStatus;
    public Double totalFare;
}
