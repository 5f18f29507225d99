/*
 * Plain holder for one place, with its text, title, map identifiers, administrative names and
 * coordinates, all reached through bean accessors.
 */
package anda.travel.driver.data.entity;

/**
 * 地址
 */
public class AddressEntity {
    private String address;
    private String addressTitle;
    private String poiId;
    private String adCode;
    private String province;
    private String city;
    private String district;
    /**
     * lat and lng are primitives, so an address never given coordinates reads 0.0, 0.0 rather than
     * null, and nothing here tells that apart from a real point.
     */
    private double lat;
    private double lng;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressTitle() {
        return addressTitle;
    }

    public void setAddressTitle(String addressTitle) {
        this.addressTitle = addressTitle;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
