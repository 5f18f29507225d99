/*
 * Only a display name; build it empty or with the name.
 */
package anda.travel.driver.data.entity;

/**
 * 支付方式（显示的名称）
 */
public class PayTypeEntity {
    public String name;

    public PayTypeEntity() {
    }

    public PayTypeEntity(String name) {
        this.name = name;
    }
}
