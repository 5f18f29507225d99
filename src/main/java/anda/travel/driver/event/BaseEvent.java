/*
 * Carries an integer type and up to three untyped payloads for an event, and subclasses only
 * choose which constructors to expose. The fields are public and mutable, so receivers read them
 * directly and must cast data, second and third themselves.
 */
package anda.travel.driver.event;

/**
 * Base of the EventBus events: a type and up to three payloads.
 */
public class BaseEvent {

    public int type;

    public Object data;

    public Object second;

    public Object third;

    public BaseEvent(int type) {
        // Every shorter constructor delegates here with null for each missing payload, so
        // receivers must null-check before casting.
        this(type, null, null, null);
    }

    public BaseEvent(int type, Object data) {
        this(type, data, null, null);
    }

    public BaseEvent(int type, Object data, Object second) {
        this(type, data, second, null);
    }

    public BaseEvent(int type, Object data, Object second, Object third) {
        this.type = type;
        this.data = data;
        this.second = second;
        this.third = third;
    }
}
