package anda.travel.driver.data.entity;

/**
 * 开通城市
 */
public class OpenCityEntity {
}
