/*
 * A message event that offers only the type-only and one-payload constructors.
 */
package anda.travel.driver.event;

/**
 * Description: 消息事件
 */
public class MessageEvent extends BaseEvent {

    public MessageEvent(int type) {
        super(type);
    }

    public MessageEvent(int type, Object data) {
        super(type, data);
    }
}
