/*
 * Declares every order operation the app uses, from the home status and order list through
 * grabbing, accepting, the trip steps, fares, payment, cancelling and complaints, to QR-code
 * valuation and order creation. All methods except cacheOrder return RxJava Observables, so
 * nothing runs until a subscriber arrives. OrderRepository is the implementation here, and it
 * picks a local or remote source per method.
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

import com.amap.api.maps.model.LatLng;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * 订单数据源
 */
public interface OrderSource {

    Observable<OrderHomeStatusEntity> reqHomeStatus();

    /**
     * The page number is passed unchanged to the server's order list.
     */
    Observable<List<OrderSummaryEntity>> reqOrderList(int page);

    Observable<NewOrderEntity> reqNewOrder();

    Observable<OrderEntity> reqGrab(HashMap<String, String> params);

    Observable<OrderCheckEntity> reqGrabCheck(String orderId);

    Observable<OrderEntity> acceptOrder(HashMap<String, String> params);

    Observable<String> refuseOrder(HashMap<String, String> params);

    Observable<OrderEntity> acceptRedistributeOrder(HashMap<String, String> params);

    Observable<OrderEntity> reqOrderDetail(String orderId);

    /**
     * An overload that takes a canCache flag; the implementation here still always asks the
     * server.
     */
    Observable<OrderEntity> reqOrderDetail(String orderId, boolean canCache);

    Observable<OrderEntity> reqPickUpPas(String orderId);

    Observable<OrderEntity> reqDepart(String orderId);

    Observable<OrderEntity> lateBilling(String orderId);

    Observable<OrderEntity> reqGeton(String orderId);

    Observable<OrderEntity> reqArrive(String orderId, double distance, int waitTime);

    Observable<String> reqSpecialArrive(String orderId, double distance);

    Observable<OrderEntity> reqUpdateFare(HashMap<String, String> params);

    Observable<String> reqFinish(String orderId);

    /**
     * Synchronous and without a result, unlike every other operation here.
     */
    void cacheOrder(OrderEntity order);

    Observable<String> reqCancelOrder(String orderId, int type, String reason);

    Observable<String> reqComplainOrder(String orderId, String type, String reason);

    Observable<String> rushFare(String orderId);

    Observable<ComplainResultEntity> isComplain(String orderId);

    Observable<CancelDesEntity> cancelDescription(String orderId);

    /**
     * The result carries the parameters for a WeChat Pay request; the payChannel string is passed
     * through unchanged.
     */
    Observable<WxpayInfo> payByWechat(String orderId, String payChannel);

    Observable<String> payByAlipay(String orderId);

    Observable<String> payByBalance(String orderId);

    Observable<OrderCostEntity> reqFareItems(String orderId, String wayPoints);

    Observable<OrderCostEntity> getRealtimeFare(String orderId);

    Observable<OrderCostEntity> orderFare(String orderId);

    Observable<OrderEntity> confirmFare(HashMap<String, String> params);

    Observable<String> completeOrder(String orderId);

    Observable<OrderEntity> continueService(String orderId);

    Observable<String> dispatchComplete(HashMap<String, String> params);

    /**
     * The two LatLng points are kept whole here and are split into plain coordinates only in the
     * remote source.
     */
    Observable<String> valuation(String busiUuid, double planTrip, long planTime, String passengerUuid, int orderId, long departTime, LatLng origin, LatLng dest);

    Observable<OrderEntity> createOrder(String busiUuid, String passengerUuid, QROrderParamEntity order);
}
