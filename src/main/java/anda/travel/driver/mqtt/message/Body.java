package anda.travel.driver.mqtt.message;

/**
 * 消息体(Body)接口，所有消息体需要实现这个接口
 */
public interface Body {
}
