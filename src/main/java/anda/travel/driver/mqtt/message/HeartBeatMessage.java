/*
 * Heartbeat message: both constructors set the type HEART_BEAT, and the second also tags it with
 * the client uuid. heartBeatTime is taken when the object is created and has no setter.
 */
package anda.travel.driver.mqtt.message;

import anda.travel.driver.mqtt.message.base.Message;
import anda.travel.driver.mqtt.message.base.MessageType;

/**
 * 心跳消息
 */
public class HeartBeatMessage extends Message {

    /**
     * 心跳检测的时间
     */
    private long heartBeatTime = System.currentTimeMillis();

    public HeartBeatMessage() {
        super.setType(MessageType.HEART_BEAT);
    }

    public HeartBeatMessage(String clientUuid) {
        super.setType(MessageType.HEART_BEAT);
        super.setClientUuid(clientUuid);
    }

    public long getHeartBeatTime() {
        return heartBeatTime;
    }
}
