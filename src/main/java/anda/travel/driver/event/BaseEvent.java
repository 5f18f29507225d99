package anda.travel.driver.event;

/**
 * Base of the EventBus events: a type and up to three payloads. Subscribers read the same slot
 * under different names, so each slot is set under all of them.
 */
public class BaseEvent {

    /** The type, also read as code, what and a. */
    public int type;
    public int code;
    public int what;
    public int a;

    /** The first payload, also read as first, obj and content. */
    public Object data;
    public Object first;
    public Object obj;
    public Object content;

    /** The second payload, also read as extra and value. */
    public Object second;
    public Object extra;
    public Object value;

    public Object third;

    public BaseEvent(int type) {
        this(type, null, null, null);
    }

    public BaseEvent(int type, Object data) {
        this(type, data, null, null);
    }

    public BaseEvent(int type, Object data, Object second) {
        this(type, data, second, null);
    }

    public BaseEvent(int type, Object data, Object second, Object third) {
        this.type = this.code = this.what = this.a = type;
        this.data = this.first = this.obj = this.content = data;
        this.second = this.extra = this.value = second;
        this.third = third;
    }
}
