/*
 * Plain holder. canCashAmount is boxed, so it is null when not supplied.
 */
package anda.travel.driver.module.vo;

/**
 * 提现页的账户信息
 */
public class WithdrawalVO {
    public String driverName;
    // 上次提现的账号
    public String bankcard;
    // 可提现金额
    public Double canCashAmount;
}
