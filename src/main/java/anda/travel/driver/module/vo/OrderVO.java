/*
 * Carries one order for the screens. createFrom copies an OrderEntity by name through a JSON round
 * trip, and the getters turn raw codes and numbers into display text or map coordinates. Most
 * fields are boxed so missing server values stay null, and the getters turn those into empty
 * strings or null. The four fields after source are public and Serializable, so they travel with
 * the object whenever it is serialised.
 */
package anda.travel.driver.module.vo;

import anda.travel.driver.data.entity.OrderEntity;
import anda.travel.utils.DateUtil;
import anda.travel.utils.NumberUtil;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

/**
 * 订单（界面使用）：字段与 OrderEntity 相同，外加界面的显示方法
 */
public class OrderVO implements Serializable {

    public String uuid;
    public Integer mainStatus;
    public Integer subStatus;
    public Integer payStatus;
    public Integer typeTime;
    public Long departTime;
    public String originAddress;
    public Double originLat;
    public Double originLng;
    public String destAddress;
    public Double destLat;
    public Double destLng;
    public PassengerVO passenger;
    public Double totalFare;
    public Double drvTotalFare;
    public Double tip;
    public String remark;
    public String report;
    public String cancelReason;
    public Integer cancelObject;
    public Integer canHurryPay;
    public Integer isPumping;
    public Double pumpinFare;
    public Double subsidyFare;
    public Integer isVrPhoneNum;
    public Integer overTime;
    public String busiUuid;
    public Integer source;

    /**
     * 司机在费用页确认过的价格，行程页直接显示它
     */
    public Double tempPrice;
    /**
     * 行程页不再按中途里程重新计价
     */
    public boolean ignoreCenterMileage;
    /**
     * 可以出发去接乘客（1 可以）
     */
    public Integer canPickUp;
    /**
     * 到达后车费按计价器核对
     */
    public boolean needCalculate;

    /**
     * A null entity gives null.
     */
    public static OrderVO createFrom(OrderEntity entity) {
        return entity == null ? null : JSON.parseObject(JSON.toJSONString(entity), OrderVO.class);
    }

    public String getBusiUuid() {
        return busiUuid;
    }

    public Integer getSource() {
        return source;
    }

    public String getPassengerPhone() {
        // passenger.mobile can itself be null, so this can return null even though a missing
        // passenger gives an empty string.
        return passenger == null ? "" : passenger.mobile;
    }

    public String getPassengerPhoneEnd() {
        return passenger == null ? "" : passenger.getPassengerPhoneEnd();
    }

    /**
     * 取消方，显示在"…取消该订单"之前
     */
    public String getCancelObject() {
        if (cancelObject == null) {
            return "";
        }
        // Any code other than 1 or 2 is shown as the platform, for example 0 or 3.
        switch (cancelObject) {
            case 1:
                return "乘客";
            case 2:
                return "司机";
            default:
                return "平台";
        }
    }

    public String getStrDepartTime() {
        // Uses the pattern MM月dd日 HH:mm, so the year is not shown.
        return departTime == null ? "" : DateUtil.format(departTime, "MM月dd日 HH:mm");
    }

    public String getStrTip() {
        return NumberUtil.formatDouble(tip);
    }

    public String getDistributeToOtherNotice() {
        return "订单已改派给其他司机";
    }

    /**
     * 尚未上车的订单（待出发、去接乘客、等待乘客上车）可以取消
     */
    public boolean showCancelBtn() {
        // Inclusive range of sub-status codes: 20100 and 20300 pass, while 20301 and null do not.
        return subStatus != null && subStatus >= 20100 && subStatus <= 20300;
    }

    public LatLng getOriginLatLng() {
        // If either coordinate is missing this gives null, so map code has to check before use.
        return originLat == null || originLng == null ? null : new LatLng(originLat, originLng);
    }

    public LatLng getDestLatLng() {
        return destLat == null || destLng == null ? null : new LatLng(destLat, destLng);
    }

    public boolean isNeedCalculate() {
        return needCalculate;
    }

    public void setIgnoreCenterMileage(boolean ignoreCenterMileage) {
        this.ignoreCenterMileage = ignoreCenterMileage;
    }

    public void setTempPrice(Double tempPrice) {
        this.tempPrice = tempPrice;
    }
}
