package anda.travel.driver.data.entity;

/**
 * 微信支付参数
 */
public class WxpayInfo {
}
