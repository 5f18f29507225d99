/*
 * Sends a complaint for an order through the order repository and reports the result to the view.
 * While the request runs, the view shows a loading view that cannot be cancelled. Success calls
 * onComplained, and failure goes to showNetworkError with the user repository.
 */
package anda.travel.driver.module.order.complain;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.RxUtil;

import javax.inject.Inject;

/**
 * A complaint about an order; the server takes one per order.
 */
public class OrderComplainPresenter extends BasePresenter implements OrderComplainContract.Presenter {

    OrderComplainContract.View view;
    OrderRepository orderRepository;
    UserRepository userRepository;

    @Inject
    public OrderComplainPresenter(OrderComplainContract.View view, OrderRepository orderRepository,
                                  UserRepository userRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    @Override
    public void complain(String orderUuid, String type, String reason) {
        // Loading starts at subscription and ends after success or failure; errors fall back to
        // the generic network text.
        subscriptions.add(orderRepository.reqComplainOrder(orderUuid, type, reason)
                .compose(RxUtil.ioToMainTransformer())
                .doOnSubscribe(() -> view.showLoadingView(false))
                .doAfterTerminate(view::hideLoadingView)
                .subscribe(result -> view.onComplained(),
                        e -> showNetworkError(e, R.string.network_error, view, userRepository)));
    }
}
