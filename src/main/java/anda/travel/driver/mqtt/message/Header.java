/*
 * Plain bean for a message header. The no-argument constructor and setters allow bean-style
 * filling. The three-argument constructor suits outgoing headers.
 */
package anda.travel.driver.mqtt.message;

/**
 * Header of an MQTT message: its type (mqtt.constants.MessageType), the driver it is for or
 * from, and its id.
 */
public class Header {

    private int messageType;
    private String clientId;
    private String messageId;
    private String appid;

    public Header() {
    }

    /**
     * appid is not set here. It stays null unless setAppid is called.
     */
    public Header(int messageType, String clientId, String messageId) {
        this.messageType = messageType;
        this.clientId = clientId;
        this.messageId = messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}
