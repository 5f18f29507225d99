/*
 * Integer duty codes; DutyRepository.getIsOnDuty returns one of these two.
 */
package anda.travel.driver.config;

/**
 * 出车状态
 */
public class DutyStatus {
    public static final int OFF_DUTY_INT = 0;
    public static final int ON_DUTY_INT = 1;
}
