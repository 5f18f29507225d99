package anda.travel.driver.data.entity;

/**
 * 取消说明
 */
public class CancelDesEntity {
}
