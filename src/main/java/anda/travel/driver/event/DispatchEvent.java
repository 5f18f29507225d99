/*
 * A dispatch event that offers only the type-only and one-payload constructors.
 */
package anda.travel.driver.event;

/**
 * Description: 调度单事件
 */
public class DispatchEvent extends BaseEvent {

    public DispatchEvent(int type) {
        super(type);
    }

    public DispatchEvent(int type, Object data) {
        super(type, data);
    }
}
