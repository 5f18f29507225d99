package anda.travel.driver.data.entity;

/**
 * 首页订单状态
 */
public class OrderHomeStatusEntity {
}
