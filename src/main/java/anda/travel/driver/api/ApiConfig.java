/*
 * Holds the server host in a static field; getConfigUrl appends its path straight to it, so the
 * host must be set first and must end with a slash, or the URL starts with "null".
 */
package anda.travel.driver.api;

/**
 * 服务器地址（由 AppConfig.host 设置）
 */
public class ApiConfig {

    private static String host;

    public static void setHost(String host) {
        ApiConfig.host = host;
    }

    public static String getHost() {
        return host;
    }

    /**
     * 远程配置文件地址
     */
    public static String getConfigUrl() {
        return host + "config/driver";
    }
}
