/*
 * Builds the request for an order's location. Both constructors fix the type to GET_LOCATION_ORDER
 * and read AppConfig.appKey once, at construction, so a key changed in AppConfig later does not
 * reach messages already built.
 */
package anda.travel.driver.mqtt.message;

import anda.travel.driver.common.AppConfig;
import anda.travel.driver.mqtt.message.base.Message;
import anda.travel.driver.mqtt.message.base.MessageType;

/**
 * 订单位置信息
 */
public class GetLocationOrderMessage extends Message {
    private String appid;
    private String orderUuid;

    /**
     * This form leaves orderUuid null until setOrderUuid is called.
     */
    public GetLocationOrderMessage() {
        super.setType(MessageType.GET_LOCATION_ORDER);
        this.appid = AppConfig.appKey;
    }

    public GetLocationOrderMessage(String orderUuid) {
        super.setType(MessageType.GET_LOCATION_ORDER);
        this.appid = AppConfig.appKey;
        this.orderUuid = orderUuid;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}
