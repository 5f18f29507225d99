/*
 * Identity, name, phone and photo address of an order's passenger.
 */
package anda.travel.driver.data.entity;

/**
 * 订单的乘客
 */
public class PassengerEntity {
    public String uuid;
    public String name;
    public String mobile;
    // 头像地址
    public String face;
}
