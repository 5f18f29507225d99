/*
 * Stand-in for the apps' MQTT servers, which can't be had: an embedded Moquette broker on this
 * machine that accepts any client id, user name and password. The driver's backend pushes through
 * it; the Dinggong start publishes the server's messages on it and prints what the app does on it.
 */
package backend;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;
import io.moquette.interception.messages.InterceptConnectionLostMessage;
import io.moquette.interception.messages.InterceptDisconnectMessage;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public final class Broker {
    private final Server server = new Server();

    /** Starts the broker on host:port; with print, what each client does on it is printed. */
    public Broker(String host, int port, boolean print) throws IOException {
        Properties config = new Properties();
        config.setProperty("host", host);
        config.setProperty("port", String.valueOf(port));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        server.startServer(new MemoryConfig(config), print ? List.of(new Printer()) : Collections.emptyList());
    }

    /** Publishes a message as the server, to the clients subscribed to its topic. */
    public void publish(String topic, String payload) {
        server.internalPublish(MqttMessageBuilders.publish()
                .topicName(topic)
                .qos(MqttQoS.AT_LEAST_ONCE)
                .retained(false)
                .payload(Unpooled.copiedBuffer(payload, StandardCharsets.UTF_8))
                .build(), "backend");
    }

    public void stop() {
        server.stopServer();
    }

    private static final class Printer extends AbstractInterceptHandler {
        @Override
        public String getID() {
            return "printer";
        }

        @Override
        public void onConnect(InterceptConnectMessage message) {
            System.out.println("-- broker: " + message.getClientID() + " connects");
        }

        @Override
        public void onSubscribe(InterceptSubscribeMessage message) {
            System.out.println("-- broker: " + message.getClientID() + " subscribes to " + message.getTopicFilter());
        }

        @Override
        public void onDisconnect(InterceptDisconnectMessage message) {
            System.out.println("-- broker: " + message.getClientID() + " disconnects");
        }

        @Override
        public void onConnectionLost(InterceptConnectionLostMessage message) {
            System.out.println("-- broker: " + message.getClientID() + " is gone");
        }

        @Override
        public void onPublish(InterceptPublishMessage message) {
            System.out.println("-- broker: " + message.getClientID() + " publishes to " + message.getTopicName() + ": "
                    + message.getPayload().toString(StandardCharsets.UTF_8));
            super.onPublish(message);
        }

        @Override
        public void onSessionLoopError(Throwable error) {
        }
    }
}
