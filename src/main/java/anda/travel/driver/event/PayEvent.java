/*
 * An event that carries only its int type code, with every payload left null.
 */
package anda.travel.driver.event;

/**
 * Description: 支付结果事件（1 支付成功，2 支付失败）
 */
public class PayEvent extends BaseEvent {

    public PayEvent(int type) {
        super(type);
    }
}
