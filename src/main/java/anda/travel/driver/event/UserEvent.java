/*
 * A user event built from a type code alone, with every payload left null.
 */
package anda.travel.driver.event;

/**
 * Description: 用户事件
 */
public class UserEvent extends BaseEvent {

    public UserEvent(int type) {
        super(type);
    }
}
