package anda.travel.driver.mqtt;

import anda.travel.driver.data.entity.OrderEntity;

/**
 * 二次解析 MQTT push 的 data 结构
 */

public class SocketData {

    //订单号
    public String orderUuid;
    //订单信息
    public OrderEntity orderDetailBean;
    public Integer returnCode;
    //提示信息
    public String msg;
    //主订单编号
    public String mainOrderUuid;
    // 推送次数
    public Integer loopCnt;
    // 重复推送次数
    public Integer loops;
    public String orderType;
}
