/*
 * Location snapshot tagged with its order and driver identifiers.
 */
package com.belbevo.dinggong.mqtt;

import java.io.Serializable;

public class UploadLocation  extends Location implements Serializable {
    public String orderUuid;
    public String driverUuid;
}
