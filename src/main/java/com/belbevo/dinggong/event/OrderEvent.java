package com.belbevo.dinggong.event;

/**
 * Event types posted on EventBus. Only VOICE_REPORT is handled in HomeWindowEmbedView, which
 * reads obj1 as the String to speak.
 */
public class OrderEvent extends BaseEvent {
    public final static int VOICE_REPORT = 30000;
    public final static int VOICE_BACK = 30001;

    public final static int ORDER_INFO = 200;
    public final static int ORDER_BACK = 201;
    public final static int ORDER_UNSTART = 20100;
    public final static int ORDER_DEPART = 20200;
    public final static int ORDER_WAIT = 20300;
    public final static int ORDER_START = 20400;

    public OrderEvent(int type) {
        super(type);
    }

    public OrderEvent(int type, Object obj1) {
        super(type, obj1);
    }

    public OrderEvent(int type, Object obj1, Object obj2) {
        super(type, obj1, obj2);
    }

    public OrderEvent(int type, Object obj1, Object obj2, Object obj3) {
        super(type, obj1, obj2, obj3);
    }
}
