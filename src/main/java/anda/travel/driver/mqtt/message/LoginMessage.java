/*
 * Login message: the constructor fixes the type to LOGIN, copies the app key from AppConfig at
 * construction and records which side (passenger, driver or server) is logging in.
 */
package anda.travel.driver.mqtt.message;

import anda.travel.driver.common.AppConfig;
import anda.travel.driver.mqtt.message.base.Message;
import anda.travel.driver.mqtt.message.base.MessageType;

/**
 * 登录消息
 */
public class LoginMessage extends Message {
    /**
     * The constructor does not take the token, so it stays null until setToken is called.
     */
    private String token;
    private String appid;
    private From from;

    public LoginMessage(From from) {
        super.setType(MessageType.LOGIN);
        this.appid = AppConfig.appKey;
        this.from = from;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public From getFrom() {
        return from;
    }

    public void setFrom(From from) {
        this.from = from;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public enum From{
        /**乘客端*/
        PASSENGER,
        /**司机端*/
        DRIVER,
        /**服务器间通信*/
        SERVER
    }
}
