/*
 * Serves order data to the OrderSource contract from an in-memory HashMap keyed by order id, with
 * both reqOrderDetail overloads reading that map and wrapping the result in an RxJava Observable.
 * The no-argument constructor carries @Inject, so the dependency-injection graph can build this
 * source without supplying anything. The map starts empty and no method shown here adds to it, so
 * lookups depend on what the map already holds.
 */
package anda.travel.driver.data.order.local;

import anda.travel.driver.data.entity.CancelDesEntity;
import anda.travel.driver.data.entity.ComplainResultEntity;
import anda.travel.driver.data.entity.NewOrderEntity;
import anda.travel.driver.data.entity.OrderCheckEntity;
import anda.travel.driver.data.entity.OrderCostEntity;
import anda.travel.driver.data.entity.OrderEntity;
import anda.travel.driver.data.entity.OrderHomeStatusEntity;
import anda.travel.driver.data.entity.OrderSummaryEntity;
import anda.travel.driver.data.entity.QROrderParamEntity;
import anda.travel.driver.data.entity.WxpayInfo;
import anda.travel.driver.data.order.OrderSource;

import com.amap.api.maps.model.LatLng;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

/**
 * Local counterpart to the order source contract; callers receive RxJava 1 Observables from each
 * request method.
 */
public class OrderLocalSource implements OrderSource {

    /**
     * Order id to order lookup table; a plain HashMap, so asking for an id that has no entry
     * yields null from get rather than an exception.
     */
    private Map<String, OrderEntity> mOrders = new HashMap<>();

    /**
     * Empty injectable constructor; the only state is the map initialised at its declaration.
     */
    @Inject
    public OrderLocalSource() {

    }

    @Override
    public Observable<OrderHomeStatusEntity> reqHomeStatus() {
        return null;
    }

    @Override
    public Observable<List<OrderSummaryEntity>> reqOrderList(int page) {
        return null;
    }

    @Override
    public Observable<NewOrderEntity> reqNewOrder() {
        return null;
    }

    @Override
    public Observable<OrderEntity> reqGrab(HashMap<String, String> params) {
        return null;
    }

    @Override
    public Observable<OrderCheckEntity> reqGrabCheck(String orderId) {
        return null;
    }

    @Override
    public Observable<OrderEntity> acceptOrder(HashMap<String, String> params) {
        return null;
    }

    @Override
    public Observable<String> refuseOrder(HashMap<String, String> params) {
        return null;
    }

    @Override
    public Observable<OrderEntity> acceptRedistributeOrder(HashMap<String, String> params) {
        return null;
    }

    /**
     * Always emits exactly one item, the map's value for orderId, then completes; for an id with
     * no entry that item is whatever HashMap.get returns, which is null.
     */
    @Override
    public Observable<OrderEntity> reqOrderDetail(String orderId) {
        return Observable.just(mOrders.get(orderId));
    }

    /**
     * The flag decides whether the map is consulted at all: canCache true skips the lookup, and
     * false behaves like the single-argument overload.
     */
    @Override
    public Observable<OrderEntity> reqOrderDetail(String orderId, boolean canCache) {
        // Example: reqOrderDetail("A", true) completes at once without emitting any order, while
        // reqOrderDetail("A", false) emits mOrders.get("A") and then completes.
        return canCache ? Observable.empty() : Observable.just(mOrders.get(orderId));
    }

    @Override
    public Observable<OrderEntity> reqPickUpPas(String orderId) {
        return null;
    }

    @Override
    public Observable<OrderEntity> reqDepart(String orderId) {
        return null;
    }

    @Override
    public Observable<OrderEntity> lateBilling(String orderId) {
        return null;
    }

    @Override
    public Observable<OrderEntity> reqGeton(String orderId) {
        return null;
    }

    @Override
    public Observable<OrderEntity> reqArrive(String orderId, double distance, int waitTime) {
        return null;
    }

    @Override
    public Observable<String> reqSpecialArrive(String orderId, double distance) {
        return null;
    }

    @Override
    public Observable<OrderEntity> reqUpdateFare(HashMap<String, String> params) {
        return null;
    }

    @Override
    public Observable<String> reqFinish(String orderId) {
        return null;
    }

    /**
     * Body is empty, so calling this leaves mOrders exactly as it was.
     */
    @Override
    public void cacheOrder(OrderEntity order) {

    }

    @Override
    public Observable<String> reqCancelOrder(String orderId, int type, String reason) {
        return null;
    }

    @Override
    public Observable<String> reqComplainOrder(String orderId, String type, String reason) {
        return null;
    }

    @Override
    public Observable<String> rushFare(String orderId) {
        return null;
    }

    @Override
    public Observable<ComplainResultEntity> isComplain(String orderId) {
        return null;
    }

    @Override
    public Observable<CancelDesEntity> cancelDescription(String orderId) {
        return null;
    }

    @Override
    public Observable<WxpayInfo> payByWechat(String orderId, String payChannel) {
        return null;
    }

    @Override
    public Observable<String> payByAlipay(String orderId) {
        return null;
    }

    @Override
    public Observable<String> payByBalance(String orderId) {
        return null;
    }

    @Override
    public Observable<OrderCostEntity> reqFareItems(String orderId, String wayPoints) {
        return null;
    }

    @Override
    public Observable<OrderCostEntity> getRealtimeFare(String orderId) {
        return null;
    }

    @Override
    public Observable<OrderCostEntity> orderFare(String orderId) {
        return null;
    }

    @Override
    public Observable<OrderEntity> confirmFare(HashMap<String, String> params) {
        return null;
    }

    @Override
    public Observable<String> completeOrder(String orderId) {
        return null;
    }

    @Override
    public Observable<OrderEntity> continueService(String orderId) {

        return null;
    }

    @Override
    public Observable<String> dispatchComplete(HashMap<String, String> params) {
        return null;
    }

    /**
     * Takes trip figures, times, passenger and both endpoints as LatLng values from the AMap maps
     * library.
     */
    @Override
    public Observable<String> valuation(String busiUuid, double planTrip, long planTime, String passengerUuid, int orderId,
                                        long departTime, LatLng origin, LatLng dest) {
        return null;
    }

    @Override
    public Observable<OrderEntity> createOrder(String busiUuid, String passengerUuid, QROrderParamEntity order) {
        return null;
    }

}
