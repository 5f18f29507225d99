/*
 * totalMoney is text; the item list holds one page of bills.
 */
package anda.travel.driver.data.entity;

import java.util.List;

/**
 * 一页账单与所选时段、类型的合计
 */
public class BillEntity {
    public String totalMoney;
    public List<BillItemEntity> driverAccountBeanList;
}
