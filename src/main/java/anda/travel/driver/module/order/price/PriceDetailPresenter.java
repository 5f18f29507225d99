/*
 * Loads fare data for one order from OrderRepository and hands it to the view. Three loaders
 * request the realtime fare, the order fare or the fare items. Each passes its request through
 * RxUtil's io-to-main transformer and adds the subscription to the inherited subscriptions
 * collection. Every success sends an OrderCostEntity to view.showFareItems, and every failure goes
 * to showNetworkError with the network_error string. setOrderId must be called before any loader,
 * because all three read orderId.
 */
package anda.travel.driver.module.order.price;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.OrderCostEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.RxUtil;

import javax.inject.Inject;

public class PriceDetailPresenter extends BasePresenter implements PriceDetailContract.Presenter {
    /**
     * Stays null until setOrderId runs; the loaders pass it to the repository unchecked.
     */
    String orderId;
    PriceDetailContract.View view;
    OrderRepository orderRepository;
    UserRepository userRepository;

    @Inject
    public PriceDetailPresenter(PriceDetailContract.View view, OrderRepository orderRepository, UserRepository userRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    @Override
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    /**
     * 加载实时费用
     */
    @Override
    public void loadRealtimeFare() {
        // Results and errors are routed to the private handlers below rather than handled inline.
        subscriptions.add(orderRepository.getRealtimeFare(orderId)
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(this::showRealtimeCost, this::handleRealtimeError));
    }

    private void showRealtimeCost(OrderCostEntity entity) {
        view.showFareItems(entity);
    }

    private void handleRealtimeError(Throwable throwable) {
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }

    /**
     * 加载订单费用
     */
    @Override
    public void loadOrderFare() {
        // Reads the id through getOrderId, which returns the same field the other loaders use
        // directly.
        subscriptions.add(orderRepository.orderFare(getOrderId())
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(this::showOrderCost, this::handleOrderError));
    }

    private void showOrderCost(OrderCostEntity result) {
        view.showFareItems(result);
    }

    private void handleOrderError(Throwable throwable) {
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }

    /**
     * 加载费用明细
     */
    @Override
    public void loadFareItems() {
        // The second request argument is always passed as null here.
        subscriptions.add(orderRepository.reqFareItems(orderId, null)
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(this::showFareItems, this::handleFareError));
    }

    private void showFareItems(OrderCostEntity entity) {
        view.showFareItems(entity);
    }

    private void handleFareError(Throwable throwable) {
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }
}
