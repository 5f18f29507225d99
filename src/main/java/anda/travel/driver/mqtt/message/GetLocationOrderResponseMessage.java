package anda.travel.driver.mqtt.message;

/**
 * Body of the server's answer (type 401) to "get the last uploaded position"; it is handed on
 * whole in OrderEvent 4.
 */
public class GetLocationOrderResponseMessage {
}
