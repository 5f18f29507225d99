/*
 * Integer codes for kinds of MQTT message, each equal to the number in its name and grouped by
 * hundreds: 100-101, 200-202, 300-301, 400-401, 500-501 and 600. SocketService.buildHeader takes
 * such an int as its messageType.
 */
package anda.travel.driver.mqtt.constants;

public class MessageType {
    /**
     * 通用应答
     */
    public static final int MESSAGE_TYPE_100 = 100;
    /**
     * 鉴权
     */
    public static final int MESSAGE_TYPE_101 = 101;
    /**
     * 心跳
     */
    public static final int MESSAGE_TYPE_200 = 200;
    /**
     * 在线离线数据
     */
    public static final int MESSAGE_TYPE_201 = 201;
    /**
     * 实时位置
     */
    public static final int MESSAGE_TYPE_202 = 202;
    /**
     * 消息推送接口
     */
    public static final int MESSAGE_TYPE_300 = 300;
    /**
     * ACK消息
     */
    public static final int MESSAGE_TYPE_301 = 301;
    /**
     * 上报给下发计价
     */
    public static final int MESSAGE_TYPE_401 = 401;
    /**
     * 派单下发给上报
     */
    public static final int MESSAGE_TYPE_400 = 400;
    /**
     * 派单下发给上报
     */
    public static final int MESSAGE_TYPE_600 = 600;
    /**
     * 商城登录接口、商城支付、海信支付
     */
    public static final int MESSAGE_TYPE_500 = 500;
    /**
     * 清除用户支付码
     */
    public static final int MESSAGE_TYPE_501 = 501;
}
