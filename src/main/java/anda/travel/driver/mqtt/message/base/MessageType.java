package anda.travel.driver.mqtt.message.base;

/**
 * 消息类型
 */
public enum MessageType {

    /**
     * 心跳消息
     */
    HEART_BEAT,
    /**
     * 登录
     */
    LOGIN,
    /**
     * 登录响应
     */
    LOGIN_RESPONSE,
    /**
     * 推送消息
     */
    PUSH,
    /**
     * 推送消息的ACK
     */
    PUSH_RESPONSE,
    /**
     * 上传位置信息
     */
    UPLOAD_LOCATION,
    /**
     * 上传位置信息响应
     */
    UPLOAD_LOCATION_RESPONSE,

    /**
     * 获取订单的位置信息
     */
    GET_LOCATION_ORDER,
    /**
     * 获取订单位置信息响应
     */
    GET_LOCATION_ORDER_RESPONSE,

}
