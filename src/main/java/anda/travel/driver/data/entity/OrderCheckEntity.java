/*
 * result is boxed and reads null when absent; orderDetail and failMsg go with it.
 */
package anda.travel.driver.data.entity;

/**
 * 抢单校验结果：1 抢单成功（附订单），2 抢单失败（附原因）
 */
public class OrderCheckEntity {
    public Integer result;
    public OrderEntity orderDetail;
    public String failMsg;
}
