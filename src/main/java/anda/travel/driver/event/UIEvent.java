/*
 * A UI event built from a type code alone, with every payload left null.
 */
package anda.travel.driver.event;

/**
 * Description: 界面事件
 */
public class UIEvent extends BaseEvent {

    public UIEvent(int type) {
        super(type);
    }
}
