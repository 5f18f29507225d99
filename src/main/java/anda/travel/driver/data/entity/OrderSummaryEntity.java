package anda.travel.driver.data.entity;

/**
 * 订单列表项
 */
public class OrderSummaryEntity {
}
