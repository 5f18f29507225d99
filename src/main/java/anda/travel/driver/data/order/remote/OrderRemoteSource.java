/*
 * Sends order requests to the server through the injected OrderApi and returns its Observables
 * unchanged. Most methods are one-to-one forwards with the same arguments. Two differ: valuation
 * flattens its two LatLng points into four doubles, and createOrder serialises the QR order to a
 * JSON string before calling the API. Nothing is cached or stored here.
 */
package anda.travel.driver.data.order.remote;

import anda.travel.driver.api.DriverApi;
import anda.travel.driver.api.OrderApi;
import anda.travel.driver.data.entity.OrderCheckEntity;
import anda.travel.driver.data.entity.OrderCostEntity;
import anda.travel.driver.data.entity.OrderEntity;
import anda.travel.driver.data.entity.OrderHomeStatusEntity;
import anda.travel.driver.data.entity.OrderSummaryEntity;
import anda.travel.driver.data.entity.QROrderParamEntity;
import anda.travel.driver.data.entity.WxpayInfo;
import anda.travel.driver.data.user.UserRepository;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * 订单相关的服务器请求
 */
public class OrderRemoteSource {

    /**
     * The only field; every method below goes through this API.
     */
    private final OrderApi mOrderApi;

    /**
     * The session travels in the request header, so only the order interface is kept.
     */
    @Inject
    public OrderRemoteSource(OrderApi orderApi, UserRepository userRepository, DriverApi driverApi) {
        // UserRepository and DriverApi are accepted for injection but not stored.
        mOrderApi = orderApi;
    }

    public Observable<OrderHomeStatusEntity> reqHomeStatus() {
        return mOrderApi.homeStatus();
    }

    public Observable<List<OrderSummaryEntity>> reqOrderList(int page) {
        return mOrderApi.orderList(page);
    }

    public Observable<OrderEntity> reqOrderDetail(String orderId) {
        return mOrderApi.orderDetail(orderId);
    }

    public Observable<OrderEntity> reqGrab(HashMap<String, String> params) {
        return mOrderApi.grab(params);
    }

    public Observable<OrderCheckEntity> reqGrabCheck(String orderId) {
        return mOrderApi.grabCheck(orderId);
    }

    public Observable<OrderEntity> acceptOrder(HashMap<String, String> params) {
        return mOrderApi.accept(params);
    }

    public Observable<OrderEntity> acceptRedistributeOrder(HashMap<String, String> params) {
        return mOrderApi.acceptRedistribute(params);
    }

    public Observable<OrderEntity> reqPickUpPas(String orderId) {
        return mOrderApi.pickUp(orderId);
    }

    public Observable<OrderEntity> reqDepart(String orderId) {
        return mOrderApi.depart(orderId);
    }

    public Observable<OrderEntity> reqGeton(String orderId) {
        return mOrderApi.geton(orderId);
    }

    public Observable<OrderEntity> reqArrive(String orderId, double distance, int waitTime) {
        return mOrderApi.arrive(orderId, distance, waitTime);
    }

    public Observable<OrderEntity> continueService(String orderId) {
        return mOrderApi.continueService(orderId);
    }

    public Observable<OrderEntity> reqUpdateFare(HashMap<String, String> params) {
        return mOrderApi.updateFare(params);
    }

    public Observable<OrderEntity> confirmFare(HashMap<String, String> params) {
        return mOrderApi.confirmFare(params);
    }

    public Observable<OrderCostEntity> reqFareItems(String orderId, String wayPoints) {
        return mOrderApi.fareItems(orderId, wayPoints);
    }

    public Observable<OrderCostEntity> getRealtimeFare(String orderId) {
        return mOrderApi.realtimeFare(orderId);
    }

    public Observable<OrderCostEntity> orderFare(String orderId) {
        return mOrderApi.orderFare(orderId);
    }

    public Observable<String> completeOrder(String orderId) {
        return mOrderApi.complete(orderId);
    }

    public Observable<String> rushFare(String orderId) {
        // The repository name rushFare maps onto the API's hurryPay call.
        return mOrderApi.hurryPay(orderId);
    }

    public Observable<String> reqCancelOrder(String orderId, int type, String reason) {
        // The type is an int here, while reqComplainOrder below takes its type as a String.
        return mOrderApi.cancel(orderId, type, reason);
    }

    public Observable<String> reqComplainOrder(String orderId, String type, String reason) {
        return mOrderApi.complain(orderId, type, reason);
    }

    public Observable<WxpayInfo> payByWechat(String orderId, String payChannel) {
        return mOrderApi.payByWechat(orderId, payChannel);
    }

    public Observable<String> payByAlipay(String orderId) {
        return mOrderApi.payByAlipay(orderId);
    }

    public Observable<String> payByBalance(String orderId) {
        return mOrderApi.payByBalance(orderId);
    }

    public Observable<String> valuation(String busiUuid, double planTrip, long planTime, String passengerUuid,
                                        int orderId, long departTime, LatLng origin, LatLng dest) {
        // The coordinates are read when valuation is called, not at subscription, so a null origin
        // or dest throws NullPointerException to the caller instead of reaching onError.
        return mOrderApi.valuation(busiUuid, planTrip, planTime, passengerUuid, orderId, departTime,
                origin.latitude, origin.longitude, dest.latitude, dest.longitude);
    }

    public Observable<OrderEntity> createOrder(String busiUuid, String passengerUuid, QROrderParamEntity order) {
        // The order is serialised with fastjson at call time, so later changes to the object do
        // not reach the request.
        return mOrderApi.create(busiUuid, passengerUuid, JSON.toJSONString(order));
    }
}
