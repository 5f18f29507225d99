/*
 * Public fields mapped from the driver JSON; boxed ones read null when a reply omits them, and
 * primitives read 0.
 */
package anda.travel.driver.data.entity;

/**
 * 司机信息（登录与获取司机信息接口返回）
 */
public class DriverEntity {
    public String uuid;
    // 首次登录：LoginStatus.IS_FIRST
    public int isFirst;
    /**
     * substitute and isDepend are boxed, so test for null before comparing them as ints, or
     * unboxing throws NullPointerException.
     */
    public Integer substitute;
    // 1 依附司机
    public Integer isDepend;
    // 登录会话，仅登录接口返回
    public String token;
    public String name;
    public String avatar;
    // 司机照片
    public String face;
    public String plateNum;
    public String brandName;
    public String carColor;
    // 出租车的公司简称
    public String shortName;
    // 在线客服账号
    public String txSupport;
    // 猎鹰轨迹的服务与终端
    public long serviceUuid;
    public long clientUuid;
    // 钱包余额，仅钱包接口返回
    public Double balance;
    // 1 司机二维码（地址加司机编号），其他为带会话的二维码
    public int isQrcode;
    // 车型等级，估价结果按它取价
    public String vehLvUuid;
}
