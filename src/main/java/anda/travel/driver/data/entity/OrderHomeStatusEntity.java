/*
 * Both fields are boxed and read null when the server omits them.
 */
package anda.travel.driver.data.entity;

/**
 * 首页订单状态：进行中的订单与它的阶段（1 去接乘客，2 送乘客，3 等待乘客上车）
 */
public class OrderHomeStatusEntity {
    public String orderUuid;
    public Integer status;
}
