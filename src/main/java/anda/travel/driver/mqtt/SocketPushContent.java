/*
 * One push after second-stage parsing; NettyClientUtil fills opCode, orderUuid and data, then
 * posts it.
 */
package anda.travel.driver.mqtt;

/**
 * 解析 MQTT的 push 内容结构
 */

public class SocketPushContent {

    public Integer opCode;

    public String pushUuid;

    public String orderUuid;

    public String alert;

    public String title;

    public SocketData data;

    public String to;

    public String appId;

    public String report;
}
