/*
 * Routes every order operation to one of two injected sources. Calls the server handles go to
 * OrderRemoteSource; new-order lookup, refusal, late billing, special arrival, finish, caching,
 * complaint and cancel lookups and dispatch completion go to OrderLocalSource. It holds no state
 * beyond the two sources and adds no caching, retry or mapping, so each returned Observable is
 * exactly the one the chosen source built. As a singleton, one instance serves every caller.
 */
package anda.travel.driver.data.order;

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
import anda.travel.driver.data.order.local.OrderLocalSource;
import anda.travel.driver.data.order.remote.OrderRemoteSource;

import com.amap.api.maps.model.LatLng;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * 订单数据：服务器的订单接口；服务器没有的请求交给本地数据源
 */
@Singleton
public class OrderRepository implements OrderSource {

    /**
     * Both sources are fixed at construction; which one a method uses is decided per method below,
     * not at run time.
     */
    private final OrderLocalSource mLocalSource;
    private final OrderRemoteSource mRemoteSource;

    @Inject
    public OrderRepository(OrderLocalSource localSource, OrderRemoteSource remoteSource) {
        mLocalSource = localSource;
        mRemoteSource = remoteSource;
    }

    @Override
    public Observable<OrderHomeStatusEntity> reqHomeStatus() {
        return mRemoteSource.reqHomeStatus();
    }

    @Override
    public Observable<List<OrderSummaryEntity>> reqOrderList(int page) {
        return mRemoteSource.reqOrderList(page);
    }

    @Override
    public Observable<NewOrderEntity> reqNewOrder() {
        // Served by the local source, not the server.
        return mLocalSource.reqNewOrder();
    }

    @Override
    public Observable<OrderEntity> reqGrab(HashMap<String, String> params) {
        // Grab, grab check, accept and redistributed accept all go straight to the server with the
        // caller's params unchanged.
        return mRemoteSource.reqGrab(params);
    }

    @Override
    public Observable<OrderCheckEntity> reqGrabCheck(String orderId) {
        return mRemoteSource.reqGrabCheck(orderId);
    }

    @Override
    public Observable<OrderEntity> acceptOrder(HashMap<String, String> params) {
        return mRemoteSource.acceptOrder(params);
    }

    @Override
    public Observable<String> refuseOrder(HashMap<String, String> params) {
        // Refusal goes to the local source, although accepting an order goes to the server.
        return mLocalSource.refuseOrder(params);
    }

    @Override
    public Observable<OrderEntity> acceptRedistributeOrder(HashMap<String, String> params) {
        return mRemoteSource.acceptRedistributeOrder(params);
    }

    @Override
    public Observable<OrderEntity> reqOrderDetail(String orderId) {
        return mRemoteSource.reqOrderDetail(orderId);
    }

    /**
     * The order's status changes on the server, so the detail is always asked for there.
     */
    @Override
    public Observable<OrderEntity> reqOrderDetail(String orderId, boolean canCache) {
        return mRemoteSource.reqOrderDetail(orderId);
    }

    @Override
    public Observable<OrderEntity> reqPickUpPas(String orderId) {
        return mRemoteSource.reqPickUpPas(orderId);
    }

    @Override
    public Observable<OrderEntity> reqDepart(String orderId) {
        return mRemoteSource.reqDepart(orderId);
    }

    @Override
    public Observable<OrderEntity> lateBilling(String orderId) {
        // Late billing is handled locally, while the neighbouring trip steps (pick-up, depart,
        // get-on, arrive) go to the server.
        return mLocalSource.lateBilling(orderId);
    }

    @Override
    public Observable<OrderEntity> reqGeton(String orderId) {
        return mRemoteSource.reqGeton(orderId);
    }

    @Override
    public Observable<OrderEntity> reqArrive(String orderId, double distance, int waitTime) {
        // Distance and wait time pass through unchanged; the remote source forwards them to the
        // order API as they are.
        return mRemoteSource.reqArrive(orderId, distance, waitTime);
    }

    @Override
    public Observable<String> reqSpecialArrive(String orderId, double distance) {
        // Special arrival is local and emits a String, unlike reqArrive, which is remote and emits
        // the updated order.
        return mLocalSource.reqSpecialArrive(orderId, distance);
    }

    @Override
    public Observable<OrderEntity> reqUpdateFare(HashMap<String, String> params) {
        return mRemoteSource.reqUpdateFare(params);
    }

    @Override
    public Observable<String> reqFinish(String orderId) {
        // reqFinish uses the local source; completeOrder below is the server call, so the two are
        // not interchangeable.
        return mLocalSource.reqFinish(orderId);
    }

    @Override
    public void cacheOrder(OrderEntity order) {
        // The one synchronous method: it hands the order to the local source and returns nothing
        // to subscribe to.
        mLocalSource.cacheOrder(order);
    }

    @Override
    public Observable<String> reqCancelOrder(String orderId, int type, String reason) {
        return mRemoteSource.reqCancelOrder(orderId, type, reason);
    }

    @Override
    public Observable<String> reqComplainOrder(String orderId, String type, String reason) {
        return mRemoteSource.reqComplainOrder(orderId, type, reason);
    }

    @Override
    public Observable<String> rushFare(String orderId) {
        return mRemoteSource.rushFare(orderId);
    }

    @Override
    public Observable<ComplainResultEntity> isComplain(String orderId) {
        // Complaint status and cancel description are both looked up locally, while filing a
        // complaint or cancelling goes to the server.
        return mLocalSource.isComplain(orderId);
    }

    @Override
    public Observable<CancelDesEntity> cancelDescription(String orderId) {
        return mLocalSource.cancelDescription(orderId);
    }

    @Override
    public Observable<WxpayInfo> payByWechat(String orderId, String payChannel) {
        // Emits the WeChat Pay parameters; Alipay and balance payment emit a String instead.
        return mRemoteSource.payByWechat(orderId, payChannel);
    }

    @Override
    public Observable<String> payByAlipay(String orderId) {
        return mRemoteSource.payByAlipay(orderId);
    }

    @Override
    public Observable<String> payByBalance(String orderId) {
        return mRemoteSource.payByBalance(orderId);
    }

    @Override
    public Observable<OrderCostEntity> reqFareItems(String orderId, String wayPoints) {
        // The way-points string passes through unchanged to the remote fare-items call.
        return mRemoteSource.reqFareItems(orderId, wayPoints);
    }

    @Override
    public Observable<OrderCostEntity> getRealtimeFare(String orderId) {
        return mRemoteSource.getRealtimeFare(orderId);
    }

    @Override
    public Observable<OrderCostEntity> orderFare(String orderId) {
        return mRemoteSource.orderFare(orderId);
    }

    @Override
    public Observable<OrderEntity> confirmFare(HashMap<String, String> params) {
        return mRemoteSource.confirmFare(params);
    }

    @Override
    public Observable<String> completeOrder(String orderId) {
        return mRemoteSource.completeOrder(orderId);
    }

    @Override
    public Observable<OrderEntity> continueService(String orderId) {
        return mRemoteSource.continueService(orderId);
    }

    @Override
    public Observable<String> dispatchComplete(HashMap<String, String> params) {
        // Dispatch completion is the last method that goes to the local source.
        return mLocalSource.dispatchComplete(params);
    }

    @Override
    public Observable<String> valuation(String busiUuid, double planTrip, long planTime, String passengerUuid, int orderId,
                                        long departTime, LatLng origin, LatLng dest) {
        // The LatLng points are passed whole; the remote source splits each into latitude and
        // longitude for the API.
        return mRemoteSource.valuation(busiUuid, planTrip, planTime, passengerUuid, orderId, departTime, origin, dest);
    }

    @Override
    public Observable<OrderEntity> createOrder(String busiUuid, String passengerUuid, QROrderParamEntity order) {
        // The order object is passed as is; the remote source serialises it to JSON.
        return mRemoteSource.createOrder(busiUuid, passengerUuid, order);
    }
}
