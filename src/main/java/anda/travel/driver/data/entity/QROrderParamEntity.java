/*
 * Collects what is needed to request an order between two addresses. For each end it holds the
 * name, address line, city, area code, coordinates and POI id. It also holds the departure time,
 * service fee, message words, car type, planned trip, fare and time, a valuation flag and a
 * benefit id. The static createFrom fills all of these from two AddressVO objects plus scalar
 * arguments, and the rest of the class is getters and setters. Passenger name and mobile are not
 * touched by createFrom and stay null until their setters are called.
 */
package anda.travel.driver.data.entity;

import anda.travel.driver.module.vo.AddressVO;

import com.amap.api.maps.model.LatLng;

public class QROrderParamEntity {

    private String originTitle; // 起点名称
    private String originAdCode;// 起点城市编码
    private String originAddress; // 起点地址
    /**
     * Origin city name, copied from AddressVO.getCity in createFrom.
     */
    private String originCity;
    private LatLng originLatlng;// 起点经纬度
    private String destTitle; // 终点名称
    private String destAdCode;// 终点城市编码
    private String destAddress;
    private String destCity;
    private LatLng destLatlng;
    private long departTime; // 用车时间
    private double serviceFare; // 服务费
    private String words;
    /**
     * True for an immediate order. createFrom sets it to the inverse of isReserved.
     */
    private boolean isNow;
    private String carType;
    /**
     * Planned distance, fare and time are stored as passed to createFrom. This class does no unit
     * conversion or validation on them.
     */
    private double planTrip;
    private double planFare;
    private long planTime;
    /**
     * The valuation flag and benefit id pass through createFrom unchanged.
     */
    private int isValuation;
    private String benefitUuid;

    /**
     * POI ids for each end, filled from AddressVO.getPoiId.
     */
    private String originPoi;
    private String destPoi;

    private String actualName; // 乘车人姓名
    private String actualMobile; // 乘车人手机号

    /**
     * Reads origin and destination fields from the two AddressVO arguments, so both must be
     * non-null or the first getter call throws NullPointerException. Every other argument is
     * stored as given, except isReserved, which is inverted into isNow.
     */
    public static QROrderParamEntity createFrom(
            AddressVO originVO, AddressVO destVO, boolean isReserved, long departureTime,
            double serviceFee, String words, String carType, double planTrip
            , double planFare, long planTime, int isValuation, String benefitUuid) {
        QROrderParamEntity qrOrderParamEntity = new QROrderParamEntity();

        // 下单地址相关
        qrOrderParamEntity.setOriginAddress(originVO.getAddressDetail());
        // The title takes the AddressVO's address and the address field takes its detail line, so
        // the two origin text fields come from different getters. The destination follows the same
        // mapping below.
        qrOrderParamEntity.setOriginTitle(originVO.getAddress());
        qrOrderParamEntity.setOriginCity(originVO.getCity());
        qrOrderParamEntity.setOriginLatlng(originVO.getLatLng());
        qrOrderParamEntity.setDestAddress(destVO.getAddressDetail());
        qrOrderParamEntity.setDestTitle(destVO.getAddress());
        qrOrderParamEntity.setDestCity(destVO.getCity());
        qrOrderParamEntity.setDestLatlng(destVO.getLatLng());
        // departureTime is stored whether or not the order is reserved; nothing here ties it to
        // isNow.
        qrOrderParamEntity.setDepartTime(departureTime);

        qrOrderParamEntity.setServiceFare(serviceFee);
        qrOrderParamEntity.setWords(words);
        // isReserved true gives isNow false, and isReserved false gives isNow true.
        qrOrderParamEntity.setNow(!isReserved);
        qrOrderParamEntity.setCarType(carType);
        qrOrderParamEntity.setPlanTrip(planTrip);
        qrOrderParamEntity.setPlanFare(planFare);
        qrOrderParamEntity.setPlanTime(planTime);
        // Each setter writes a separate field, so the order of these calls does not change the
        // result.
        qrOrderParamEntity.setOriginAdCode(originVO.getAdcode());
        qrOrderParamEntity.setDestAdCode(destVO.getAdcode());
        qrOrderParamEntity.setIsValuation(isValuation);
        qrOrderParamEntity.setBenefitUuid(benefitUuid);

        // POI ids are copied as returned by AddressVO.getPoiId, with no null or empty check.
        qrOrderParamEntity.setOriginPoi(originVO.getPoiId());
        qrOrderParamEntity.setDestPoi(destVO.getPoiId());
        return qrOrderParamEntity;
    }

    public String getBenefitUuid() {
        return benefitUuid;
    }

    public void setBenefitUuid(String benefitUuid) {
        this.benefitUuid = benefitUuid;
    }

    public String getOriginPoi() {
        return originPoi;
    }

    public void setOriginPoi(String originPoi) {
        this.originPoi = originPoi;
    }

    public String getDestPoi() {
        return destPoi;
    }

    public void setDestPoi(String destPoi) {
        this.destPoi = destPoi;
    }

    public int getIsValuation() {
        return isValuation;
    }

    public void setIsValuation(int isValuation) {
        this.isValuation = isValuation;
    }

    public long getPlanTime() {
        return planTime;
    }

    public void setPlanTime(long planTime) {
        this.planTime = planTime;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public double getPlanTrip() {
        return planTrip;
    }

    public void setPlanTrip(double planTrip) {
        this.planTrip = planTrip;
    }

    public double getPlanFare() {
        return planFare;
    }

    public void setPlanFare(double planFare) {
        this.planFare = planFare;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    public String getOriginCity() {
        return originCity;
    }

    public void setOriginCity(String originCity) {
        this.originCity = originCity;
    }

    public LatLng getOriginLatlng() {
        return originLatlng;
    }

    public void setOriginLatlng(LatLng originLatlng) {
        this.originLatlng = originLatlng;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public String getDestCity() {
        return destCity;
    }

    public void setDestCity(String destCity) {
        this.destCity = destCity;
    }

    public LatLng getDestLatlng() {
        return destLatlng;
    }

    public void setDestLatlng(LatLng destLatlng) {
        this.destLatlng = destLatlng;
    }

    public long getDepartTime() {
        return departTime;
    }

    public void setDepartTime(long departTime) {
        this.departTime = departTime;
    }

    public double getServiceFare() {
        return serviceFare;
    }

    public void setServiceFare(double serviceFare) {
        this.serviceFare = serviceFare;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    /**
     * Reads the isNow field. setNow below writes the same field, under the property name now.
     */
    public boolean isNow() {
        return isNow;
    }

    public void setNow(boolean now) {
        isNow = now;
    }

    public String getOriginTitle() {
        return originTitle;
    }

    public void setOriginTitle(String originTitle) {
        this.originTitle = originTitle;
    }

    public String getDestTitle() {
        return destTitle;
    }

    public void setDestTitle(String destTitle) {
        this.destTitle = destTitle;
    }

    public String getActualName() {
        return actualName;
    }

    public void setActualName(String actualName) {
        this.actualName = actualName;
    }

    public String getActualMobile() {
        return actualMobile;
    }

    public void setActualMobile(String actualMobile) {
        this.actualMobile = actualMobile;
    }

    public String getOriginAdCode() {
        return originAdCode;
    }

    public void setOriginAdCode(String originAdCode) {
        this.originAdCode = originAdCode;
    }

    public String getDestAdCode() {
        return destAdCode;
    }

    public void setDestAdCode(String destAdCode) {
        this.destAdCode = destAdCode;
    }
}
