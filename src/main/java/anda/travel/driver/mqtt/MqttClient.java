/*
 * Maintains the driver app's MQTT link and turns incoming messages into app events. connect
 * installs the callbacks, signs in with a password derived from the client id, and subscribes to
 * one configured topic once the connection is up. Each payload goes to handleMessage, which reads
 * a JSON envelope, branches on the header message type and then on the push operate code, and
 * posts an EventBus event, saves a message, or hands off to NettyClientUtil. The wrapped client is
 * shared by all methods and disconnect clears it, so connect, subscribe and publish must run
 * before disconnect.
 */
package anda.travel.driver.mqtt;

import anda.travel.driver.R;
import anda.travel.driver.event.DispatchEvent;
import anda.travel.driver.event.DutyEvent;
import anda.travel.driver.event.OrderEvent;
import anda.travel.driver.event.QrcodeEvent;
import anda.travel.driver.module.vo.AddressVO;
import anda.travel.driver.mqtt.constants.MessageType;
import anda.travel.driver.mqtt.message.AndaMessageCommon;
import anda.travel.driver.mqtt.message.GetLocationOrderResponseMessage;
import anda.travel.driver.mqtt.message.PushCommon;
import anda.travel.driver.mqtt.utils.InfoUtils;
import anda.travel.utils.TypeUtil;

import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.socks.library.KLog;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;

public class MqttClient {

    /**
     * Supplies the string resources for credentials and topic, and receives saved messages and the
     * user-info reload.
     */
    private SocketService socketService;
    private MqttAndroidClient client;

    public MqttClient(MqttAndroidClient client, SocketService socketService) {
        this.client = client;
        this.socketService = socketService;
    }

    /**
     * The client id must be the one the broker checks, because the password is derived from it;
     * the callback is set before connecting so that it is in place for the first events.
     */
    public void connect(String clientId) {
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                Log.e("", "");
                subscribe();
            }

            @Override
            public void connectionLost(Throwable cause) {
                Log.e("", "callback connectionLost", cause);
                EventBus.getDefault().post(new SocketEvent(SocketEvent.CONNECTION_LOST));
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                // The bytes are decoded with the platform default charset before JSON parsing.
                String msg = new String(message.getPayload());
                Log.e("", msg);
                handleMessage(msg);
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });

        // cleanSession false asks the broker to keep the session and its subscriptions across
        // reconnects, and automatic reconnect is what leads to connectComplete with reconnect set.
        MqttConnectOptions options = new MqttConnectOptions();
        options.setConnectionTimeout(3000);
        options.setKeepAliveInterval(90);
        options.setAutomaticReconnect(true);
        options.setCleanSession(false);

        // If the name or password cannot be built, the error is only logged, and the connect below
        // still runs without the credentials that failed.
        try {
            options.setUserName(socketService.getString(R.string.mqtt_user_name));
            // The password is the Base64 HMAC-SHA1 of the client id, keyed with the configured
            // key.
            String password = hmacSha1(clientId, socketService.getString(R.string.mqtt_key));
            options.setPassword(password.toCharArray());
        } catch (Exception e) {
            Log.e("", "setPassword", e);
        }

        try {
            // Connecting is asynchronous: the method returns at once, and success is reported to
            // this listener, which also subscribes.
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Log.w("", "connect onSuccess");
                    subscribe();
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.e("", "connect onFailure" , exception);
                }
            });
        } catch (MqttException e) {
            Log.e("", "connect exception", e);
        }
    }

    /**
     * Subscribes to the single topic at QoS 1, so the broker delivers each message at least once
     * and duplicates can arrive; after success the service reloads user info. A failure is only
     * logged, and the next attempt is the next connectComplete.
     */
    public void subscribe() {
        try {
            String topic = socketService.getString(R.string.mqtt_topic);
            int[] qos = {1};
            client.subscribe(new String[]{topic}, qos, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    socketService.loadUserInfo();
                    Log.w("", "subscribe success");
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.e("", "subscribe failed", exception);
                }
            });
        } catch (MqttException e) {
            Log.e("", "subscribe exception", e);
        }
    }

    /**
     * Does nothing on a second call, because the client field is null after the first one.
     */
    public void disconnect() {
        try {
            if (client != null) {
                client.close();
                client.disconnect();
                client = null;
            }
        } catch (MqttException e) {
            Log.e("", "subscribe exception", e);
        }
    }

    /**
     * A null topic publishes to the parent topic itself; otherwise topic "status" becomes the
     * parent, a slash, then "status". The payload uses the platform default charset, and the
     * outcome is only logged.
     */
    public void publish(final String content, String topic, int qos) {
        try {
            MqttMessage message = new MqttMessage();
            message.setPayload(content.getBytes());
            message.setQos(qos);
            String parentTopic = "release".contains("debug") ? "Dingo_City_Mqtt_Test" : "Dingo_City_Mqtt";
            if (null != topic) {
                topic = parentTopic + "/" + topic;
            } else {
                topic = parentTopic;
            }
            client.publish(topic, message, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Log.w("", "publish success:" + content);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.w("", "publish failed:" + content);
                }
            });
        } catch (MqttException e) {
            Log.e("", "publish exception", e);
        }
    }

    /**
     * For type 300 the body is parsed a second time as PushCommon; operate codes with no branch
     * here go to NettyClientUtil.dispatchPush. Message types other than 300, 401 and 600 are
     * ignored, and any exception, such as a missing header or a malformed body, is printed and the
     * message dropped.
     */
    private void handleMessage(String message) {
        try {
            AndaMessageCommon andaMessage = JSON.parseObject(message, AndaMessageCommon.class);
            switch (andaMessage.getHeader().getMessageType()) {
                case MessageType.MESSAGE_TYPE_300: {
                    // 收到 推送报文
                    KLog.d("-----> 收到 推送报文：pushUuid = " + andaMessage.getHeader().getMessageId());
                    String messageId = andaMessage.getHeader().getMessageId();
                    // body 内容
                    PushCommon pushContent = JSON.parseObject(andaMessage.getBody(), PushCommon.class);
                    if (pushContent.getOperateCode() == 40401) {
                        // Code 40401 messages are stored only when the header client id belongs to
                        // the current user.
                        if (InfoUtils.getInstance().isCurrentUser(andaMessage.getHeader().getClientId())){
                            socketService.saveMessage(pushContent.getData(), messageId);
                        } else {
                            KLog.e("-----> 不是该用户的消息，不作处理");
                        }
                    } else if (pushContent.getOperateCode() == 60001) {
                        handleDutyPush(pushContent);
                    } else if (pushContent.getOperateCode() == 20401) {
                        EventBus.getDefault().post(new DispatchEvent(2));
                    } else if (pushContent.getOperateCode() == 20402) {
                        // Carries the data's content text, or an empty string when it cannot be
                        // parsed.
                        String from = parseContent(pushContent.getData());
                        EventBus.getDefault().post(new DispatchEvent(2, from));

                    } else if (pushContent.getOperateCode() == 20403) {
                        EventBus.getDefault().post(new QrcodeEvent(1));

                    } else if (pushContent.getOperateCode() == 20404) {
                        // 二维码输入目的地
                        QrcodeEvent qrcodeEvent = parseQrcodeEvent(pushContent.getData());
                        EventBus.getDefault().post(qrcodeEvent);

                    } else {
                        NettyClientUtil.dispatchPush(pushContent);
                    }
                    break;
                }
                case MessageType.MESSAGE_TYPE_401: {
                    // 设备接收到服务器返回的 "获取最近一次上传的位置信息"的请求消息(回复报文)
                    KLog.d("-----> 收到 获取最近一次\"上传的位置信息\"的反馈报文");
                    GetLocationOrderResponseMessage locationResponse =
                            JSON.parseObject(andaMessage.getBody(), GetLocationOrderResponseMessage.class);
                    EventBus.getDefault().post(new OrderEvent(4, locationResponse));
                    break;
                }
                case MessageType.MESSAGE_TYPE_600: {
                    // 下线通知
                    KLog.d("-----> 收到 下线通知（服务端）");
                    EventBus.getDefault().post(new SocketEvent(SocketEvent.SERVER_OFFLINE));
                    break;
                }
            }
        } catch (Exception e) {
            KLog.d("");
            e.printStackTrace();
        }
    }

    /**
     * Always returns a type 2 event: with an AddressVO only when both destLng and destLat are
     * present, with a null address when either is missing, and with neither passenger id nor
     * address when parsing throws. For example {"passUuid":"p1","destLng":120.1,"destLat":30.2}
     * gives an address with those coordinates and null title, city and adcode.
     */
    private QrcodeEvent parseQrcodeEvent(String content) {
        QrcodeEvent event;
        try {
            JSONObject object = JSON.parseObject(content);
            String passUuid = object.getString("passUuid");
            Double destLng = object.getDouble("destLng");
            Double destLat = object.getDouble("destLat");
            if (destLng != null && destLat != null) {
                String destAdcode = object.getString("destAdcode");
                String destTitle = object.getString("destTitle");
                String destCity = object.getString("destCity");
                String dest = object.getString("dest");
                String poiId = object.getString("");

                AddressVO addressVO = new AddressVO();
                addressVO.setLat(destLat);
                addressVO.setLng(destLng);
                addressVO.setAddress(destTitle);
                addressVO.setAddressDetail(dest);
                addressVO.setCity(destCity);
                addressVO.setAdcode(destAdcode);
                addressVO.setPoiId(poiId);

                event = new QrcodeEvent(2, passUuid, addressVO);
            } else {
                event = new QrcodeEvent(2, passUuid, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            event = new QrcodeEvent(2);
        }

        return event;
    }

    /**
     * Returns the content field passed through TypeUtil.getValue, or an empty string when parsing
     * throws.
     */
    private String parseContent(String content) {
        String from = "";
        try {
            JSONObject object = JSON.parseObject(content);
            from = object.getString("content");
            from = TypeUtil.getValue(from);
        } catch (Exception e) {
            // ignore;
        }
        return from;
    }

    /**
     * Always posts a type 11 duty event; when the data is null or cannot be parsed, its content is
     * null.
     */
    private void handleDutyPush(PushCommon pushContent) {
        String from = null;
        try {
            if (pushContent != null) {
                JSONObject object = JSON.parseObject(pushContent.getData());
                from = object.getString("content");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new DutyEvent(11, from));
    }

    /**
     * Key and value are both encoded as UTF-8, and NO_WRAP keeps line breaks out of the Base64
     * text, so the 20-byte digest becomes one 28-character string usable as a password.
     */
    String hmacSha1(String value, String key) throws InvalidKeyException, NoSuchAlgorithmException {
        Charset charset = Charset.forName("UTF-8");
        String type = "HmacSHA1";
        Mac mac = Mac.getInstance(type);
        mac.init(new SecretKeySpec(key.getBytes(charset), type));
        byte[] bytes = mac.doFinal(value.getBytes(charset));
        return new String(Base64.encode(bytes, Base64.NO_WRAP), charset);
    }

}
