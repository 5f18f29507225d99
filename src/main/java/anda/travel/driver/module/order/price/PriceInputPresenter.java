/*
 * Presenter for the screen where the driver enters a fare: it loads the order's fee items and
 * order detail, validates and submits the fare, and asks the server to continue service. Each
 * request is added to subscriptions and reports to the view on success or through showNetworkError
 * on failure. The started flag is true between start and detachView and gates refreshes triggered
 * by order-detail pushes. EventBus delivery to onOrderEvent only happens after register and stops
 * after unregister, so those two calls must be paired by the caller. orderUuid must be set before
 * start, because every request is keyed on it.
 */
package anda.travel.driver.module.order.price;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.OrderCostEntity;
import anda.travel.driver.data.entity.OrderEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.OrderEvent;
import anda.travel.driver.module.vo.OrderVO;
import anda.travel.driver.mqtt.SocketPushContent;
import anda.travel.driver.mqtt.SocketPushType;
import anda.travel.utils.RxUtil;

import android.text.TextUtils;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 输入价格界面Presenter
 */
public class PriceInputPresenter extends BasePresenter implements PriceInputContract.Presenter {

    PriceInputContract.View view;
    OrderRepository orderRepository;
    UserRepository userRepository;

    String orderUuid;
    /**
     * True only between start and detachView; read by onOrderEvent to skip detail refreshes while
     * the view is detached.
     */
    boolean started;

    @Inject
    public PriceInputPresenter(PriceInputContract.View view, OrderRepository orderRepository, UserRepository userRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    /**
     * Until this is called onOrderEvent receives nothing; registering the same instance twice
     * makes EventBus throw, so each register needs a matching unregister.
     */
    public void register() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void start() {
        super.start();
        started = true;
        // Both requests are sent in parallel on every start, so returning to the screen reloads
        // fees and order status.
        fetchFareItems();
        fetchOrderDetail();
    }

    @Override
    public void detachView() {
        super.detachView();
        started = false;
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    @Override
    public String getOrderUuid() {
        return orderUuid;
    }

    @Override
    public void fetchFareItems() {

        // The fee-item result goes straight to view.showCost; a failure only shows the network
        // error and leaves the previous cost on screen.
        subscriptions.add(orderRepository.reqFareItems(orderUuid, "1")
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(new Action1<OrderCostEntity>() {
                    @Override
                    public void call(OrderCostEntity items) {
                        showCost(items);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFareItemsError(throwable);
                    }
                }));
    }

    private void showCost(OrderCostEntity orderCost) {
        view.showCost(orderCost);
    }

    final void onFareItemsError(Throwable throwable) {
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }

    @Override
    public void submitFare(String fareText, int highwayFare, int bridgeFare, int parkingFare) {
        String error = null;
        if (TextUtils.isEmpty(fareText)) {
            error = "请输入应收车费";
        } else {
            final double fare = parseFare(fareText);
            if (!(fare <= 0)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("orderUuid", orderUuid);
                // String.valueOf on a double always adds a decimal part, so input "25" is sent as
                // "25.0".
                params.put("fare", String.valueOf(fare));
                params.put("highwayFare", String.valueOf(highwayFare));
                params.put("bridgeFare", String.valueOf(bridgeFare));
                params.put("parkingFare", String.valueOf(parkingFare));
                subscriptions.add(orderRepository.reqUpdateFare(params)
                        .map(new Func1<OrderEntity, OrderVO>() {
                            @Override
                            public OrderVO call(OrderEntity orderEntity) {
                                return OrderVO.createFrom(orderEntity);
                            }
                        })
                        .compose(RxUtil.ioToMainTransformer())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                showLoading();
                            }
                        }).doAfterTerminate(new Action0() {
                            @Override
                            public void call() {
                                dismissLoading();
                            }
                        }).subscribe(new Action1<OrderVO>() {
                            @Override
                            public void call(OrderVO orderVO) {
                                // The locally parsed fare is passed on with the order, not a value
                                // read back from the server response.
                                onFareUpdated(fare, orderVO);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                onFareUpdateError(throwable);
                            }
                        }));
            } else {
                error = "应收车费需大于0";
            }

        }
        // Only the validation failures reach here; the network path reports its own errors, so the
        // slide is reset only on failure.
        if (error != null) {
            view.showMessage(error);
            view.resetSlide();
        }
    }

    final void showLoading() {
        view.setLoading(true);
    }

    final void dismissLoading() {
        view.dismissProgress();
    }

    final void onFareUpdated(double fare, OrderVO orderVO) {
        view.onOrderComplete(orderVO, fare);
    }

    /**
     * Resets the slide so the driver can submit again, then reloads order detail so the view
     * rechecks the order's status after the failed update.
     */
    final void onFareUpdateError(Throwable throwable) {
        view.resetSlide();
        showNetworkError(throwable, R.string.network_error, view, userRepository);
        fetchOrderDetail();
    }

    /**
     * Any parse exception is swallowed and yields 0, which submitFare then rejects as not above
     * zero; fareText is already known to be non-empty here.
     */
    private double parseFare(String fareText) {
        double fare = 0;
        try {
            fare = Double.valueOf(fareText).doubleValue();
        } catch (Exception e) {
        }
        return fare;
    }

    @Override
    public void fetchOrderDetail() {

        // The loaded order goes to view.checkOrderStatus, and the view decides from it how the
        // screen should react.
        subscriptions.add(orderRepository.reqOrderDetail(orderUuid, true).map(new Func1<OrderEntity, OrderVO>() {
            @Override
            public OrderVO call(OrderEntity entity) {
                return OrderVO.createFrom(entity);
            }
        }).compose(RxUtil.<OrderVO>ioToMainTransformer()).subscribe(new Action1<OrderVO>() {
            @Override
            public void call(OrderVO orderVO) {
                showOrderDetail(orderVO);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onOrderDetailError(throwable);
            }
        }));
    }

    private void showOrderDetail(OrderVO orderVO) {
        view.checkOrderStatus(orderVO);
    }

    private void onOrderDetailError(Throwable throwable) {
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }

    @Override
    public void continueToServer() {
        // On success the view gets onPriceConfirmed; on failure only the network error is shown,
        // with no slide reset and no reload.
        subscriptions.add(orderRepository.continueService(orderUuid).map(new Func1<OrderEntity, OrderVO>() {
            @Override
            public OrderVO call(OrderEntity entity) {
                return OrderVO.createFrom(entity);
            }
        }).compose(RxUtil.<OrderVO>ioToMainTransformer()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                hideLoading();
            }
        }).doAfterTerminate(new Action0() {
            @Override
            public void call() {
                dismissContinueLoading();
            }
        }).subscribe(new Action1<OrderVO>() {
            @Override
            public void call(OrderVO orderVO) {
                showContinueResult(orderVO);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onContinueError(throwable);
            }
        }));

    }

    final void hideLoading() {
        view.setLoading(false);
    }

    final void dismissContinueLoading() {
        view.dismissProgress();
    }

    private void showContinueResult(OrderVO orderVO) {
        view.onPriceConfirmed(orderVO);
    }

    private void onContinueError(Throwable throwable) {
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }

    /**
     * ThreadMode.MAIN makes EventBus call this on the main thread, so view calls and the started
     * check need no extra switching.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        switch (event.type) {
            // Reloads fee items whatever the value of started, even while the view is detached.
            case 100:
            {
                fetchFareItems();
                break;
            }
            case SocketPushType.PUSH_20203:
            {
                if (event.data != null) {
                    // A push only triggers a reload when its order matches this screen's orderUuid
                    // and carries data; other orders' pushes are ignored.
                    SocketPushContent pushContent = (SocketPushContent) event.data;
                    if (pushContent.data.orderUuid.equals(orderUuid)) {
                        // 当前页面可见时请求
                        if (started) {
                            fetchOrderDetail();
                        }
                    }
                }
                break;
            }
            // Other event types are ignored.
            default:
                break;
        }
    }
}
