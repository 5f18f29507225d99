/*
 * Stand-in for the AMap search SDK's reverse-geocoded address
 * (com.amap.api.services.geocoder.RegeocodeAddress). There is no vendor server or place
 * database: the formatted address is the coordinates, and province, city, district, adcode and
 * nearby places are unknown (empty).
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RegeocodeAddress {

    private final String formatAddress;

    public RegeocodeAddress(double latitude, double longitude) {
        formatAddress = String.format(Locale.US, "%.6f,%.6f", latitude, longitude);
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getAdCode() {
        return "";
    }

    public List<PoiItem> getPois() {
        return new ArrayList<>();
    }
}
