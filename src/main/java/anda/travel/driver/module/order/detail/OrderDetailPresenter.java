/*
 * Runs the order detail screen. It loads an order by uuid through OrderRepository, turns it into
 * an OrderVO for the view, and fetches the fare items once a total fare exists. setOrderUuid must
 * be called before onResume for anything to load, and onResume/onPause register and unregister
 * with EventBus, so order pushes refresh the page only while it shows. The driver actions (depart
 * to pick up, confirm cash, hurry payment) each send one request and answer through the view, and
 * every request is kept in subscriptions.
 */
package anda.travel.driver.module.order.detail;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.OrderCostEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.OrderEvent;
import anda.travel.driver.module.vo.OrderVO;
import anda.travel.driver.mqtt.SocketPushContent;
import anda.travel.driver.mqtt.SocketPushType;
import anda.travel.network.RequestError;
import anda.travel.utils.RxUtil;
import anda.travel.utils.TypeUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The order's detail once it is served: its fare and its payment.
 */
public class OrderDetailPresenter extends BasePresenter implements OrderDetailContract.Presenter {

    OrderDetailContract.View view;
    OrderRepository orderRepository;
    UserRepository userRepository;

    String orderUuid;
    /**
     * Replaced on every refresh; read by the getters and by the error branch of confirmCashPay.
     */
    OrderVO orderVO;
    /**
     * Stays null until a fare request succeeds, and keeps its old value when a later refresh has
     * no fare.
     */
    OrderCostEntity priceEntity;

    @Inject
    public OrderDetailPresenter(OrderDetailContract.View view, OrderRepository orderRepository,
                                UserRepository userRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    public void onCreate() {
        start();
    }

    /**
     * Pushes about this order are heard while the page shows; it shows the order as it is now.
     */
    public void onResume() {
        EventBus.getDefault().register(this);
        // Without a uuid there is nothing to ask the server for, so resuming before setOrderUuid
        // loads nothing.
        if (orderUuid != null) {
            refreshOrder();
        }
    }

    public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    public void onDestroy() {
        detachView();
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderVO(OrderVO orderVO) {
        this.orderVO = orderVO;
        // Setting the order always redraws the view, even when the same order comes back again.
        view.showOrder(orderVO);
    }

    public OrderVO getOrderVO() {
        return orderVO;
    }

    public OrderCostEntity getPriceEntity() {
        return priceEntity;
    }

    /**
     * Without an order, the busi uuid is null but the passenger phone is an empty string, so
     * callers must check the two differently.
     */
    public String getBusiUuid() {
        return orderVO == null ? null : orderVO.getBusiUuid();
    }

    public String getPassengerPhone() {
        return orderVO == null ? "" : orderVO.getPassengerPhone();
    }

    /**
     * The order and, once its fare is fixed, the fare's items.
     */
    public void refreshOrder() {
        subscriptions.add(orderRepository.reqOrderDetail(orderUuid, true)
                .map(OrderVO::createFrom)
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(order -> {
                    setOrderVO(order);
                    // A null totalFare skips the fare request, which leaves priceEntity as it was.
                    if (order.totalFare != null) {
                        loadPrice();
                    }
                }, this::onError));
    }

    /**
     * Only stores the fare; the view is not told, so callers read getPriceEntity when they need
     * it.
     */
    private void loadPrice() {
        subscriptions.add(orderRepository.orderFare(orderUuid)
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(cost -> priceEntity = cost, this::onError));
    }

    public void departToPickUp() {
        // The loading view appears when the request starts and is hidden after it ends either way,
        // so an error clears it too. On success the view navigates with the uuid and the converted
        // order.
        subscriptions.add(orderRepository.reqPickUpPas(orderUuid)
                .map(OrderVO::createFrom)
                .compose(RxUtil.ioToMainTransformer())
                .doOnSubscribe(() -> view.showLoadingView(false))
                .doAfterTerminate(view::hideLoadingView)
                .subscribe(order -> view.navigateToOrder(orderUuid, order), this::onError));
    }

    /**
     * Cash received. When the balance can't cover the commission, the server says so, and the
     * commission is paid online.
     */
    public void confirmCashPay(int isPumping) {
        subscriptions.add(orderRepository.completeOrder(orderUuid)
                .compose(RxUtil.ioToMainTransformer())
                .doOnSubscribe(() -> view.showLoadingView(false))
                .doAfterTerminate(view::hideLoadingView)
                .subscribe(result -> {
                    view.toast(R.string.order_cash_received);
                    // The order is reloaded after success, so its new state and fare items show.
                    refreshOrder();
                }, e -> {
                    // Only a RequestError on an order whose isPumping is 1 leads to online payment
                    // of totalFare. For example, isPumping null or 0, or a non-RequestError
                    // failure, goes to the usual error display instead.
                    if (e instanceof RequestError && orderVO != null && orderVO.isPumping != null && orderVO.isPumping == 1) {
                        view.showPayment(orderUuid, TypeUtil.getValue(orderVO.totalFare));
                    } else {
                        onError(e);
                    }
                }));
    }

    public void hurryPay() {
        // No loading view here; success only shows a toast.
        subscriptions.add(orderRepository.rushFare(orderUuid)
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(result -> view.toast(R.string.order_hurry_pay_done), this::onError));
    }

    /**
     * Shared by every request, so all failures are reported the same way, with network_error as
     * the fallback text.
     */
    private void onError(Throwable e) {
        showNetworkError(e, R.string.network_error, view, userRepository);
    }

    /**
     * 20203: the order changed on the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        // Only a 20203 push whose payload names this page's order triggers a refresh. Pushes of
        // other types, pushes for other orders, and pushes that arrive before a uuid is set are
        // ignored.
        if (event.type == SocketPushType.PUSH_20203 && event.data instanceof SocketPushContent
                && orderUuid != null && orderUuid.equals(((SocketPushContent) event.data).orderUuid)) {
            refreshOrder();
        }
    }
}
