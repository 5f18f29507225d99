/*
 * Defines how the pre-departure order page and its presenter talk. The view only shows state and
 * reports outcomes, and the presenter holds the order and runs loading, departure and error
 * handling.
 */
package anda.travel.driver.module.order.begin;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.module.vo.OrderVO;

/**
 * 待出发的订单
 */
public interface OrderBeginContract {

    interface View extends IBaseView<Presenter> {

        void showOrder(OrderVO order);

        void showLoading(boolean cancelable);

        void dismissLoading();

        /**
         * Reports a finished departure with the order's uuid and its updated state, so the view
         * can move on to the next page.
         */
        void onPickedUp(String orderUuid, OrderVO order);

        /**
         * The depart control can be used again.
         */
        void resetPickUp();

        void showDistributeNotice(String notice);
    }

    interface Presenter extends IBasePresenter {

        String getPassengerPhone();

        OrderVO getOrder();

        void loadOrderDetail(boolean prompt);

        void pickUpPassenger();

        void handleError(Throwable throwable);

        boolean checkAnonymousOrder();
    }
}
