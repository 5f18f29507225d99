/*
 * Extends the AMap location class and adds a no-argument constructor that passes an empty string
 * to the parent constructor.
 */
package anda.travel.driver.data.entity;

import com.amap.api.location.AMapLocation;

public class AMapLocationEntity extends AMapLocation{


    public AMapLocationEntity(String s) {
        super(s);
    }

    public AMapLocationEntity() {
        super("");
    }
}
