/*
 * Builds push messages by handing MessageFactory the MESSAGE_TYPE_300 code and a Push that holds
 * the operate code and data. A fresh MessageFactory is made on each call; it keeps no state.
 */
package anda.travel.driver.mqtt.message;

import anda.travel.driver.mqtt.constants.MessageType;
import anda.travel.driver.mqtt.message.body.Push;

/**
 * 推送消息的工厂方法
 */
public class PushMessageFactory<D> {

    public AndaMessage<Push<D>> createPushMessage(String clientId, String messageId, int operateCode, D data) {
        MessageFactory<Push<D>> messageFactory = new MessageFactory<>();
        return messageFactory.createMessage(MessageType.MESSAGE_TYPE_300, clientId, messageId, new Push<>(operateCode, data));
    }

}
