/*
 * Wraps a body of any type B in an AndaMessage whose Header carries the given type code, client id
 * and message id.
 */
package anda.travel.driver.mqtt.message;

/**
 * 简单消息工厂
 */
public class MessageFactory<B> {

    public AndaMessage<B> createMessage(int messageType, String clientId, String messageId, B body) {
        AndaMessage<B> message = new AndaMessage<>();
        message.setHeader(new Header(messageType, clientId, messageId));
        message.setBody(body);
        return message;
    }
}
