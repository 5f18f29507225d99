/*
 * Holds an address as a bean, with the coordinate kept as two nullable Doubles. getLatLng turns
 * them into an AMap LatLng only when both are set. Because the class is Serializable, it can be
 * put into an Intent or Bundle.
 */
package anda.travel.driver.module.vo;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

/**
 * An address as the screens show it: a short address, its detail, city, adcode, position and POI.
 */
public class AddressVO implements Serializable {

    private String address;
    private String addressDetail;
    private String city;
    private String adcode;
    /**
     * Lat and lng are boxed so an unknown position stays null rather than 0, since 0 would be a
     * real point.
     */
    private Double lat;
    private Double lng;
    private String poiId;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    /**
     * Null while the position is not known.
     */
    public LatLng getLatLng() {
        // A half-set position also gives null, for example lat 30.5 with lng null, so callers must
        // check before placing it on the map.
        return lat == null || lng == null ? null : new LatLng(lat, lng);
    }
}
