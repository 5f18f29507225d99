/*
 * Operate codes that NettyClientUtil matches; each constant equals its numeric suffix, and 30401
 * pushes are dropped before their data is parsed.
 */
package anda.travel.driver.mqtt;

public class SocketPushType {

    public static final int PUSH_20201 = 20201;

    public static final int PUSH_20202 = 20202;

    public static final int PUSH_20203 = 20203;

    public static final int PUSH_20204 = 20204;

    public static final int PUSH_20205 = 20205;

    public static final int PUSH_20206 = 20206;

    public static final int PUSH_20207 = 20207;

    public static final int PUSH_30202 = 30202;

    public static final int PUSH_30203 = 30203;

    public static final int PUSH_30401 = 30401;
}
