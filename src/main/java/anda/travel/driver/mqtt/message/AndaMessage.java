/*
 * Generic envelope whose body type the caller chooses, for example a Push for type 300. The
 * header's messageType tells which body to expect.
 */
package anda.travel.driver.mqtt.message;

/**
 * An MQTT message: a header and a body of type B.
 */
public class AndaMessage<B> {

    private Header header;
    private B body;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public B getBody() {
        return body;
    }

    public void setBody(B body) {
        this.body = body;
    }
}
