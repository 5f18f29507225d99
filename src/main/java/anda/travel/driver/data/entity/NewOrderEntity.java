package anda.travel.driver.data.entity;

/**
 * 新订单
 */
public class NewOrderEntity {
}
