/*
 * Holds withdrawal settings from the data layer and derives three values from them: a formatted
 * balance, a remark text, and whether withdrawal is allowed.
 */
package anda.travel.driver.data.entity;

import anda.travel.utils.NumberUtil;

import android.text.TextUtils;

public class CashSettingEntity {

    public Double balance;
    public Integer isCash;
    public String remark;

    public String getStrBalance() {
        return NumberUtil.formatDouble(balance);
    }

    public String getRemark() {
        // When remark is null or empty, a fixed default notice is returned instead.
        return TextUtils.isEmpty(remark) ? "每周三8:00-18:00可以申请提现" : remark;
    }

    public boolean isWithdrawClickable() {
        // The null check comes first so that unboxing never hits null. Only an explicit 1 enables
        // withdrawal.
        return isCash != null && isCash == 1;
    }
}
