/*
 * Public fields of one bill line; money is a double.
 */
package anda.travel.driver.data.entity;

/**
 * 一条账单：类型 1 收入, 2 支付, 3 充值, 4 提现, 5 抽成
 */
public class BillItemEntity {
    public long createTime;
    public int type;
    public double money;
    public String remark;
}
