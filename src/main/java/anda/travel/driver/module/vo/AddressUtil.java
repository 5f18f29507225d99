/*
 * Static helpers that turn AMap location, reverse-geocode and POI results into the app's
 * AddressEntity and AddressVO. A short title is made by removing the province, city and district
 * names from the full address text, and a detail string removes only the province and city. A
 * location result maps straight to AddressVO. Reverse-geocode and POI results become
 * AddressEntity, which createFrom(AddressEntity) can then turn into AddressVO.
 */
package anda.travel.driver.module.vo;

import anda.travel.driver.data.entity.AddressEntity;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;

/**
 * 地址相关的工具类
 */
public class AddressUtil {

    // 私有构造 这个类不需要创建
    private AddressUtil() {
    }

    // 从定位结果中解析地址
    public static AddressVO createFrom(AMapLocation aMapLocation) {
        // A null location fails inside getAddressInfo with IllegalArgumentException; city,
        // coordinates and adcode are copied unchanged.
        AddressVO addressVO = new AddressVO();
        addressVO.setAddress(getAddressInfo(aMapLocation));
        addressVO.setAddressDetail(getAddressDetailInfo(aMapLocation));
        addressVO.setCity(aMapLocation.getCity());
        addressVO.setLng(aMapLocation.getLongitude());
        addressVO.setLat(aMapLocation.getLatitude());
        addressVO.setAdcode(aMapLocation.getAdCode());
        return addressVO;
    }

    /**
     * 将地址实体转换为可用的类
     *
     * @param entity 地址实体
     * @return 可用VO
     */
    public static AddressVO createFrom(AddressEntity entity) {
        AddressVO addressVO = new AddressVO();
        // The entity's title becomes the short address and its full address becomes the detail;
        // city is not copied in this overload.
        addressVO.setAddress(entity.getAddressTitle());
        addressVO.setAddressDetail(entity.getAddress());
        addressVO.setLat(entity.getLat());
        addressVO.setLng(entity.getLng());
        addressVO.setAdcode(entity.getAdCode());
        addressVO.setPoiId(entity.getPoiId());
        return addressVO;
    }

    /**
     * 从逆地理编码结果中解析地址（与定位结果同样去掉省、市、区）
     */
    public static AddressEntity fromRegeocode(RegeocodeAddress address) {
        AddressEntity entity = new AddressEntity();
        String full = address.getFormatAddress();
        // Example: full "ABCroad" with province "A", city "B" and district "C" gives the title
        // "road" and the address "Croad".
        entity.setAddressTitle(full.replace(address.getProvince(), "").replace(address.getCity(), "")
                .replace(address.getDistrict(), ""));
        entity.setAddress(full.replace(address.getProvince(), "").replace(address.getCity(), ""));
        // Coordinates are not set here, unlike fromPoi.
        entity.setAdCode(address.getAdCode());
        return entity;
    }

    /**
     * 从兴趣点解析地址
     */
    public static AddressEntity fromPoi(PoiItem poi) {
        AddressEntity entity = new AddressEntity();
        entity.setAddressTitle(poi.getTitle());
        // The POI title fills both fields, so the title and the detail are the same text.
        entity.setAddress(poi.getTitle());
        entity.setAdCode(poi.getAdCode());
        entity.setLat(poi.getLatLonPoint().getLatitude());
        entity.setLng(poi.getLatLonPoint().getLongitude());
        return entity;
    }

    /**
     * 解析地址的方法
     */
    public static String getAddressInfo(AMapLocation location) {
        if (location == null) {
            // 处理AMapLocation为空 抛出异常
            throw new IllegalArgumentException("参数不能为空");
        }
        // 去掉省、市、区后返回地址
        return location.getAddress().replace(
                location.getProvince(), "").replace(location.getCity(), "").replace(location.getDistrict(), "");
    }

    /**
     * 解析详细地址的方法
     */
    public static String getAddressDetailInfo(AMapLocation location) {
        if (location == null) {
            // 处理AMapLocation为空 抛出异常
            throw new IllegalArgumentException("参数不能为空");
        }
        // 去掉省、市后返回地址
        return location.getAddress().replace(
                location.getProvince(), "").replace(location.getCity(), "");
    }

    /**
     * 经纬度的解析处理
     */
    public static LatLng getLatlng(AMapLocation location) {
        // LatLng takes latitude first, then longitude.
        return new LatLng(location.getLatitude(), location.getLongitude());
    }
}
