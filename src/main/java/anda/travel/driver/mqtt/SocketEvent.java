/*
 * Event type codes posted on the EventBus about the MQTT link; MqttClient posts CONNECTION_LOST
 * when the connection drops and SERVER_OFFLINE when the server sends message type 600.
 */
package anda.travel.driver.mqtt;

import anda.travel.driver.event.BaseEvent;

public class SocketEvent extends BaseEvent {

    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int SERVER_OFFLINE = 3;// 服务端下线通知

    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    public static final int CODE_103 = 103;
    public static final int CODE_201 = 201;
    public static final int CONNECTION_LOST = 1000;

    public SocketEvent(int type) {
        super(type);
    }

    public SocketEvent(int type, Object content) {
        super(type, content);
    }

    public SocketEvent(int type, Object content, Object content2) {
        super(type, content, content2);
    }

}
