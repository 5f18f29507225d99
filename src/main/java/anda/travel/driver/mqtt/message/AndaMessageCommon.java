package anda.travel.driver.mqtt.message;

/**
 * 消息通常形式
 */
public class AndaMessageCommon extends AndaMessage<String> {
}
