/*
 * Tracks a message awaiting delivery by its message id, its client id and an absolute expiry time
 * in epoch milliseconds.
 */
package anda.travel.driver.mqtt.message;

/**
 * 未交付消息
 */
public class UndeliveredMessage {
    private AndaMessage andaMessage;

    /**
     * 消息id
     */
    private String messageId;

    /**
     * 客户端Uuid
     */
    private String clientId;

    /**
     * 消息过期时间
     */
    private long expireTimeMillis;

    public UndeliveredMessage() {
    }

    /**
     * The expireTimeMillis argument is a duration added to the current time: 30000 passed at time
     * T stores T + 30000. The ids are copied from the header, so the header must not be null. The
     * andaMessage field is filled only by setAndaMessage.
     */
    public UndeliveredMessage(AndaMessage andaMessage, long expireTimeMillis) {
        this.messageId = andaMessage.getHeader().getMessageId();
        this.clientId = andaMessage.getHeader().getClientId();
        this.expireTimeMillis = System.currentTimeMillis() + expireTimeMillis;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public long getExpireTimeMillis() {
        return expireTimeMillis;
    }

    /**
     * Unlike the constructor, this setter takes an absolute timestamp, not a duration.
     */
    public void setExpireTimeMillis(long expireTimeMillis) {
        this.expireTimeMillis = expireTimeMillis;
    }

    public AndaMessage getAndaMessage() {
        return andaMessage;
    }

    public void setAndaMessage(AndaMessage andaMessage) {
        this.andaMessage = andaMessage;
    }
}
