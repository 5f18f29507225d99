/*
 * Carries the WeChat Pay request parameters returned by OrderRepository.payByWechat. Fastjson
 * fills the public fields from the server's JSON, and the getters only read them back.
 */
package anda.travel.driver.data.entity;

/**
 * 微信支付参数
 */
public class WxpayInfo {
    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * "package" is a Java keyword and cannot name a field, so fastjson maps that JSON key onto
     * pkg.
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "package")
    public String pkg;
    public String noncestr;
    public String timestamp;
    public String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPkg() {
        return pkg;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
