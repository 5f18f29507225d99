/*
 * Reads header fields from AndaMessages and builds outgoing messages with hard-coded header type
 * codes. The getters for client id, message id and type throw NullPointerException named after the
 * missing field rather than return an empty value. getAppid alone returns the header value
 * unchecked. Each builder creates a fresh AndaMessage, sets its Header, then sets its body.
 */
package anda.travel.driver.mqtt.message;

import anda.travel.driver.mqtt.message.body.HeartBeat;
import anda.travel.driver.mqtt.message.body.Push;
import anda.travel.driver.mqtt.message.body.RespLogin;

import android.text.TextUtils;

/**
 * 消息辅助工具
 */
public class MessageUtil {
    /**
     * 获取客户端Uuid
     */
    public static String getClientId(AndaMessage andaMessage) {
        // TextUtils.isEmpty counts both null and "" as missing, so an empty-string id also throws.
        // A null header fails earlier, on getHeader().
        if (TextUtils.isEmpty(andaMessage.getHeader().getClientId())) {
            throw new NullPointerException("clientId");
        }
        return andaMessage.getHeader().getClientId();
    }

    /**
     * 获取消息Uuid
     */
    public static String getMessageId(AndaMessage andaMessage) {
        if (TextUtils.isEmpty(andaMessage.getHeader().getMessageId())) {
            throw new NullPointerException("messageId");
        }
        return andaMessage.getHeader().getMessageId();
    }

    /**
     * 获取消息类型，有可能为0
     */
    public static int getMessageType(AndaMessage andaMessage) {
        // A type code of 0 is taken to mean the type was never set, so this throws instead of
        // returning 0.
        if (andaMessage.getHeader().getMessageType() == 0) {
            throw new NullPointerException("messageType");
        }
        return andaMessage.getHeader().getMessageType();
    }

    public static String getAppid(AndaMessage andaMessage) {
        return andaMessage.getHeader().getAppid();
    }


    /***************************
     * 构建消息
     */

    public static AndaMessage<HeartBeat> buildHeartBeart() {
        // Same heartbeat, with null client and message ids in the header.
        return buildHeartBeart(null, null);
    }

    public static AndaMessage<HeartBeat> buildHeartBeart(String clientId, String messageId) {
        AndaMessage<HeartBeat> andaMessage = new AndaMessage<>();
        andaMessage.setHeader(new Header(100, clientId, messageId));
        andaMessage.setBody(new HeartBeat());
        return andaMessage;
    }

    public static AndaMessage<RespLogin> buildRespLogin(String clientId, String messageId, boolean isSuccess, String errorMessage) {
        AndaMessage<RespLogin> andaMessage = new AndaMessage<>();
        andaMessage.setHeader(new Header(201, clientId, messageId));
        andaMessage.setBody(new RespLogin(isSuccess, errorMessage));
        return andaMessage;
    }

    /**
     * The body is null, so the message consists of the header with code 202 alone.
     */
    public static AndaMessage<Object> buildNeedLogin(String clientId, String messageId, int passengerId) {
        AndaMessage<Object> andaMessage = new AndaMessage<>();
        andaMessage.setHeader(new Header(202, clientId, messageId));
        andaMessage.setBody(null);
        return andaMessage;
    }


    /**
     * Generic over the payload D: the operate code and data go into a new Push body under header
     * code 300.
     */
    public static <D> AndaMessage<Push<D>> buildPush(String clientId, String messageId, int operateCode, D object) {
        AndaMessage<Push<D>> andaMessage = new AndaMessage<>();
        andaMessage.setHeader(new Header(300, clientId, messageId));
        Push<D> pushBody = new Push<>();
        pushBody.setOperateCode(operateCode);
        pushBody.setData(object);
        andaMessage.setBody(pushBody);
        return andaMessage;
    }
}
