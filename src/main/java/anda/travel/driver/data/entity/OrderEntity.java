/*
 * One order's status codes, route, passenger, fares and flags in public fields. Every number is
 * boxed, so an absent value reads null and must be checked before unboxing; compare codes with
 * equals, not ==.
 */
package anda.travel.driver.data.entity;

/**
 * 订单
 */
public class OrderEntity {
    public String uuid;
    // 10 待接单，20 服务中，30 待支付，40 已支付，90 已取消/已关闭
    public Integer mainStatus;
    // 20100 待出发，20200 去接乘客，20300 等待乘客上车，20400 送乘客，20500 到达目的地待确认费用
    public Integer subStatus;
    // 200 未支付，300 已支付
    public Integer payStatus;
    // 1 实时单，2 预约单
    public Integer typeTime;
    public Long departTime;
    public String originAddress;
    /**
     * Coordinates are boxed Doubles, so an order without a location has null here, not 0.
     */
    public Double originLat;
    public Double originLng;
    public String destAddress;
    public Double destLat;
    public Double destLng;
    public PassengerEntity passenger;
    public Double totalFare;
    public Double drvTotalFare;
    // 调度费
    public Double tip;
    public String remark;
    // 新订单播报内容
    public String report;
    public String cancelReason;
    // 取消方：1 乘客，2 司机，3 平台
    public Integer cancelObject;
    // 1 可以催乘客付款
    public Integer canHurryPay;
    // 1 可以出发去接乘客
    public Integer canPickUp;
    // 现金单的抽成方式：1 司机在线支付抽成，2 从余额扣除抽成
    public Integer isPumping;
    public Double pumpinFare;
    public Double subsidyFare;
    public Integer isVrPhoneNum;
    // 1 乘客下车已久，不能直接联系
    public Integer overTime;
    public String busiUuid;
    // 订单来源，5 扫码叫车
    public Integer source;
}
