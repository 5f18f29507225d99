/*
 * Holds the listening setting as stored in SP as JSON and sent to the server.
 */
package anda.travel.driver.data.entity;

import android.text.TextUtils;

/**
 * 听单设置：听哪类订单（RemindType），预约单的起止时间（毫秒，空为不限）
 */
public class OrderListenerEntity {
    public int remindType;
    public String appointTimeStart;
    public String appointTimeEnd;

    public int getRemindType() {
        return remindType;
    }

    public Long getStartTime() {
        // Null or empty text gives null, "0" gives 0L, and non-numeric text throws
        // NumberFormatException.
        return TextUtils.isEmpty(appointTimeStart) ? null : Long.valueOf(appointTimeStart);
    }

    public Long getEndTime() {
        return TextUtils.isEmpty(appointTimeEnd) ? null : Long.valueOf(appointTimeEnd);
    }
}
