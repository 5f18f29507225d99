/*
 * Carries one event between components. A receiver reads type to decide how to cast and interpret
 * obj1 to obj3, which are public and can be changed after posting.
 */
package com.belbevo.dinggong.event;

/**
 * EventBus event: a type code and up to three payload objects.
 */
public class BaseEvent {
    public int type;
    public Object obj1;
    public Object obj2;
    public Object obj3;

    public BaseEvent(int type) {
        this(type, null, null, null);
    }

    public BaseEvent(int type, Object obj1) {
        this(type, obj1, null, null);
    }

    public BaseEvent(int type, Object obj1, Object obj2) {
        this(type, obj1, obj2, null);
    }

    /**
     * Every shorter constructor ends here, passing null for the slots it lacks, so an unused
     * payload always reads null.
     */
    public BaseEvent(int type, Object obj1, Object obj2, Object obj3) {
        this.type = type;
        this.obj1 = obj1;
        this.obj2 = obj2;
        this.obj3 = obj3;
    }
}
