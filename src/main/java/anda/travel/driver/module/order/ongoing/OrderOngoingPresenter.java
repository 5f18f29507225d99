/*
 * Moves one order through its ongoing steps. Each step, and each reload, goes through request: the
 * server's OrderEntity becomes an OrderVO, replaces the held order, and is drawn by the view.
 * Errors go through handleError, which also reloads the order when the server reports a status
 * mismatch. start registers the presenter for EventBus pushes, and detachView unregisters it.
 * loadArguments must run before any request, because every call uses orderUuid and most of them
 * read order.
 */
package anda.travel.driver.module.order.ongoing;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.OrderCostEntity;
import anda.travel.driver.data.entity.OrderEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.MapEvent;
import anda.travel.driver.event.OrderEvent;
import anda.travel.driver.module.vo.AddressVO;
import anda.travel.driver.module.vo.OrderVO;
import anda.travel.driver.mqtt.SocketPushContent;
import anda.travel.driver.mqtt.SocketPushType;
import anda.travel.network.RequestError;
import anda.travel.utils.PhoneUtil;
import anda.travel.utils.RxUtil;

import android.os.Bundle;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 行程中: from setting off to the passenger until the destination. Each step goes to the server,
 * which answers with the order as it now stands.
 */
public class OrderOngoingPresenter extends BasePresenter implements OrderOngoingContract.Presenter {

    OrderOngoingContract.View view;
    OrderRepository orderRepository;
    UserRepository userRepository;

    String orderUuid;
    OrderVO order;
    OrderCostEntity cost;
    /**
     * True once subStatus is 20400 or higher. It is recomputed on load and on every answer, and it
     * decides whether getAddress returns the pick-up point or the destination.
     */
    boolean tripStarted;

    public OrderOngoingPresenter(OrderOngoingContract.View view, OrderRepository orderRepository,
                                 UserRepository userRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    /**
     * Status pushes of this order are heard from the first start until detachView.
     */
    @Override
    public void start() {
        super.start();
        // start runs on every onResume, and EventBus throws when the same object is registered
        // twice, so registration happens only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshOrder();
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadArguments(Bundle arguments) {
        // arguments must be non-null. A missing order leaves order null and tripStarted false.
        orderUuid = arguments.getString("ORDER_UUID");
        order = (OrderVO) arguments.getSerializable("ORDER_VO");
        // For example, subStatus 20300 gives false and 20400 gives true.
        tripStarted = order != null && order.subStatus != null && order.subStatus >= 20400;
    }

    @Override
    public void saveInstanceState(Bundle outState) {
        outState.putString("ORDER_UUID", orderUuid);
        outState.putSerializable("ORDER_VO", order);
    }

    /**
     * This screen knows orders by their uuid only, so it loads the one it shows.
     */
    @Override
    public void loadOrder(Long customerId, Long orderId) {
        // customerId and orderId are not used.
        refreshOrder();
    }

    @Override
    public void refreshOrder() {
        // Passes false so no progress dialog appears: doOnSubscribe then calls hideProgress.
        request(orderRepository.reqOrderDetail(orderUuid), false);
    }

    /**
     * The next step before the destination: at the pick-up point, then the passenger on board.
     */
    @Override
    public void startTrip() {
        // order must be loaded already, because its subStatus is unboxed here.
        int subStatus = order.subStatus;
        // 20200 sends reqDepart, and any other status sends reqGeton. The progress dialog shows
        // until the answer comes back.
        request(subStatus == 20200 ? orderRepository.reqDepart(orderUuid) : orderRepository.reqGeton(orderUuid), true);
    }

    /**
     * At the destination: the distance of the trip goes with it.
     */
    @Override
    public void finishTrip() {
        LatLng origin = order.getOriginLatLng();
        LatLng dest = order.getDestLatLng();
        // AMapUtils.calculateLineDistance gives straight-line metres between origin and
        // destination, not the road route. For example, 3500 m becomes 3.5. If either point is
        // missing, the value is 0.
        double km = origin == null || dest == null ? 0 : AMapUtils.calculateLineDistance(origin, dest) / 1000d;
        request(orderRepository.reqArrive(orderUuid, km, 0), true);
    }

    @Override
    public void cancelOrder() {
        // The server's answer is not drawn directly; the order is reloaded instead, so the screen
        // shows the resulting status.
        subscriptions.add(orderRepository.reqCancelOrder(orderUuid, 2, null)
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(result -> refreshOrder(), this::handleError));
    }

    /**
     * All order requests share this path. Progress shows when loading is true, is hidden after
     * either success or error, and each answer replaces the held order through showOrder.
     */
    private void request(Observable<OrderEntity> step, boolean loading) {
        subscriptions.add(step
                .map(OrderVO::createFrom)
                .compose(RxUtil.ioToMainTransformer())
                .doOnSubscribe(() -> setLoading(loading))
                .doAfterTerminate(() -> setLoading(false))
                .subscribe(this::showOrder, this::handleError));
    }

    private void showOrder(OrderVO order) {
        // tripStarted is recomputed before the view redraws, so the fragment's showAddress and
        // navigateToAddress already use the new target.
        this.order = order;
        tripStarted = order.subStatus != null && order.subStatus >= 20400;
        view.showOrder(order);
        view.finishRefresh();
    }

    /**
     * A step the order has already passed is answered "订单状态错误": the order is loaded again.
     */
    @Override
    public void handleError(Throwable e) {
        // The slide is reset first so the driver can retry. Then the network error is shown, and
        // an answer with that exact message triggers a reload.
        view.finishRefresh();
        showNetworkError(e, R.string.network_error, view, userRepository);
        if (e instanceof RequestError && "订单状态错误".equals(((RequestError) e).getMsg())) {
            refreshOrder();
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            view.showProgress();
        } else {
            view.hideProgress();
        }
    }

    @Override
    public void setTripStarted(boolean tripStarted) {
        this.tripStarted = tripStarted;
    }

    @Override
    public String getPassengerPhone() {
        // An empty string is returned when no order is loaded; callPassenger dials it as it is.
        return order == null ? "" : order.getPassengerPhone();
    }

    @Override
    public String getPassengerName() {
        return order == null || order.passenger == null ? "" : order.passenger.name;
    }

    @Override
    public OrderVO getOrder() {
        return order;
    }

    @Override
    public String getOrderUuid() {
        return orderUuid;
    }

    @Override
    public void callPassenger() {
        PhoneUtil.dialNumber(view.getContext(), getPassengerPhone());
    }

    /**
     * The map shows the way from here to where the driver goes next.
     */
    @Override
    public void navigateToAddress() {
        AddressVO address = getAddress();
        // The route is posted only when both coordinates are present; otherwise nothing happens.
        if (address != null && address.getLat() != null && address.getLng() != null) {
            EventBus.getDefault().post(new MapEvent(MapEvent.TYPE_105, new LatLng(address.getLat(), address.getLng())));
        }
    }

    /**
     * The pick-up point until the passenger is on board, then the destination.
     */
    @Override
    public AddressVO getAddress() {
        if (order == null) {
            return null;
        }
        // A new AddressVO is built on each call. For example, with tripStarted true it carries
        // destAddress, destLat and destLng.
        AddressVO address = new AddressVO();
        address.setAddress(tripStarted ? order.destAddress : order.originAddress);
        address.setLat(tripStarted ? order.destLat : order.originLat);
        address.setLng(tripStarted ? order.destLng : order.originLng);
        return address;
    }

    @Override
    public LatLng getLatLng() {
        return userRepository.getLatLng();
    }

    /**
     * The trip's fare so far, once it has been asked for at the destination.
     */
    @Override
    public OrderCostEntity getCost() {
        return cost;
    }

    /**
     * The fragment calls this at subStatus 20500. The answer is kept in cost, and totalFare is
     * shown, or 0 when it is null. No progress dialog appears for it.
     */
    public void loadCost() {
        subscriptions.add(orderRepository.getRealtimeFare(orderUuid)
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(cost -> {
                    this.cost = cost;
                    view.showAmount(cost.totalFare == null ? 0 : cost.totalFare);
                }, this::handleError));
    }

    @Override
    public boolean isOngoing() {
        return order != null && order.mainStatus != null && order.mainStatus == 20;
    }

    @Override
    public boolean isPaid() {
        // True only when payStatus is exactly 300, and false when the order or payStatus is null.
        return order != null && order.payStatus != null && order.payStatus == 300;
    }

    @Override
    public boolean isCancelable() {
        return order != null && order.showCancelBtn();
    }

    /**
     * 20203: the order changed on the server (the passenger cancelled it).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        // Only a PUSH_20203 event whose content carries this screen's orderUuid causes a reload;
        // pushes for other orders are ignored. orderUuid must be set before the first push
        // arrives.
        if (event.type == SocketPushType.PUSH_20203 && event.data instanceof SocketPushContent
                && orderUuid.equals(((SocketPushContent) event.data).orderUuid)) {
            refreshOrder();
        }
    }
}
