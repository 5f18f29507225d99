package anda.travel.driver.data.entity;

/**
 * 订单费用
 */
public class OrderCostEntity {
}
