/*
 * Drives the order-begin screen by holding the current order, requesting fresh details or a pickup
 * result from the order repository, and passing each result to the view. The flow starts when
 * bindOrder stores the order id and the first order, shows it and registers for bus events;
 * detachView later unregisters. Socket pushes for the same order id either reload the details
 * while the screen is started or show the order's distribute notice. Request failures go through
 * the shared network-error display, and a pickup failure whose message matches a fixed
 * order-status text also triggers a reload.
 */
package anda.travel.driver.module.order.begin;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.OrderEvent;
import anda.travel.driver.module.vo.OrderVO;
import anda.travel.driver.mqtt.SocketPushContent;
import anda.travel.driver.mqtt.SocketPushType;
import anda.travel.network.RequestError;
import anda.travel.utils.RxUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter for the order-begin screen. orderUuid and order start out null and are set only by
 * bindOrder, so bindOrder has to run before loads, pickup or checkAnonymousOrder.
 */
public class OrderBeginPresenter extends BasePresenter implements OrderBeginContract.Presenter {

    UserRepository userRepository;
    OrderRepository orderRepository;
    DispatchRepository dispatchRepository;

    OrderBeginContract.View view;

    String orderUuid;
    OrderVO order;

    /**
     * True only between start and detachView; push-driven reloads check it so they are skipped
     * while the screen is not started.
     */
    boolean started;

    @Inject
    public OrderBeginPresenter(OrderBeginContract.View view, UserRepository userRepository,
        OrderRepository orderRepository, DispatchRepository dispatchRepository) {
        this.view = view;
        this.userRepository = userRepository;
        this.orderRepository = orderRepository;
        this.dispatchRepository = dispatchRepository;
    }

    public void bindOrder(String orderUuid, OrderVO order) {
        this.orderUuid = orderUuid;
        this.order = order;
        view.showOrder(order);
        // Registration happens here rather than in start, so it pairs with the unregister in
        // detachView.
        EventBus.getDefault().register(this);
    }


    @Override
    public void start() {
        super.start();
        started = true;

        // 如果是首次创建，就不要刷新数据了。
        if (isAttached) {
            isAttached = false;
        } else {
            loadOrderDetail(true);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        started = false;

        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getPassengerPhone() {
        // An empty string stands in for the phone until an order is bound.
        return order == null ? "" : order.getPassengerPhone();
    }

    @Override
    public OrderVO getOrder() {
        return order;
    }

    @Override
    public void loadOrderDetail(boolean prompt) {
        // The raw repository result is mapped to OrderVO, then passed through
        // RxUtil.ioToMainTransformer, and the subscription is kept in the shared subscriptions
        // container.
        subscriptions.add(
            orderRepository.reqOrderDetail(orderUuid, prompt)
                .map(order -> OrderVO.createFrom(order))
                .compose(RxUtil.ioToMainTransformer())

                .subscribe(order -> updateOrder(order), error -> onLoadError(error))
        );
    }

    private void updateOrder(OrderVO order) {
        // Replacing the cached order means getOrder, checkAnonymousOrder and the distribute notice
        // all use the latest loaded data.
        this.order = order;
        view.showOrder(order);
    }

    final void onLoadError(Throwable error) {
        showNetworkError(error, R.string.network_error, view, userRepository);
    }

    @Override
    public void pickUpPassenger() {
        // showProgress runs on subscribe and hideProgress runs after either success or error, so
        // the loading indicator never outlives the request.
        subscriptions.add(orderRepository.reqPickUpPas(orderUuid)
                            .map(order -> OrderVO.createFrom(order))
                            .compose(RxUtil.ioToMainTransformer())
                            .doOnSubscribe(this::showProgress)
                            .doAfterTerminate(this::hideProgress)
                            .subscribe(order -> onPickUpDone(order), error -> onPickUpError(error))
        );
    }

    final void showProgress() {
        view.showLoading(true);
    }

    final void hideProgress() {
        view.dismissLoading();
    }

    private void onPickUpDone(OrderVO order) {
        // The dispatch record is completed before the view is told the passenger was picked up.
        dispatchRepository.dispatchComplete(orderUuid);
        view.onPickedUp(orderUuid, order);
    }

    private void onPickUpError(Throwable error) {
        view.resetPickUp();
        showNetworkError(error, R.string.network_error, view, userRepository);
        handleError(error);
    }

    @Override
    public void handleError(Throwable throwable) {
        // instanceof is already false for null, so only RequestError instances reach the message
        // check.
        if (throwable != null && throwable instanceof RequestError) {
            // Only this exact message triggers a reload; any other request error is left to the
            // network-error display.
            if ("订单状态错误".equals(((RequestError) throwable).getMsg())) {
                loadOrderDetail(true);
            }
        }
    }

    /**
     * 检测订单是否匿号订单，anonymous phone number order
     */
    @Override
    public boolean checkAnonymousOrder() {
        // Needs order to be non-null, so bindOrder must come first. The stored uuid makes this
        // true once per anonymous order: with order A it stores A and returns true, a second call
        // for A returns false, and an order B returns true and replaces A.
        if (order.isVrPhoneNum == 1) {
            if (orderUuid != null && !orderUuid.equals(userRepository.getSP().get("KEY_SHOW_ANONYMOUS_ORDER"))) {
                // 存储最新的匿号单，
                userRepository.getSP().put("KEY_SHOW_ANONYMOUS_ORDER", orderUuid);
                return true;
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent orderEvent) {
        if (orderEvent.data != null && orderEvent.data instanceof SocketPushContent) {
            SocketPushContent spc = (SocketPushContent) orderEvent.data;
            // Pushes for other orders are dropped; spc.data and its orderUuid must be non-null
            // here.
            if (!spc.data.orderUuid.equals(orderUuid)) return;
            switch (orderEvent.type) {
                case SocketPushType.PUSH_20203:
                    // A push that arrives while stopped is ignored, because any later start other
                    // than the first reloads anyway.
                    if (started) {
                        loadOrderDetail(true);
                    }
                    break;
                case SocketPushType.PUSH_20205:
                    // The notice is read from the cached order, not from the push payload.
                    view.showDistributeNotice(order.getDistributeToOtherNotice());
                    break;
                default:
                    break;
            }
        }
    }

}
