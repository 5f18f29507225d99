/*
 * The Retrofit declaration of the order calls: home status and the order list, grabbing or
 * accepting, the steps of the trip, the fare and payment, cancel and complaint, and the QR order.
 * Most calls send the order's orderUuid as a form field and emit the updated OrderEntity, so the
 * caller can refresh its copy of the order from the reply. Calls whose result is only a message
 * emit a String.
 */
package anda.travel.driver.api;

import anda.travel.driver.data.entity.OrderCheckEntity;
import anda.travel.driver.data.entity.OrderCostEntity;
import anda.travel.driver.data.entity.OrderEntity;
import anda.travel.driver.data.entity.OrderHomeStatusEntity;
import anda.travel.driver.data.entity.OrderSummaryEntity;
import anda.travel.driver.data.entity.WxpayInfo;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 订单接口
 */
public interface OrderApi {

    @POST("order/homeStatus")
    Observable<OrderHomeStatusEntity> homeStatus();

    /**
     * The paging field here is named nowPage, while DriverApi names its paging field page; each
     * call must keep its own name.
     */
    @FormUrlEncoded
    @POST("order/list")
    Observable<List<OrderSummaryEntity>> orderList(@Field("nowPage") int page);

    /**
     * Sends only orderUuid; a null uuid is left out of the form by Retrofit.
     */
    @FormUrlEncoded
    @POST("order/detail")
    Observable<OrderEntity> orderDetail(@Field("orderUuid") String orderUuid);

    //抢单
    @FormUrlEncoded
    @POST("order/grab")
    Observable<OrderEntity> grab(@FieldMap HashMap<String, String> params);

    /**
     * Takes a single orderUuid, while grab sends a whole field map.
     */
    @FormUrlEncoded
    @POST("order/grabCheck")
    Observable<OrderCheckEntity> grabCheck(@Field("orderUuid") String orderUuid);

    //派单接单
    @FormUrlEncoded
    @POST("order/accept")
    Observable<OrderEntity> accept(@FieldMap HashMap<String, String> params);

    //改派单接单
    @FormUrlEncoded
    @POST("order/acceptRedistribute")
    Observable<OrderEntity> acceptRedistribute(@FieldMap HashMap<String, String> params);

    //出发去接乘客
    @FormUrlEncoded
    @POST("order/pickUp")
    Observable<OrderEntity> pickUp(@Field("orderUuid") String orderUuid);

    //到达上车点
    @FormUrlEncoded
    @POST("order/depart")
    Observable<OrderEntity> depart(@Field("orderUuid") String orderUuid);

    //乘客上车
    @FormUrlEncoded
    @POST("order/geton")
    Observable<OrderEntity> geton(@Field("orderUuid") String orderUuid);

    //到达目的地：行驶里程（公里）与等候时长（分钟）
    @FormUrlEncoded
    @POST("order/arrive")
    Observable<OrderEntity> arrive(@Field("orderUuid") String orderUuid, @Field("distance") double distance,
                                   @Field("waitTime") int waitTime);

    //继续服务（回到送乘客）
    @FormUrlEncoded
    @POST("order/continue")
    Observable<OrderEntity> continueService(@Field("orderUuid") String orderUuid);

    //司机输入车费
    @FormUrlEncoded
    @POST("order/updateFare")
    Observable<OrderEntity> updateFare(@FieldMap HashMap<String, String> params);

    //按行程计价并确认
    @FormUrlEncoded
    @POST("order/confirmFare")
    Observable<OrderEntity> confirmFare(@FieldMap HashMap<String, String> params);

    /**
     * wayPoints goes as one string field, and the caller chooses its format.
     */
    @FormUrlEncoded
    @POST("order/fareItems")
    Observable<OrderCostEntity> fareItems(@Field("orderUuid") String orderUuid, @Field("wayPoints") String wayPoints);

    /**
     * Takes the same input and returns the same type as orderFare below, so only the path decides
     * which fare comes back.
     */
    @FormUrlEncoded
    @POST("order/realtimeFare")
    Observable<OrderCostEntity> realtimeFare(@Field("orderUuid") String orderUuid);

    /**
     * The same shape as realtimeFare: one orderUuid in, an OrderCostEntity out.
     */
    @FormUrlEncoded
    @POST("order/fare")
    Observable<OrderCostEntity> orderFare(@Field("orderUuid") String orderUuid);

    //收到现金
    @FormUrlEncoded
    @POST("order/complete")
    Observable<String> complete(@Field("orderUuid") String orderUuid);

    //催乘客付款
    @FormUrlEncoded
    @POST("order/hurryPay")
    Observable<String> hurryPay(@Field("orderUuid") String orderUuid);

    /**
     * type is an int here, while complain sends its type as a String; a null reason is left out of
     * the form.
     */
    @FormUrlEncoded
    @POST("order/cancel")
    Observable<String> cancel(@Field("orderUuid") String orderUuid, @Field("type") int type,
                              @Field("reason") String reason);

    /**
     * Both type and reason are strings, and a null one is not sent.
     */
    @FormUrlEncoded
    @POST("order/complain")
    Observable<String> complain(@Field("orderUuid") String orderUuid, @Field("type") String type,
                                @Field("reason") String reason);

    //支付平台抽成
    @FormUrlEncoded
    @POST("order/payByBalance")
    Observable<String> payByBalance(@Field("orderUuid") String orderUuid);

    /**
     * Emits only a String, while payByWechat emits a parsed WxpayInfo.
     */
    @FormUrlEncoded
    @POST("order/payByAlipay")
    Observable<String> payByAlipay(@Field("orderUuid") String orderUuid);

    /**
     * payChannel is sent beside the orderUuid, and the reply is parsed into WxpayInfo.
     */
    @FormUrlEncoded
    @POST("order/payByWechat")
    Observable<WxpayInfo> payByWechat(@Field("orderUuid") String orderUuid, @Field("payChannel") String payChannel);

    //扫码下单：估价（按车型等级的车费）与下单（order 为 QROrderParamEntity 的 JSON）
    @FormUrlEncoded
    @POST("order/valuation")
    Observable<String> valuation(@Field("busiUuid") String busiUuid, @Field("planTrip") double planTrip,
                                 @Field("planTime") long planTime, @Field("passengerUuid") String passengerUuid,
                                 @Field("orderId") int orderId, @Field("departTime") long departTime,
                                 @Field("originLat") double originLat, @Field("originLng") double originLng,
                                 @Field("destLat") double destLat, @Field("destLng") double destLng);

    /**
     * The order JSON goes as one form field and is percent-encoded, braces and quotes included, so
     * the server decodes the form before it parses the JSON.
     */
    @FormUrlEncoded
    @POST("order/create")
    Observable<OrderEntity> create(@Field("busiUuid") String busiUuid, @Field("passengerUuid") String passengerUuid,
                                   @Field("order") String order);
}
