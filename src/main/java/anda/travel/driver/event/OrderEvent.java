/*
 * An order event whose three-argument form stores the extra value in BaseEvent's second field.
 */
package anda.travel.driver.event;

/**
 * Description: 订单事件
 */
public class OrderEvent extends BaseEvent {

    public OrderEvent(int type, Object data) {
        super(type, data);
    }

    public OrderEvent(int type, Object data, Object extra) {
        super(type, data, extra);
    }
}
