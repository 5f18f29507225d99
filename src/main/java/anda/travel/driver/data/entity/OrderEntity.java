package anda.travel.driver.data.entity;

/**
 * 订单
 */
public class OrderEntity {
    public String uuid;
}
