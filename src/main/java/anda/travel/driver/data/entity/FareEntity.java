/*
 * A plain fare-breakdown bean with one getter and one setter per field. It holds a balance, a
 * total fare, a cost item list, a coupon amount, name and remark, recharge, gift and general
 * remarks, two int flags and a benefit id. No logic ties the fields together: setters store values
 * unchecked and getters return them as stored.
 */
package anda.travel.driver.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so OrderCostEntity.CostItemBean elements in costItemBean must also be serializable
 * for the whole object to serialize.
 */
public class FareEntity implements Serializable {
    /**
     * Primitive amounts and flags default to 0 when never set, so a missing value cannot be told
     * apart from a real zero.
     */
    private double balance;
    private double totalFare;
    private int isDenominated;
    /**
     * The list is stored and returned by reference, so changes made through the getter's result
     * affect this object. The field is null until set.
     */
    private List<OrderCostEntity.CostItemBean> costItemBean;
    /**
     * Unlike the other amounts this is a boxed Double, so getCouponMoney can return null. Unboxing
     * that null into a double throws NullPointerException.
     */
    private Double couponMoney;

    private int isValuation;

    private String rechargeRemark;
    private String couponRemark;
    private String couponName;
    private String giftRemark;
    private String remark;

    /**
     * The benefit id is kept as a plain string with no format check.
     */
    private String benefitUuid;

    public String getBenefitUuid() {
        return benefitUuid;
    }

    public void setBenefitUuid(String benefitUuid) {
        this.benefitUuid = benefitUuid;
    }

    public int getIsValuation() {
        return isValuation;
    }

    public void setIsValuation(int isValuation) {
        this.isValuation = isValuation;
    }

    public String getRechargeRemark() {
        return rechargeRemark;
    }

    public void setRechargeRemark(String rechargeRemark) {
        this.rechargeRemark = rechargeRemark;
    }

    public String getGiftRemark() {
        return giftRemark;
    }

    public void setGiftRemark(String giftRemark) {
        this.giftRemark = giftRemark;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getCouponRemark() {
        return couponRemark;
    }

    public void setCouponRemark(String couponRemark) {
        this.couponRemark = couponRemark;
    }

    public double getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(double totalFare) {
        this.totalFare = totalFare;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getIsDenominated() {
        return isDenominated;
    }

    public void setIsDenominated(int isDenominated) {
        this.isDenominated = isDenominated;
    }

    public List<OrderCostEntity.CostItemBean> getCostItemBean() {
        return costItemBean;
    }

    public void setCostItemBean(List<OrderCostEntity.CostItemBean> costItemBean) {
        this.costItemBean = costItemBean;
    }

    public Double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(Double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
