package anda.travel.driver.data.entity;

/**
 * 抢单校验结果
 */
public class OrderCheckEntity {
}
