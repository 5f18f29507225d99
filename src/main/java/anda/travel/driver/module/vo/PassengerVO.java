/*
 * Passenger data nested in OrderVO. For mobile "12345678", getPassengerPhoneEnd gives "5678". A
 * null mobile, or one shorter than four characters, gives an empty string.
 */
package anda.travel.driver.module.vo;

import java.io.Serializable;

/**
 * 订单的乘客
 */
public class PassengerVO implements Serializable {
    public String uuid;
    public String name;
    public String mobile;
    public String face;

    /**
     * 手机尾号（后四位）
     */
    public String getPassengerPhoneEnd() {
        return mobile == null || mobile.length() < 4 ? "" : mobile.substring(mobile.length() - 4);
    }
}
