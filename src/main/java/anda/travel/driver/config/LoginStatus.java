/*
 * Compared with DriverEntity.isFirst; 1 marks a driver's first login.
 */
package anda.travel.driver.config;

/**
 * 登录状态：首次登录需设置密码
 */
public class LoginStatus {
    public static final int IS_FIRST = 1;
}
