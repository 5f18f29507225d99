package anda.travel.driver.mqtt.message;

import anda.travel.driver.mqtt.message.body.Push;

/**
 * 简单推送消息
 */
public class PushCommon extends Push<String> {

}
