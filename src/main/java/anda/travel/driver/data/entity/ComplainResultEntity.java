package anda.travel.driver.data.entity;

/**
 * 投诉结果
 */
public class ComplainResultEntity {
}
