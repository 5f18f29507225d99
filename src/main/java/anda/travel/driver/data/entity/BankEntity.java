/*
 * One bank name offered for withdrawal, read and written through accessors.
 */
package anda.travel.driver.data.entity;

/**
 * 可提现的银行
 */
public class BankEntity {
    private String bankName;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
