/*
 * Defines integer type codes for user and connection events, with constructors that hand the type
 * and up to three payload objects to BaseEvent; HomeWindowEmbedView posts CHECK and CLOSE.
 */
package com.belbevo.dinggong.event;

public class UserEvent extends BaseEvent {
    public final static int CONNECT = 101;
    public final static int LOGOUT = 102;
    public final static int CHECK = 103;
    public final static int CLOSE = 105;
    public final static int REINIT = 106;

    public UserEvent(int type) {
        super(type);
    }

    public UserEvent(int type, Object obj1, Object obj2) {
        super(type, obj1, obj2);
    }

    public UserEvent(int type, Object obj1) {
        super(type, obj1);
    }

    public UserEvent(int type, Object obj1, Object obj2, Object obj3) {
        super(type, obj1, obj2, obj3);
    }
}
