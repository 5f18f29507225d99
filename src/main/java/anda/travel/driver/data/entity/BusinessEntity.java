/*
 * Pairs a business uuid with its label, both read and written through accessors.
 */
package anda.travel.driver.data.entity;

/**
 * 业务类型：司机扫码接单时选的业务
 */
public class BusinessEntity {
    private String uuid;
    private String label;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
